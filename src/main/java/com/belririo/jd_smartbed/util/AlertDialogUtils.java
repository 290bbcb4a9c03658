/*
 * Builds and shows the app's modal dialogs from inflated layouts, keeping each one in a static
 * Dialog slot so a later call can find and close it. Each show method follows the same steps:
 * dismiss or check the slot's earlier dialog, inflate a layout, fill its views, show it through an
 * AlertDialog.Builder with the dialogNoBg style, then widen the window to full width with a
 * wrapped height. Choice dialogs keep the pending selection in a local array captured by the click
 * lambdas. They hand it to the caller's listener only on confirm, after range checks that show a
 * toast and keep the dialog open when they fail. The slots are static and shared, so showing a
 * second dialog of the same kind replaces the first, and the two GPS variants, which share one
 * slot, replace each other. All of this works on views, so calls belong on the Android UI thread.
 */
package com.belririo.jd_smartbed.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.image.RoundImageView;
import com.belririo.jd_smartbed.util.tool.TextClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlertDialogUtils {
    /**
     * One static slot per dialog kind, holding the last dialog its show method opened so that
     * method, or a matching dismiss method, can close it. Some dismiss methods set the slot back
     * to null and others only call dismiss, so a non-null slot does not by itself mean the dialog
     * is on screen.
     */
    private static Dialog dialog;
    private static Dialog dialog2;
    private static Dialog dialog3;
    /**
     * dialog4 and dialog5 have package access, unlike the private slots around them, so other
     * classes in this package can reach them directly.
     */
    static Dialog dialog4;
    static Dialog dialog5;
    private static Dialog dialog6;
    private static Dialog dialog_info;
    private static Dialog dialog_double;
    private static Dialog dialog_update;
    private static Dialog protocolDialog;
    private static Dialog defaultCycleDialog;
    private static Dialog defaultModeDialog;
    private static Dialog customCycleDialog;
    private static Dialog firstAntiSetDialog;
    private static Dialog antiSideSelectDialog;
    private static Dialog antiLevelSelectDialog;
    private static Dialog shareDialog;
    private static Dialog shareDialogV2;
    private static Dialog dialog7;
    private static Dialog dialog8;
    private static Dialog dialogForWifi;

    /**
     * Callback with no arguments, used by most confirm buttons and, in showOpenGPS2, also for the
     * cancel button.
     */
    public interface OnChooseConfirmListener {
        void onClick();
    }

    /**
     * Separate no-argument callback type for the cancel actions of showChooseDialog,
     * showUpdateDialog and showProtocol2Dialog.
     */
    public interface OnChooseCancelListener {
        void onClick();
    }

    /**
     * Receives the zero-based index of the row tapped in a single-choice bottom sheet.
     */
    public interface OnChooseItemListener {
        void onClick(int item);
    }

    /**
     * Receives the seven-element day selection from showCustomCycleDialog when its confirm text is
     * tapped.
     */
    public interface OnChooseListListener {
        void onClick(boolean[] items);
    }

    /**
     * Receives a view from the dialog; showShareDialog passes its cl_share card layout.
     */
    public interface OnChooseViewListener {
        void onClick(View v);
    }

    /**
     * Receives one value that has already passed range checks: a side of 1 or 2 from the side
     * picker, or a level from 0 to 3 from the level picker.
     */
    public interface OnChooseReturnIntegerListener {
        void onClick(int integer);
    }

    /**
     * Receives the two flags the first-use dialog was opened with, unchanged, plus the chosen side
     * and level. The side is range-checked only when isCheckLevel is true, and the level is the
     * caller's value unchanged when isCheckSide is false.
     */
    public interface OnAntiListener {
        void onClick(boolean isCheckLevel, int side, boolean isCheckSide, int level);
    }

    public static final String TYPE_INFO = "info";
    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_ERROR = "error";

    /**
     * 开启网络
     */
    public static void showOpenWifi(Context cxt, OnChooseConfirmListener listener) {
        // Unlike the other show methods, this one does not replace an existing dialog. If the
        // no-network dialog is still showing, the call returns and the new listener is dropped. A
        // dialog closed with the back key stays in the slot but is no longer showing, so the next
        // call goes ahead.
        if (dialogForWifi != null) {
            if (dialogForWifi.isShowing()) {
                return;
            }
        }
        View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_nowifi, null);
        TextView tv_timedown_hint = v.findViewById(R.id.bt_open);

        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, R.style.dialogNoBg);
        builder.setView(v);
        builder.create();

        // The view under bt_open is the only control wired up. It runs the listener first and then
        // clears the slot through dismissDialogForWifi.
        tv_timedown_hint.setOnClickListener(view -> {
            listener.onClick();
            dismissDialogForWifi();
        });

        // show() can throw, for example when the context's window is no longer valid. The
        // exception is printed, no dialog appears, and the slot keeps its previous value because
        // the assignment never happens.
        try {
            dialogForWifi = builder.show();
            dialogForWifi.setCanceledOnTouchOutside(false);
            // Window attributes are changed after show() so they override the width the dialog
            // window takes by default. The same MATCH_PARENT width and WRAP_CONTENT height step
            // recurs in every show method below.
            WindowManager.LayoutParams lp = dialogForWifi.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            dialogForWifi.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Setting the slot to null, not only dismissing, is what lets the isShowing guard in
     * showOpenWifi pass on the next call.
     */
    private static void dismissDialogForWifi() {
        if (dialogForWifi != null) {
            dialogForWifi.dismiss();
            dialogForWifi = null;
        }
    }


    /**
     * Does nothing when the slot is already null. Clearing it makes the leading call in
     * showInfoDialog2 a no-op next time.
     */
    public static void dismissInfoDialog() {
        if (dialog_info != null) {
            dialog_info.dismiss();
            dialog_info = null;
        }
    }

    /**
     * The dismiss is wrapped in a try so that an exception from it is printed here instead of
     * reaching the caller. In that case the slot is not nulled, because the assignment is skipped.
     */
    public static void dismissDialog4() {
        try {
            if (dialog4 != null) {
                dialog4.dismiss();
                dialog4 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces any earlier dialog5 first. It uses the dialog_show_bind layout with a cancel button
     * and a confirm button labelled with btTex. The builder is made non-cancelable, so the back
     * key and outside taps do nothing and only the two buttons close it.
     */
    public static void showWarmDialog5(Context context, String warmString, String btTex, OnChooseConfirmListener chooseConfirmListener) {
        dismissDialog5();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bind, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        TextView tv_info_tips = view.findViewById(R.id.tv_info_tips);
        tv_info_tips.setText(warmString);
        bt_confirm.setText(btTex);
        dialog5 = builder.show();
        WindowManager.LayoutParams lp = dialog5.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog5.getWindow().setAttributes(lp);
        // The slot is cleared before the callback runs, so the callback can open a new dialog5
        // without it being closed straight away.
        bt_confirm.setOnClickListener(view1 -> {
            dismissDialog5();
            chooseConfirmListener.onClick();
        });
        // Cancel only closes the dialog and reports nothing to the caller.
        bt_cancel.setOnClickListener(view12 -> {
            dismissDialog5();
        });
    }


    /**
     * Same layout and button handling as showWarmDialog5, but stored in dialog4 and replacing only
     * an earlier dialog4. The builder is always non-cancelable, so only the buttons close it.
     */
    public static void showInfoDialog(Context context, String infoTips, String okBtnTxt, boolean isCancelable, OnChooseConfirmListener chooseConfirmListener) {
        dismissDialog4();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bind, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        TextView tv_info_tips = view.findViewById(R.id.tv_info_tips);
        tv_info_tips.setText(infoTips);
        bt_confirm.setText(okBtnTxt);
        dialog4 = builder.show();
        WindowManager.LayoutParams lp = dialog4.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog4.getWindow().setAttributes(lp);
        // The dismiss runs before the callback for the same reason as in showWarmDialog5: a
        // dialog4 opened from the callback survives.
        bt_confirm.setOnClickListener(view1 -> {
            dismissDialog4();
            chooseConfirmListener.onClick();
        });
        bt_cancel.setOnClickListener(view12 -> {
            dismissDialog4();
        });
    }

    /**
     * Shares the dialog3 slot with showOpenGPS2, so calling either one first closes a dialog left
     * open by the other. Only the buttons close it, since the builder is non-cancelable.
     */
    public static void showOpenGPS(Context context, String infoTips, String btnTxt, boolean isCancelable, OnChooseConfirmListener chooseConfirmListener) {
        dismissDialog3();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bind, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        TextView tv_info_tips = view.findViewById(R.id.tv_info_tips);
        tv_info_tips.setText(infoTips);
        bt_confirm.setText(btnTxt);
        dialog3 = builder.show();
        WindowManager.LayoutParams lp = dialog3.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog3.getWindow().setAttributes(lp);

        bt_cancel.setOnClickListener(view1 -> {
            dismissDialog3();
        });
        // Here the callback runs before dismissDialog3, so a dialog3 opened from inside the
        // callback would be closed by the dismiss that follows.
        bt_confirm.setOnClickListener(view12 -> {
            chooseConfirmListener.onClick();
            dismissDialog3();
        });
    }

    /**
     * Same as showOpenGPS, except the cancel button also reports through cancelListener. That
     * listener uses the confirm interface type, which has the same no-argument shape.
     */
    public static void showOpenGPS2(Context context, String infoTips, String okTxt, boolean isCancelable, OnChooseConfirmListener chooseConfirmListener, OnChooseConfirmListener cancelListener) {
        dismissDialog3();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bind, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        TextView tv_info_tips = view.findViewById(R.id.tv_info_tips);
        tv_info_tips.setText(infoTips);
        bt_confirm.setText(okTxt);
        dialog3 = builder.show();
        WindowManager.LayoutParams lp = dialog3.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog3.getWindow().setAttributes(lp);

        // Both buttons call their listener before dismissDialog3, so the same ordering rule as in
        // showOpenGPS applies to either callback.
        bt_cancel.setOnClickListener(view1 -> {
            cancelListener.onClick();
            dismissDialog3();
        });
        bt_confirm.setOnClickListener(view12 -> {
            chooseConfirmListener.onClick();
            dismissDialog3();
        });
    }

    /**
     * Nulling the slot makes the leading dismissDialog5 call in showWarmDialog5 a no-op the next
     * time.
     */
    public static void dismissDialog5() {
        if (dialog5 != null) {
            dialog5.dismiss();
            dialog5 = null;
        }
    }

    /**
     * Nulling the slot makes the leading dismissDialog3 call in both GPS dialogs a no-op the next
     * time.
     */
    public static void dismissDialog3() {
        if (dialog3 != null) {
            dialog3.dismiss();
            dialog3 = null;
        }
    }

    /**
     * 标题栏显示方法-有确定按钮
     *
     * @param context
     * @param title
     * @param tips
     */
    public static void showInfoDialog2(Context context, String title, String tips, String okText, OnChooseConfirmListener onChooseConfirmListener) {
        // Builds a single-button dialog with a title and content from dialog_info_single,
        // replacing any earlier dialog_info. Cancelable is switched off on the shown dialog rather
        // than on the builder, with the same result: the back key and outside taps are ignored.
        dismissInfoDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info_single, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
        builder.setView(view);
        builder.create();
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_tips = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_tips.setText(tips);
        bt_confirm.setText(okText);
        dialog_info = builder.show();
        WindowManager.LayoutParams lp = dialog_info.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog_info.setCancelable(false);
        dialog_info.getWindow().setAttributes(lp);
        // The callback runs before dismissInfoDialog, so a dialog_info opened from the callback
        // would be closed immediately.
        bt_confirm.setOnClickListener(view1 -> {
            onChooseConfirmListener.onClick();
            dismissInfoDialog();
        });
    }

    /**
     * 显示选择框-双按钮
     *
     * @param cxt           上下文
     * @param title         标题
     * @param okText        确认按钮文字
     * @param cancelText    取消按钮文字
     * @param confirmListen 确认监听
     * @param cancelListen  取消监听
     */
    public static void showChooseDialog(Context cxt,
                                        String title,
                                        String okText, String cancelText,
                                        OnChooseConfirmListener confirmListen, OnChooseCancelListener cancelListen) {
        // Replaces any earlier choose dialog inline rather than through dismissChooseDialog. The
        // builder is non-cancelable, so only the two buttons close it.
        if (dialog_double != null) {
            dialog_double.dismiss();
            dialog_double = null;
        }
        View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_choose, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, R.style.dialogNoBg);
        builder.setView(v);
        builder.setCancelable(false);
        builder.create();
        TextView tv_title = v.findViewById(R.id.tv_words);
        Button bt_confirm = v.findViewById(R.id.bt_confirm);
        Button bt_cancel = v.findViewById(R.id.bt_cancel);
        tv_title.setText(title);
        bt_confirm.setText(okText);
        bt_cancel.setText(cancelText);
        dialog_double = builder.show();
        WindowManager.LayoutParams lp = dialog_double.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog_double.getWindow().setAttributes(lp);
        //取消
        bt_cancel.setOnClickListener(view -> {
            // The cancel listener runs first. If it clears dialog_double itself, for example
            // through dismissChooseDialog, the dismiss below meets null and the
            // NullPointerException is caught and printed.
            cancelListen.onClick();
            try {
                dialog_double.dismiss();
                dialog_double = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //确认
        bt_confirm.setOnClickListener(view -> {
            // Confirm checks for null instead of catching, so a listener that already cleared the
            // slot simply skips the dismiss.
            confirmListen.onClick();
            if (dialog_double != null) {
                dialog_double.dismiss();
                dialog_double = null;
            }
        });
    }

    /**
     * There is no null check here. Calling it with no dialog throws a NullPointerException inside
     * the try, which is printed and ignored.
     */
    public static void dismissChooseDialog() {
        try {
            dialog_double.dismiss();
            dialog_double = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * otaitem设置弹框
     *
     * @param cxt       上下文
     * @param words     描述
     * @param version   版本号
     * @param onConfirm 立即更新
     */
    public static void showUpdateDialog(Context cxt,
                                        String words, String version,
                                        OnChooseConfirmListener onConfirm, OnChooseCancelListener onCancel) {
        // Update prompt with description and version text, replacing any earlier one. Outside taps
        // are ignored, but the builder is left cancelable. The back key therefore closes it
        // without calling onCancel and without clearing dialog_update.
        dismissUpdateDialog();
        View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, R.style.dialogNoBg);
        builder.setView(v);
        builder.create();
        TextView tv_words = v.findViewById(R.id.tv_words);
        TextView tv_version = v.findViewById(R.id.tv_version);
        Button bt_confirm = v.findViewById(R.id.bt_confirm);
        ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
        tv_words.setText(words);
        tv_version.setText(version);
        dialog_update = builder.show();
        dialog_update.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog_update.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog_update.getWindow().setAttributes(lp);
        //立即更新
        bt_confirm.setOnClickListener(view -> {
            onConfirm.onClick();
            dismissUpdateDialog();
        });
        //右上角取消
        iv_cancel.setOnClickListener(view -> {
            onCancel.onClick();
            dismissUpdateDialog();
        });
    }

    public static void dismissUpdateDialog() {
        if (dialog_update != null) {
            dialog_update.dismiss();
            dialog_update = null;
        }
    }

    public static void showProtocol2Dialog(Context sign_activity,
                                           OnChooseConfirmListener onConfirm, OnChooseCancelListener onCancel) {
        // Any earlier protocol dialog is dismissed first. dismissProtocolDialog does not null the
        // field, and the assignment below overwrites it.
        dismissProtocolDialog();
        View v;
        try {
            v = LayoutInflater.from(sign_activity).inflate(R.layout.dialog_service2, null);
            TextView tv_message = v.findViewById(R.id.tv_message);
            TextView tv_ok = v.findViewById(R.id.bt_ok);
            TextView tv_no = v.findViewById(R.id.tv_no);

            // The spans cover characters 2 to 8 and 9 to 15 of the agreement_policy_2 string, end
            // exclusive, so they rely on that string's exact wording. A text shorter than 15
            // characters makes setSpan throw an IndexOutOfBoundsException, which the catch prints,
            // and no dialog appears.
            SpannableStringBuilder style = new SpannableStringBuilder(sign_activity.getResources().getString(R.string.agreement_policy_2));
            style.setSpan(new TextClick(), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 2, 8, 1);
            style.setSpan(new TextClick(1), 9, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 9, 15, 1);
            // LinkMovementMethod routes taps on the TextView to any clickable spans in its text.
            // Without it, taps on the two ranges would not reach those spans.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            tv_message.setText(style);
            AlertDialog.Builder builder = new AlertDialog.Builder(sign_activity, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            protocolDialog = builder.show();
            protocolDialog.setCanceledOnTouchOutside(false);
            // Outside taps and the back key are both disabled, so the user must pick one of the
            // two buttons.
            protocolDialog.setCancelable(false);
            WindowManager.LayoutParams lp = protocolDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.CENTER;
            protocolDialog.getWindow().setAttributes(lp);
            // Both buttons close the dialog first and then report, so a listener can reopen the
            // protocol dialog without it being closed again.
            tv_ok.setOnClickListener(view -> {
                dismissProtocolDialog();
                onConfirm.onClick();
            });
            tv_no.setOnClickListener(view -> {
                dismissProtocolDialog();
                onCancel.onClick();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void dismissProtocolDialog() {
        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
    }


    public static void showDefaultCycleDialog(Context context, int cycle, OnChooseItemListener itemListener) {
        dismissDefailtCycleDialog();
        // Everything from inflation to showing sits in one try. Any failure, such as a view id
        // missing from the layout that leads to a NullPointerException, is printed and no dialog
        // is shown.
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_default_cycle, null);
            RelativeLayout rl_0 = v.findViewById(R.id.rl_0);
            RelativeLayout rl_1 = v.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = v.findViewById(R.id.rl_2);
            RelativeLayout rl_3 = v.findViewById(R.id.rl_3);
            RelativeLayout rl_4 = v.findViewById(R.id.rl_4);
            ImageView iv_0 = v.findViewById(R.id.iv_0);
            ImageView iv_1 = v.findViewById(R.id.iv_1);
            ImageView iv_2 = v.findViewById(R.id.iv_2);
            ImageView iv_3 = v.findViewById(R.id.iv_3);
            ImageView iv_4 = v.findViewById(R.id.iv_4);
            //当前选中项
            switch (cycle) {
                default:
                    // The selected row gets a plain colour and the others get the bg_anti_level
                    // drawable. Each case sets all five rows and icons, so the marking depends
                    // only on cycle.
                    rl_0.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_3.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_4.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.VISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_4.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_3.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_4.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.VISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_4.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_3.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_4.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.VISIBLE);
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_4.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_3.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_4.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    iv_3.setVisibility(View.VISIBLE);
                    iv_4.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_3.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_4.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_4.setVisibility(View.VISIBLE);
                    break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            defaultCycleDialog = builder.show();
            // Outside taps and the back key close the sheet without calling itemListener.
            defaultCycleDialog.setCanceledOnTouchOutside(true);
            defaultCycleDialog.setCancelable(true);
            WindowManager.LayoutParams lp = defaultCycleDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            // Gravity BOTTOM with popup_animation opens the picker as a sheet at the bottom edge.
            // The mode and custom-cycle pickers use the same setup.
            lp.gravity = Gravity.BOTTOM;
            defaultCycleDialog.getWindow().setAttributes(lp);
            defaultCycleDialog.getWindow().setWindowAnimations(R.style.popup_animation);
            // Each row closes the sheet and then reports its fixed index from 0 to 4. Tapping the
            // row that is already marked reports it again.
            rl_0.setOnClickListener(v1 -> {
                dismissDefailtCycleDialog();
                itemListener.onClick(0);
            });
            rl_1.setOnClickListener(v1 -> {
                dismissDefailtCycleDialog();
                itemListener.onClick(1);
            });
            rl_2.setOnClickListener(v1 -> {
                dismissDefailtCycleDialog();
                itemListener.onClick(2);
            });
            rl_3.setOnClickListener(v1 -> {
                dismissDefailtCycleDialog();
                itemListener.onClick(3);
            });
            rl_4.setOnClickListener(v1 -> {
                dismissDefailtCycleDialog();
                itemListener.onClick(4);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses; the field keeps the old instance until the next showDefaultCycleDialog
     * overwrites it. Dismissing a dialog that is no longer showing has no effect.
     */
    private static void dismissDefailtCycleDialog() {
        try {
            if (defaultCycleDialog != null) {
                defaultCycleDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three-option counterpart of showDefaultCycleDialog on the dialog_alarm_mode layout. Model 1
     * or 2 marks that row, and any other value, 0 included, marks row 0.
     */
    public static void showDefaultModelDialog(Context context, int model, OnChooseItemListener itemListener) {
        dismissDefailtModeDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_mode, null);
            RelativeLayout rl_0 = v.findViewById(R.id.rl_0);
            RelativeLayout rl_1 = v.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = v.findViewById(R.id.rl_2);
            ImageView iv_0 = v.findViewById(R.id.iv_0);
            ImageView iv_1 = v.findViewById(R.id.iv_1);
            ImageView iv_2 = v.findViewById(R.id.iv_2);
            //当前选中项
            switch (model) {
                default:
                    rl_0.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.VISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    rl_2.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.VISIBLE);
                    iv_2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    rl_0.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_1.setBackground(context.getResources().getDrawable(R.drawable.bg_anti_level));
                    rl_2.setBackgroundColor(context.getResources().getColor(R.color.bg_anti_level_select));
                    iv_0.setVisibility(View.INVISIBLE);
                    iv_1.setVisibility(View.INVISIBLE);
                    iv_2.setVisibility(View.VISIBLE);
                    break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            defaultModeDialog = builder.show();
            defaultModeDialog.setCanceledOnTouchOutside(true);
            defaultModeDialog.setCancelable(true);
            WindowManager.LayoutParams lp = defaultModeDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.BOTTOM;
            defaultModeDialog.getWindow().setAttributes(lp);
            defaultModeDialog.getWindow().setWindowAnimations(R.style.popup_animation);
            // Each row closes the sheet before reporting its fixed index from 0 to 2, so the
            // listener can open another sheet.
            rl_0.setOnClickListener(v1 -> {
                dismissDefailtModeDialog();
                itemListener.onClick(0);
            });
            rl_1.setOnClickListener(v1 -> {
                dismissDefailtModeDialog();
                itemListener.onClick(1);
            });
            rl_2.setOnClickListener(v1 -> {
                dismissDefailtModeDialog();
                itemListener.onClick(2);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like dismissDefailtCycleDialog, this leaves the field set and swallows any exception from
     * dismiss.
     */
    private static void dismissDefailtModeDialog() {
        try {
            if (defaultModeDialog != null) {
                defaultModeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle list for up to seven days, pre-filled from cycle and returned only when
     * tv_cycle_confirm is tapped.
     */
    public static void showCustomCycleDialog(Context context, boolean[] cycle, OnChooseListListener successListener) {
        dismissCustomCycleDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_custom_cycle, null);
            RelativeLayout rl_1 = v.findViewById(R.id.rl_1);
            RelativeLayout rl_2 = v.findViewById(R.id.rl_2);
            RelativeLayout rl_3 = v.findViewById(R.id.rl_3);
            RelativeLayout rl_4 = v.findViewById(R.id.rl_4);
            RelativeLayout rl_5 = v.findViewById(R.id.rl_5);
            RelativeLayout rl_6 = v.findViewById(R.id.rl_6);
            RelativeLayout rl_0 = v.findViewById(R.id.rl_0);
            ImageView iv_1 = v.findViewById(R.id.iv_1);
            ImageView iv_2 = v.findViewById(R.id.iv_2);
            ImageView iv_3 = v.findViewById(R.id.iv_3);
            ImageView iv_4 = v.findViewById(R.id.iv_4);
            ImageView iv_5 = v.findViewById(R.id.iv_5);
            ImageView iv_6 = v.findViewById(R.id.iv_6);
            ImageView iv_0 = v.findViewById(R.id.iv_0);
            TextView tv_cycle_confirm = v.findViewById(R.id.tv_cycle_confirm);
            // The icon list is in index order, so cycle[i] drives iv_i. The rl_0 to rl_6 rows are
            // matched to the same indices in their listeners below.
            List<ImageView> videLists = new ArrayList<>();
            videLists.add(iv_0);
            videLists.add(iv_1);
            videLists.add(iv_2);
            videLists.add(iv_3);
            videLists.add(iv_4);
            videLists.add(iv_5);
            videLists.add(iv_6);
            //每周几
            boolean[] selectedCycle = new boolean[7];
            for (int i = 0; i < cycle.length; i++) {
                // Copying leaves the caller's array untouched while the user toggles, so closing
                // by an outside tap or the back key discards the edits.
                selectedCycle[i] = cycle[i];
                //勾选状态
                videLists.get(i).setImageResource(cycle[i] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            customCycleDialog = builder.show();
            customCycleDialog.setCanceledOnTouchOutside(true);
            customCycleDialog.setCancelable(true);
            WindowManager.LayoutParams lp = customCycleDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.BOTTOM;
            customCycleDialog.getWindow().setAttributes(lp);
            customCycleDialog.getWindow().setWindowAnimations(R.style.popup_animation);

            // The listener gets the working array itself. For example, a cycle with only day 0
            // true plus one tap on rl_2 arrives as true, false, true, false, false, false, false.
            tv_cycle_confirm.setOnClickListener(v1 -> {
                dismissCustomCycleDialog();
                successListener.onClick(selectedCycle);
            });
            // Each row flips its own entry and repaints the matching icon, so two taps restore the
            // starting state. Nothing is reported until confirm.
            rl_1.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[1];
                selectedCycle[1] = select;
                //勾选状态
                videLists.get(1).setImageResource(selectedCycle[1] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_2.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[2];
                selectedCycle[2] = select;
                //勾选状态
                videLists.get(2).setImageResource(selectedCycle[2] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_3.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[3];
                selectedCycle[3] = select;
                //勾选状态
                videLists.get(3).setImageResource(selectedCycle[3] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_4.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[4];
                selectedCycle[4] = select;
                //勾选状态
                videLists.get(4).setImageResource(selectedCycle[4] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_5.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[5];
                selectedCycle[5] = select;
                //勾选状态
                videLists.get(5).setImageResource(selectedCycle[5] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_6.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[6];
                selectedCycle[6] = select;
                //勾选状态
                videLists.get(6).setImageResource(selectedCycle[6] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
            rl_0.setOnClickListener(v1 -> {
                boolean select = !selectedCycle[0];
                selectedCycle[0] = select;
                //勾选状态
                videLists.get(0).setImageResource(selectedCycle[0] ? R.mipmap.icon_custom_select : R.mipmap.icon_custom_unselect);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the field set; the next showCustomCycleDialog overwrites it.
     */
    private static void dismissCustomCycleDialog() {
        try {
            if (customCycleDialog != null) {
                customCycleDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 首次使用
     *
     * @param context
     * @param isCheckLevel
     * @param side
     * @param onChooseConfirmListener
     */
    public static void showCustomFirstAntiSetDialog(Context context,
                                                    boolean isCheckLevel, int side, boolean isCheckSide,
                                                    int level, OnAntiListener onChooseConfirmListener,
                                                    DialogInterface.OnCancelListener cancelListener) {
        // First-use setup for snore intervention, combining the side picker and the level picker
        // in one dialog. isCheckLevel controls the side section (ll_ds_side) and isCheckSide
        // controls the level section (ll_as_level). The confirm checks below follow the same
        // pairing.
        dismissFirstAntiSetDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_snore_first_use, null);
            ImageView iv_side_01 = v.findViewById(R.id.iv_left);
            ImageView iv_side_02 = v.findViewById(R.id.iv_right);
            ImageView iv_side_03 = v.findViewById(R.id.iv_all);
            ImageView iv_level_01 = v.findViewById(R.id.iv_0);
            ImageView iv_level_02 = v.findViewById(R.id.iv_1);
            ImageView iv_level_03 = v.findViewById(R.id.iv_2);
            ImageView iv_level_04 = v.findViewById(R.id.iv_3);
            LinearLayout ll_ds_side = v.findViewById(R.id.ll_ds_side);
            LinearLayout ll_side_1 = v.findViewById(R.id.ll_side_1);
            LinearLayout ll_side_2 = v.findViewById(R.id.ll_side_2);
            LinearLayout ll_side_3 = v.findViewById(R.id.ll_side_3);
            LinearLayout ll_as_level = v.findViewById(R.id.ll_as_level);
            LinearLayout ll_level_01 = v.findViewById(R.id.ll_level_0);
            LinearLayout ll_level_02 = v.findViewById(R.id.ll_level_1);
            LinearLayout ll_level_03 = v.findViewById(R.id.ll_level_2);
            LinearLayout ll_level_04 = v.findViewById(R.id.ll_level_3);

            Button bt_confirm = v.findViewById(R.id.bt_confirm);
            ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
            TextView tv_tip = v.findViewById(R.id.tv_tip);
            TextView tv_side_title = v.findViewById(R.id.tv_side_title);
            TextView tv_level_title = v.findViewById(R.id.tv_level_title);
            // With isCheckLevel set, the side section and level title are shown and the tip text
            // depends on isCheckSide. Otherwise the side section is removed from the layout
            // (GONE), while the level title is hidden but still takes space (INVISIBLE).
            if (isCheckLevel) {//双星
                ll_ds_side.setVisibility(View.VISIBLE);
                tv_level_title.setVisibility(View.VISIBLE);
                if (isCheckSide) {//双位
                    tv_tip.setText(context.getResources().getString(R.string.anti_snore_fist_tip_all));
                } else {
                    tv_tip.setText(context.getResources().getString(R.string.anti_snore_fist_tip_double_star));
                }
            } else {
                ll_ds_side.setVisibility(View.GONE);
                tv_level_title.setVisibility(View.INVISIBLE);
                tv_tip.setText(context.getResources().getString(R.string.anti_snore_fist_tip_snore));
            }

            // When isCheckSide is false, the level section is removed and the side title is
            // hidden.
            if (!isCheckSide) {
                ll_as_level.setVisibility(View.GONE);
                tv_side_title.setVisibility(View.INVISIBLE);
            }
            //位置
            switch (side) {
                // Side 1, 2 or 3 marks its icon; any other value, 0 included, leaves all three
                // unmarked.
                default:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 1:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_select);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 2:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_select);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 3:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_select);
                    break;
            }

            // One-element arrays let the click lambdas change the selection, since captured locals
            // must be effectively final.
            int[] selectedSide = new int[1];
            selectedSide[0] = side;
            int[] selectedLevel = new int[1];
            // The level starts at -1 when the level section is in use, so the user must tap a
            // level before confirm passes; the level icons are not pre-marked. When that section
            // is hidden, the caller's level passes through unchanged.
            selectedLevel[0] = isCheckSide ? -1 : level;
            bt_confirm.setOnClickListener(v1 -> {
                if (isCheckLevel) {
                    if (isCheckSide) {
                        // Only sides 1 and 2 pass. Picking the third row sets 3, so side 3 with
                        // level 2 still shows the toast and the dialog stays open.
                        if (selectedLevel[0] < 0 || selectedLevel[0] > 3 || selectedSide[0] < 1 || selectedSide[0] > 2) {
                            CommonUtils.showShortToastTips(context, "请设置干预位置和强度");
                            return;
                        }
                        //双位
                        dismissFirstAntiSetDialog();
                        onChooseConfirmListener.onClick(isCheckLevel, selectedSide[0], isCheckSide, selectedLevel[0]);
                    } else {
                        // Only the side is checked here. The level is the caller's value, because
                        // isCheckSide is false.
                        if (selectedSide[0] < 1 || selectedSide[0] > 2) {
                            CommonUtils.showShortToastTips(context, "请设置干预位置");
                            return;
                        }
                        dismissFirstAntiSetDialog();
                        onChooseConfirmListener.onClick(isCheckLevel, selectedSide[0], isCheckSide, selectedLevel[0]);
                    }
                } else {
                    // Only the level is checked. The side section is hidden in this branch, so the
                    // side is returned as the caller passed it.
                    if (isCheckSide) {
                        if (selectedLevel[0] < 0 || selectedLevel[0] > 3) {
                            CommonUtils.showShortToastTips(context, "请设置干预强度");
                            return;
                        }
                        //双位
                        dismissFirstAntiSetDialog();
                        onChooseConfirmListener.onClick(isCheckLevel, selectedSide[0], isCheckSide, selectedLevel[0]);
                    } else {
                        // Both sections are hidden, so confirm always closes and reports the side
                        // and level exactly as they were passed in.
                        dismissFirstAntiSetDialog();
                        onChooseConfirmListener.onClick(isCheckLevel, selectedSide[0], isCheckSide, selectedLevel[0]);
                    }
                }
            });
            // The side rows set 1, 2 or 3 and repaint all three icons, so exactly one side is
            // marked.
            ll_side_1.setOnClickListener(v1 -> {
                //左
                selectedSide[0] = 1;
                iv_side_01.setImageResource(R.mipmap.icon_custom_select);
                iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_side_2.setOnClickListener(v1 -> {
                //右
                selectedSide[0] = 2;
                iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_02.setImageResource(R.mipmap.icon_custom_select);
                iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_side_3.setOnClickListener(v1 -> {
                //二者
                selectedSide[0] = 3;
                iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_03.setImageResource(R.mipmap.icon_custom_select);
            });
            // The level rows set 0 to 3 and repaint all four icons, so exactly one level is
            // marked.
            ll_level_01.setOnClickListener(v1 -> {
                //关
                selectedLevel[0] = 0;
                iv_level_01.setImageResource(R.mipmap.icon_custom_select);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_02.setOnClickListener(v1 -> {
                //轻
                selectedLevel[0] = 1;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_select);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_03.setOnClickListener(v1 -> {
                //中
                selectedLevel[0] = 2;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_select);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_04.setOnClickListener(v1 -> {
                //重
                selectedLevel[0] = 3;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_select);
            });
            // cancel() rather than dismiss(), so the cancelListener set after show() runs. The
            // back key does the same, while confirm uses dismiss and never triggers it.
            iv_cancel.setOnClickListener(v1 -> {
                try {
                    if (firstAntiSetDialog != null) {
                        firstAntiSetDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            firstAntiSetDialog = builder.show();
            // Outside taps are ignored, but the back key still cancels and reaches cancelListener.
            firstAntiSetDialog.setCanceledOnTouchOutside(false);
            firstAntiSetDialog.setCancelable(true);
            firstAntiSetDialog.setOnCancelListener(cancelListener);
            WindowManager.LayoutParams lp = firstAntiSetDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.CENTER;
            firstAntiSetDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissFirstAntiSetDialog() {
        try {
            if (firstAntiSetDialog != null) {
                firstAntiSetDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 鼾声干预位置选择弹框
     *
     * @param context
     * @param side
     * @param onChooseConfirmListener
     */
    public static void showAntiSideSelectDialog(Context context, int side, OnChooseReturnIntegerListener onChooseConfirmListener) {
        // Stand-alone side picker. Confirm accepts side 1 or 2 only and passes it to the listener
        // after closing.
        dismissAntiSideSelectDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_snore_side, null);
            ImageView iv_side_01 = v.findViewById(R.id.iv_left);
            ImageView iv_side_02 = v.findViewById(R.id.iv_right);
            ImageView iv_side_03 = v.findViewById(R.id.iv_all);
            LinearLayout ll_side_1 = v.findViewById(R.id.ll_side_1);
            LinearLayout ll_side_2 = v.findViewById(R.id.ll_side_2);
            LinearLayout ll_side_3 = v.findViewById(R.id.ll_side_3);
            Button bt_confirm = v.findViewById(R.id.bt_confirm);
            //位置
            switch (side) {
                // Values other than 1 to 3 leave all three icons unmarked.
                default:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 1:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_select);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 2:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_select);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
                    break;
                case 3:
                    iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                    iv_side_03.setImageResource(R.mipmap.icon_custom_select);
                    break;

            }


            // Starts from the caller's side, so side 1 or 2 lets confirm pass with no tap, while 0
            // or 3 needs a tap on the first or second row first.
            int[] selectedSide = new int[1];
            selectedSide[0] = side;

            bt_confirm.setOnClickListener(v1 -> {
                // Out of range shows the toast and keeps the dialog open. Tapping the third row
                // sets 3, which this check refuses.
                if (selectedSide[0] < 1 || selectedSide[0] > 2) {
                    CommonUtils.showShortToastTips(context, "请先设置干预位置");
                    return;
                }
                //双位
                dismissAntiSideSelectDialog();
                onChooseConfirmListener.onClick(selectedSide[0]);
            });

            ll_side_1.setOnClickListener(v1 -> {
                selectedSide[0] = 1;
                iv_side_01.setImageResource(R.mipmap.icon_custom_select);
                iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_side_2.setOnClickListener(v1 -> {
                selectedSide[0] = 2;
                iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_02.setImageResource(R.mipmap.icon_custom_select);
                iv_side_03.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_side_3.setOnClickListener(v1 -> {
                selectedSide[0] = 3;
                iv_side_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_side_03.setImageResource(R.mipmap.icon_custom_select);
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            antiSideSelectDialog = builder.show();
            // Outside taps and the back key close it without calling the listener.
            antiSideSelectDialog.setCanceledOnTouchOutside(true);
            antiSideSelectDialog.setCancelable(true);
            WindowManager.LayoutParams lp = antiSideSelectDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.CENTER;
            antiSideSelectDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissAntiSideSelectDialog() {
        try {
            if (antiSideSelectDialog != null) {
                antiSideSelectDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 鼾声强度选择弹框
     *
     * @param context
     * @param isCheckLevel
     * @param initLevel
     * @param onChooseConfirmListener
     */
    public static void showAntiLevelSelectDialog(Context context, boolean isCheckLevel, int initLevel, OnChooseReturnIntegerListener onChooseConfirmListener) {
        // Stand-alone level picker returning 0 to 3. With isCheckLevel true it opens with nothing
        // marked and forces a fresh pick; otherwise initLevel is pre-marked and accepted as it is.
        dismissAntiLevelSelectDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_snore_level, null);
            ImageView iv_level_01 = v.findViewById(R.id.iv_0);
            ImageView iv_level_02 = v.findViewById(R.id.iv_1);
            ImageView iv_level_03 = v.findViewById(R.id.iv_2);
            ImageView iv_level_04 = v.findViewById(R.id.iv_3);
            LinearLayout ll_level_01 = v.findViewById(R.id.ll_level_0);
            LinearLayout ll_level_02 = v.findViewById(R.id.ll_level_1);
            LinearLayout ll_level_03 = v.findViewById(R.id.ll_level_2);
            LinearLayout ll_level_04 = v.findViewById(R.id.ll_level_3);

            Button bt_confirm = v.findViewById(R.id.bt_confirm);
            if (!isCheckLevel) {
                //等级
                switch (initLevel) {
                    // Values outside 0 to 3 mark nothing. That starting value then fails the
                    // confirm check until a row is tapped.
                    default:
                        iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
                        break;
                    case 0:
                        iv_level_01.setImageResource(R.mipmap.icon_custom_select);
                        iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
                        break;
                    case 1:
                        iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_02.setImageResource(R.mipmap.icon_custom_select);
                        iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
                        break;
                    case 2:
                        iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_03.setImageResource(R.mipmap.icon_custom_select);
                        iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
                        break;
                    case 3:
                        iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                        iv_level_04.setImageResource(R.mipmap.icon_custom_select);
                        break;

                }

            } else {
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            }
            int[] selectedSide = new int[1];
            // selectedSide holds the chosen level: -1 when isCheckLevel is set, otherwise
            // initLevel. For example, isCheckLevel false with initLevel 2 lets confirm report 2 at
            // once, while initLevel 5 is refused.
            selectedSide[0] = isCheckLevel ? -1 : initLevel;

            bt_confirm.setOnClickListener(v1 -> {
                // Accepts 0 to 3 only, so the -1 start forces at least one row tap.
                if (selectedSide[0] < 0 || selectedSide[0] > 3) {
                    CommonUtils.showShortToastTips(context, "请设置干预强度");
                    return;
                }
                //双位
                dismissAntiLevelSelectDialog();
                onChooseConfirmListener.onClick(selectedSide[0]);
            });
            ll_level_01.setOnClickListener(v1 -> {
                //全部
                selectedSide[0] = 0;
                iv_level_01.setImageResource(R.mipmap.icon_custom_select);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_02.setOnClickListener(v1 -> {
                //轻
                selectedSide[0] = 1;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_select);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_03.setOnClickListener(v1 -> {
                //中
                selectedSide[0] = 2;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_select);
                iv_level_04.setImageResource(R.mipmap.icon_custom_unselect);
            });
            ll_level_04.setOnClickListener(v1 -> {
                //强
                selectedSide[0] = 3;
                iv_level_01.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_02.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_03.setImageResource(R.mipmap.icon_custom_unselect);
                iv_level_04.setImageResource(R.mipmap.icon_custom_select);
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            antiLevelSelectDialog = builder.show();
            // Outside taps and the back key close it without calling the listener.
            antiLevelSelectDialog.setCanceledOnTouchOutside(true);
            antiLevelSelectDialog.setCancelable(true);
            WindowManager.LayoutParams lp = antiLevelSelectDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.CENTER;
            antiLevelSelectDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissAntiLevelSelectDialog() {
        try {
            if (antiLevelSelectDialog != null) {
                antiLevelSelectDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打卡分享弹框
     *
     * @param context
     * @param isLight
     * @param allTime
     * @param tipString
     * @param onChooseConfirmListener
     */
    public static void showShareDialog(Context context, boolean isLight, String allTime, String tipString, OnChooseViewListener onChooseConfirmListener) {
        // Shows a punch-in share card styled light or dark by isLight, and hands the card view to
        // the listener when the confirm button is tapped.
        dismissShareDialog();
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_share_v3, null);
            ConstraintLayout shareView = v.findViewById(R.id.cl_share);
            Button bt_confirm = v.findViewById(R.id.bt_confirm);
            TextView tv_title = v.findViewById(R.id.tv_punch_type);
            TextView tv_progress_time = v.findViewById(R.id.tv_share_tip);
            TextView tv_punch_time = v.findViewById(R.id.tv_punch_time);
            RoundImageView riv_bg = v.findViewById(R.id.riv_bg);
            ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
            Calendar cal = Calendar.getInstance();
            // week is Calendar.DAY_OF_WEEK for the device's current time, 1 for Sunday through 7
            // for Saturday. It is passed with isLight to CommonUtils.getWakeOrSleepImage.
            int week = cal.get(Calendar.DAY_OF_WEEK);
            // isLight picks every background, colour and title string in one pass, so the two
            // variants differ only in these resources.
            shareView.setBackgroundResource(isLight ? R.drawable.ll_round_white_16 : R.drawable.ll_round_night_16);
            tv_title.setTextColor(context.getResources().getColor(isLight ? R.color.black_29 : R.color.white));
            tv_punch_time.setTextColor(context.getResources().getColor(isLight ? R.color.black_2d : R.color.white_ee));
            tv_progress_time.setTextColor(context.getResources().getColor(isLight ? R.color.tv_punch_time : R.color.tv_punch_time_night));
            // Glide loads the image into riv_bg asynchronously, so the dialog is shown without
            // waiting for it.
            Glide.with(context).load(CommonUtils.getWakeOrSleepImage(isLight, week, true)).into(riv_bg);
            tv_title.setText(context.getResources().getString(isLight ? R.string.wake_punch_success_2 : R.string.sleep_punch_success_2));
            // allTime is formatted into dialog_share_punch_time, and every colon in the result
            // then gets a space on each side. For example, "07:30" becomes "07 : 30"; colons that
            // come from the resource string are spaced too.
            tv_punch_time.setText(String.format(context.getResources().getString(R.string.dialog_share_punch_time), allTime).replace(":", " : "));
            // tipString is passed through CommonUtils.getAutoBreakLine2 with 10 and a newline
            // before display.
            tv_progress_time.setText(CommonUtils.getAutoBreakLine2(10, "\n", tipString));
            // The listener receives cl_share before the dismiss, while the card is still laid out
            // in the showing window.
            bt_confirm.setOnClickListener(v1 -> {
                onChooseConfirmListener.onClick(shareView);
                dismissShareDialog();
            });
            iv_cancel.setOnClickListener(v1 -> {
                dismissShareDialog();
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogNoBg);
            builder.setView(v);
            builder.create();
            shareDialog = builder.show();
            // Outside taps are ignored. The back key or the close icon closes the card without
            // calling the listener.
            shareDialog.setCanceledOnTouchOutside(false);
            shareDialog.setCancelable(true);
            WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.CENTER;
            shareDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissShareDialog() {
        try {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取屏幕的高度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context mContext) {
        // Reads the default display's height through the deprecated Display.getHeight, which the
        // annotation's warning suppression covers.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /*
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, and the method then returns 0 rather than throwing.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Dismisses shareDialogV2 if it is set, printing any exception, and leaves the field set.
     */
    public static void dismissShareDialogV2() {
        try {
            if (shareDialogV2 != null) {
                shareDialogV2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
