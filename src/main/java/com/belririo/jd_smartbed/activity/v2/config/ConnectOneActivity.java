/*
 * Runs the first step of device network setup: it plays an instruction video and asks the user to
 * tick a checkbox before continuing. Tapping next walks a fixed chain: checkbox ticked, then
 * location permission on API 23 and up, then location services on, then a connected Wi-Fi network,
 * and only then the Wi-Fi selection screen. A failed step stops at a bubble, toast or dialog, and
 * the dialogs lead into system settings. Coming back from settings does not re-run the chain, so
 * the user taps next again. The video starts on the first onResume, pauses on onPause and is
 * stopped on onDestroy.
 */
package com.belririo.jd_smartbed.activity.v2.config;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.transformerstip.SimpleTextTip;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_connect_one)
public class ConnectOneActivity extends Base2Activity {


    /**
     * next refuses to go further while this box is unticked.
     */
    @ViewInject(R.id.cb_heared)
    private CheckBox cb;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;


    /**
     * Built once by initBubble and anchored to the checkbox by next when the box is unticked.
     */
    private BubblePopupWindow mBubblePopupWindow;
    private BubbleTextView mBubbleTextView;

    @ViewInject(R.id.tv_final_showtip)
    private TextView showtip;

    @ViewInject(R.id.video_view)
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(ConnectOneActivity.this);
            }
        });
        initBubble();
        initVideo();
    }

    /**
     * Streams the setup video from a remote URI with a transparent system MediaController;
     * playback itself starts in onResume, not here.
     */
    private void initVideo() {
        //设置视频控制器
        Uri uri = Uri.parse("http://media.vendor.example/video/goodBed/DistributionNetwork_JD.mp4");
        MediaController mediaController = new MediaController(this);
        mediaController.setBackgroundColor(Color.TRANSPARENT);
        //显示控制器
        videoView.setMediaController(mediaController);
        //设置视频播放地址
        videoView.setVideoURI(uri);

        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.seekTo(100);
            }
        });
    }


    @Event(R.id.tv_next)
    private void next(View view) {
        if (!cb.isChecked()) {
            // The arrow points down at the checkbox; initBubble makes the bubble close on touch or
            // by itself after 3000 ms.
            mBubblePopupWindow.showArrowTo(cb, BubbleStyle.ArrowDirection.Down);
            return;
        }
        // Runtime permission requests exist only from API 23 (M); below that, permissions are
        // granted at install, so the flow goes straight to checkgps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionsUtils.findDeniedPermissions(this, permissions).size() > 0) {
                // Request code 1001 must match the code tested in onRequestPermissionsResult, or a
                // grant would never continue the flow.
                PermissionsUtils.checkPermissions(this, permissions, 1001);
            } else {
                checkgps();
            }
        } else {
            checkgps();
        }

    }

    @Event(R.id.tv_final_showtip)
    private void clickShowTip(View view) {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            JumpUtils.closeSelf(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Field initializers run when the instance is constructed, before onCreate, so next always
     * sees this array filled even though it is declared further down.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored; on a grant the chain resumes at checkgps,
        // and on a refusal only a toast pointing to settings is shown.
        if (requestCode == 1001) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                checkgps();
            } else {
                showToast();
            }
        }
    }

    private void showToast() {
        CommonUtils.showToastTips(this, "请前往设置打开定位权限");
    }

    /**
     * Location must be on before Wi-Fi is checked; any exception is only logged, which ends the
     * chain silently.
     */
    private void checkgps() {
        try {
            if (CommonUtils.isLocationEnabled(this)) {
                checkWiFiOpen();
            } else {
                showOpenGPS();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkWiFiOpen() {
        // Both conditions must hold to go on to Wi-Fi selection; otherwise the open-Wi-Fi dialog
        // is shown.
        if (CommonUtils.isWifiConnected(this) && CommonUtils.getConnectedType(this) == 1) {
            JumpUtils.goSelectWifi(this);
        } else {
            showOpenWifiDialog();
        }
    }


    private void showOpenWifiDialog() {
        AlertDialogUtils.showOpenWifi(this, new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Some devices have no activity for this settings action, and startActivity then
                // throws ActivityNotFoundException; the catch turns that into a toast instead of a
                // crash.
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    CommonUtils.showToastTips(ConnectOneActivity.this, "暂不支持自动跳转，请前往设置见面更换WiFi");
                    e.printStackTrace();
                }
            }
        });
    }


    private void showOpenGPS() {
        AlertDialogUtils.showOpenGPS(this, "“京造好眠”请求打开GPS", "确认", true, new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                try {
                    // Same guard as the Wi-Fi dialog: a missing settings screen becomes a toast
                    // asking the user to turn on GPS.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    CommonUtils.showToastTips(ConnectOneActivity.this, "请打开GPS");
                    e.printStackTrace();
                }
            }
        });
    }


    private void showPop(View view) {
        new SimpleTextTip(view)
                .setTextContent(getResources().getString(R.string.pop_connect_tip)) // 设置显示的文本内容
                .setTextPaddingDp(12) // 设置文本内边距
                .setTextColor(getResources().getColor(R.color.grey_89)) // 设置文本颜色
                .setTextSizeSp(14) // 设置文本字体大小
                .setTextGravity(Gravity.CENTER) // 设置文本的重心
                .setArrowGravity(144) // 设置箭头的位置
                .setBgColor(Color.WHITE) // 设置提示控件的背景颜色
                .setArrowHeightDp(6) // 设置箭头的高度
                .setRadiusDp(4) // 设置圆角的半径
                .setArrowOffsetXDp(0) // 设置箭头在水平轴（x 轴）上的偏移量
                .setArrowOffsetYDp(0) // 设置箭头在竖直轴（y 轴）上的偏移量
                .setShadowSizeDp(6) // 设置阴影尺寸
                .setTipGravity(65) // 设置提示控件在目标控件相对应的位置
                .setTipOffsetXDp(0) // 设置提示控件在水平轴（x 轴）上的偏移量
                .setTipOffsetYDp(1) // 设置提示控件在竖直轴（y 轴）上的偏移量
                .setShadowColor(getResources().getColor(R.color.blue_border)) // 设置阴影颜色
                .setBackgroundDimEnabled(false) // 设置是否需要背景变暗（即有遮罩层）
                .setDismissOnTouchOutside(true)  // 设置触摸外部或者返回键按下时是否需要关闭提示
                .show();
    }

    /**
     * Inflates the bubble layout with no parent, uses its BubbleTextView as the popup content and
     * sets up auto-dismiss after 3000 ms; a failure is only logged.
     */
    private void initBubble() {
        try {
            View root = getLayoutInflater().inflate(R.layout.bubble_tip, null);
            mBubbleTextView = (BubbleTextView) root.findViewById(R.id.popup_bubble);
            mBubbleTextView.setText(getResources().getString(R.string.pop_connect_tip));
            mBubblePopupWindow = new BubblePopupWindow(root, mBubbleTextView);
            mBubblePopupWindow.setCancelOnTouch(true);
            mBubblePopupWindow.setCancelOnTouchOutside(true);
            mBubblePopupWindow.setCancelOnLater(3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True until the first onResume, so the video auto-starts once per activity instance; later
     * resumes leave it paused for the user to restart from the controller.
     */
    private boolean isOnCreate = true;


    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isOnCreate) {
                videoView.start();
                isOnCreate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses only when playing, so a video that is already paused or finished is left
            // alone.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (videoView != null) {
                // stopPlayback ends playback and frees the underlying MediaPlayer when the screen
                // is destroyed.
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
