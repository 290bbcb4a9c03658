/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and birth date. The activity
 * is the PersonView for a PersonPresenter. Taps go to the presenter, and the presenter calls back
 * showBirthPicker, showSexPicker, setUserSex, setBirth, setUserHead and showHead to update the
 * screen. Changing the avatar runs in this order: a permission request, then showChooseDialog,
 * then a camera or gallery result in onActivityResult, then startCrop with UCrop, then
 * handleCropResult, then mPresenter.savePhoto. imageUri carries the camera's output file from
 * showChooseDialog to the result handler.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.PersonPresenter;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.PersonView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息
 */
@ContentView(R.layout.activity_person)
public class PersonActivity extends Base2Activity implements PersonView {
    @ViewInject(R.id.iv_photo)
    private ImageView ivPhoto;
    @ViewInject(R.id.tv_nick)
    private TextView tvNick;
    @ViewInject(R.id.tv_sex)
    private TextView tvSex;
    @ViewInject(R.id.tv_birth)
    private TextView tvBirth;
    /**
     * Date picker built once in initBirth and reused by each showBirthPicker call, which only
     * resets its date before showing it.
     */
    private TimePickerView birthView;
    private View popSex;
    private PopupWindow sexWindow;
    private NumberPickerView npSex;
    /**
     * Reset to false by showBirthPicker and set to true only by the confirm button. The dismiss
     * listener reads it to tell a confirmed close from a cancel or an outside tap.
     */
    private boolean confrimBirth = false;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    /**
     * Absolute path of the camera output file, set together with imageUri in showChooseDialog.
     */
    private String mTempPhotoPath;
    /**
     * FileProvider content URI of that same file. It is the crop source when the capture result
     * arrives without data, and for request code 11.
     */
    private Uri imageUri;

    private PersonPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(PersonActivity.this);
            }
        });
        // The presenter must exist before initBirth and initSex run, because the listeners they
        // install call mPresenter.
        mPresenter = new PersonPresenter(this,this);
        initBirth();
        initSex();
    }
    /**
     * Builds the sex popup once at creation. It reuses the pop_height layout and its np_height
     * picker, filled with R.string.man and R.string.woman. showSexPicker only shows this window, so
     * nothing here may depend on the current value.
     */
    private void initSex() {
        try {
            popSex = LayoutInflater.from(this).inflate(R.layout.pop_height, null);
            // The popup is focusable (last argument true). Together with the background drawable
            // set below, touching outside it or pressing back dismisses it.
            sexWindow = new PopupWindow(popSex, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sexWindow.setTouchable(true);
            sexWindow.setAnimationStyle(R.style.popup_animation);
            sexWindow.setBackgroundDrawable(new ColorDrawable());
            sexWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                public void onDismiss() {
                    try {
                        // Runs on every way the popup closes (finish, cancel, outside tap or back)
                        // and sets the window back to full opacity.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The np_height picker from the shared pop_height layout is reused here as the sex
            // picker. Its values become indexes into the array set at the end of this method.
            npSex = (NumberPickerView) popSex.findViewById(R.id.np_height);
            TextView tv_finish = (TextView) popSex.findViewById(R.id.tv_finish);
            TextView tv_cancel = (TextView) popSex.findViewById(R.id.tv_cancel);
            tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the picker's index value, not its text. setUserSex reads 0 as the
                    // first string and anything else as the second, so the picker's order must
                    // match.
                    mPresenter.setSex(npSex.getValue());
                    try {
                        // Dismissal is wrapped separately so that a failure here cannot undo the
                        // setSex call made just before.
                        sexWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sexWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 0 男, 1 女 as setUserSex shows them (the program's R.array.sex has 女 first)
            String[] sex = {getString(R.string.man), getString(R.string.woman)};
            npSex.refreshByNewDisplayedValues(sex);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initBirth() {
        // Starts at the current date; the same Calendar is also the upper bound of the range
        // below.
        Calendar selectDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so (1900, 0, 1) is 1 January 1900, the earliest date the
        // wheels allow.
        startDate.set(1900, 0, 1);
        // The chain limits the range to 1900-01-01 through today, shows only year, month and day
        // (the first three type flags), makes the wheels cyclic and lets an outside tap cancel.
        birthView = new TimePickerBuilder(PersonActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Fires only when returnData is called, which is done by the custom confirm button
                // below.
                mPresenter.selectDate(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Forwards each wheel movement, before any confirmation, so the presenter can
                // track the value in progress.
                mPresenter.changeDate(date);
            }
        }).setDate(selectDate)
                .setRangDate(startDate, selectDate)
                .setLayoutRes(R.layout.picker_birth, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // picker_birth is the program's layout too; its buttons are tvConfirm and tvCancel
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tvCancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is set before dismiss so that the dismiss listener does
                                // not call initAge for a confirmed choice. returnData then fires
                                // onTimeSelect, which calls mPresenter.selectDate.
                                confrimBirth = true;
                                birthView.dismiss();
                                birthView.returnData();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Leaves confirmBirth false, so the dismiss listener calls
                                // mPresenter.initAge.
                                birthView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.grey_89))
                .setContentTextSize(20)
                .setItemVisibleCount(5)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.grey_d2))
                .build();

        birthView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Applies to every close not caused by confirm, outside taps included, because
                // setOutSideCancelable(true) is set.
                if (!confrimBirth) {
                    mPresenter.initAge();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifies the presenter on every resume, including a return from the nickname screen or
        // the crop screen.
        mPresenter.onResume();
    }

    @Event(value = R.id.iv_camera)
    private void changeImage(View v) {
        // Only asks for permission here. The system answer comes back through
        // onRequestPermissionsResult, which hands it to the presenter.
        mPresenter.requestTakePhotoPermission();
    }

    @Event(value = R.id.rl_nick)
    private void updateNick(View v) {
        JumpUtils.goNickSet(this,mPresenter.getUserNick());
    }

    @Event(value = R.id.rl_birth)
    private void updateBirth(View v) {
        // The per-view double-click guard stops a quick second tap from showing the picker twice.
        if (ButtonUtils.isFastDoubleClick(R.id.rl_birth)) {
            return;
        }
        mPresenter.showBirthPicker();
    }

    @Event(value = R.id.rl_sex)
    private void sex(View v) {
        if (ButtonUtils.isFastDoubleClick(R.id.rl_sex)) {
            return;
        }
        mPresenter.showSexPicker();
    }
    @Override
    public void showHead(Bitmap bitmap) {
        try {
            // A null bitmap falls back to the bundled default avatar.
            if (bitmap != null) {
                ivPhoto.setImageBitmap(bitmap);
            } else {
                ivPhoto.setImageResource(R.mipmap.icon_default_user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserSex(int sex) {
        // Only 0 maps to man; every other value, including out-of-range ones, shows woman.
        tvSex.setText(getResources().getString(sex == 0 ? R.string.man : R.string.woman));
    }

    @Override
    public void setUserName(String username) {
        tvNick.setText(username);
    }

    @Override
    public void showToast(String str) {
        CommonUtils.showToastTipsCenter(this, str);
    }

    @Override
    public void showChooseDialog() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output directory is photoTest under the external storage root, created when missing.
        // Its photo.jpeg is overwritten on each capture.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + "photoTest" + File.separator);

        if (!path.exists()) {
            path.mkdirs();
        }

        File tempFile = new File(path, "photo.jpeg");
        mTempPhotoPath = tempFile.getAbsolutePath();
        // The camera app writes through this FileProvider URI; the authority comes from the
        // file_provider_authorities string resource.
        imageUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), tempFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Builds a chooser whose main entry is a gallery pick and which adds the camera as an
        // extra choice. Both report back with request code 10003.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        startActivityForResult(chooserIntent, 10003);
    }

    @Override
    public void clearGlide() {
        try{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide's disk-cache clear blocks and must not run on the main thread, hence
                    // the new thread.
                    Glide.get(PersonActivity.this).clearDiskCache();
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setBirth(String str) {
        tvBirth.setText(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For 10003, null data means the camera wrote to imageUri. Otherwise the gallery's data
        // URI is cropped, and a non-null intent with no URI shows a load-failure toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10003:
                    try {
                        if (data == null) {
                            startCrop(imageUri);
                        } else {
                            Uri uri_user = data.getData();
                            if (uri_user != null) {
                                startCrop(uri_user);
                            } else {
                                CommonUtils.showToastTips(this, "图片加载失败了哦");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //当图片裁剪完成后会回调到该分支
                case UCrop.REQUEST_CROP:
                    try {
                        // The branch is reached when UCrop finishes with RESULT_OK; data holds the
                        // crop output.
                        handleCropResult(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Request code 11 also crops from imageUri, the file chosen in showChooseDialog.
                case 11:
                    try {
                        startCrop(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop.RESULT_ERROR is checked only when the result is not RESULT_OK, whatever the
            // request code.
            try {
                handleCropError(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The super call still runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPresenter.disposeRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Method to handle error after start UCrop Activity
     */
    private void handleCropError(@Nullable Intent result) {
        // A null error from UCrop falls through to a generic toast.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtil.e("handleCropError: " + cropError);
            CommonUtils.showToastTips(this, cropError.getMessage());
        } else {
            CommonUtils.showToastTips(this, "预料之外的错误");
        }
    }


    private void handleCropResult(@NonNull Intent result) {
        // It is normally the head.png cache file given as the destination in startCrop.
        final Uri resultUri = UCrop.getOutput(result);
        try {
            LogUtil.e("++uri" + resultUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-null URI is passed to the presenter for saving; otherwise the user sees a
        // toast.
        if (resultUri != null) {
            mPresenter.savePhoto(this, resultUri);

        } else {
            CommonUtils.showToastTips(this, "无法获取图像");
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // The destination is always head.png in the app cache directory, so each crop replaces the
        // previous one. The .png suffix matches the PNG format set in advancedConfig.
        String destinationFileName = "head";
        destinationFileName += ".png";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * In most cases you need only to set crop aspect ration and max size for resulting image.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop basisConfig(UCrop uCrop) {
        // Square output no larger than 500 by 500 pixels. For example, a 1200 by 900 photo is
        // cropped to a square and then scaled down to at most 500 by 500.
        uCrop = uCrop.withAspectRatio(1, 1);
        try {
            uCrop = uCrop.withMaxResultSize(500, 500);
        } catch (NumberFormatException e) {
            LogUtil.e("Number please" + e.toString());
        }
        return uCrop;
    }


    private UCrop advancedConfig(UCrop uCrop) {
        // Free-style cropping is off, so the 1:1 ratio from basisConfig stays fixed. The bottom
        // controls stay visible, and zoom can reach 20 times.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(50);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setMaxScaleMultiplier(20);
        return uCrop.withOptions(options);
    }

    @Override
    public void setUserHead(String url,long ioLong) {
        try {
            // Rounded corners of radius 20 pixels are applied through a bitmap transform.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            // The ObjectKey signature from ioLong makes Glide treat the same url as a new image
            // when ioLong changes, bypassing its cache. The current drawable is kept as the
            // placeholder so the old avatar stays until the new one loads.
            Glide.with(this)
                    .load(url)
                    .placeholder(ivPhoto.getDrawable())
                    .error(getResources().getDrawable(R.mipmap.icon_default_user))
                    .signature(new ObjectKey(String.valueOf(ioLong)))
                    .apply(requestOptions).into(ivPhoto);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBirthPicker(int year, int month, int day) {
        // The month is 0-based, as Calendar expects, and the time of day stays at the current
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        LogUtil.e("+++calendar" + calendar.toString() + calendar.getTime().toString());
        try {
            if (birthView != null) {
                birthView.setDate(calendar);
                // The flag is cleared before show so that each opening starts unconfirmed.
                confrimBirth = false;
                birthView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSexPicker(int sex) {

        try {
            // Uses the attached decor view as the anchor for showAtLocation. The
            // popup anchors to the bottom, centred horizontally.
            View view = getWindow().getDecorView();
            sexWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // setValue selects by index, so sex should be 0 or 1, matching the array built in
            // initSex.
            npSex.setValue(sex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void requestData(MessageEvent messageEvent) {
        super.requestData(messageEvent);
        // The base class handles the event first, then the presenter gets it.
        mPresenter.requestData(messageEvent);
    }

    @Override
    public void showLoading(){}

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showTokenError() {

    }

}
