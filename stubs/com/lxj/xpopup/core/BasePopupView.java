// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library com.lxj:xpopup, not served).
// A popup is a FrameLayout holding the subclass's getImplLayoutId() layout. show() inflates it and
// calls onCreate() the first time, then puts the popup in a real Dialog placed by its kind (centre,
// bottom, full screen, or under the atView for attach popups) that honours the Builder's options;
// onShow() and onDismiss() follow the dialog, whichever way it is closed.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.impl.FullScreenPopupView;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder.asCustom; a popup shown without a Builder takes the defaults. */
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            created = true;
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        boolean fullScreen = this instanceof FullScreenPopupView;
        // A set maxWidth becomes the exact width here, whereas XPopup uses it only as an upper
        // bound on the measured width.
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth
                : popupInfo.maxWidth > 0 ? popupInfo.maxWidth
                : fullScreen || this instanceof BottomPopupView ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this, new ViewGroup.LayoutParams(width, height));
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        dialog.setOnKeyListener((d, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && !popupInfo.dismissOnBackPressed);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (this instanceof AttachPopupView && popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = popupInfo.isCenterHorizontal && width > 0
                    ? Math.max(0, at[0] + (popupInfo.atView.getWidth() - width) / 2) : at[0];
            // Always placed just below atView, whereas XPopup's attach popups open above it when
            // there is not enough room below.
            lp.y = at[1] + popupInfo.atView.getHeight();
        } else {
            lp.gravity = this instanceof BottomPopupView ? Gravity.BOTTOM : Gravity.CENTER;
        }
        window.setAttributes(lp);
        if (popupInfo.hasShadowBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (popupInfo.isClickThrough) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        if (popupInfo.autoOpenSoftInput) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.setOnDismissListener(d -> onDismiss());
        dialog.show();
        // Called as soon as dialog.show() returns, whereas XPopup calls onShow only after the show
        // animation has finished.
        onShow();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }
}
