/*
 * Runs a QR-only scanner screen whose look is set from the Intent extras that gotoActivity packs.
 * It also offers a flashlight toggle, a help toast and a way into manual code entry. The field
 * flag mirrors whether the flashlight is on, and onPause turns the light off before pausing the
 * camera. Scan outcomes reach the screen as main-thread MessageEvents. Type 162 is the
 * accept-authorization result, 163 asks for a correct code and resumes scanning after one second,
 * and 164 pauses the scanner. A result returned from request 1002 is forwarded as this screen's
 * own result.
 */
package com.belririo.jd_smartbed.activity.v2.my;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.BaseScanActivity;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.mylhyl.zxing.scanner.ScannerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_capture)
public class CaptureActivity extends BaseScanActivity {
    /**
     * Extra keys and their allowed values; gotoActivity writes them and onCreate reads them back.
     */
    public static final String EXTRA_LASER_LINE_MODE = "extra_laser_line_mode";
    public static final int EXTRA_LASER_LINE_MODE_0 = 0;
    public static final int EXTRA_LASER_LINE_MODE_1 = 1;
    public static final int EXTRA_LASER_LINE_MODE_2 = 2;
    public static final String EXTRA_SCAN_MODE = "extra_scan_mode";
    public static final int EXTRA_SCAN_MODE_0 = 0;
    public static final int EXTRA_SCAN_MODE_1 = 1;
    public static final int EXTRA_SCAN_MODE_2 = 2;

    public static final int APPLY_READ_EXTERNAL_STORAGE = 0x111;

    public static final String EXTRA_SHOW_THUMBNAIL = "EXTRA_SHOW_THUMBNAIL";
    public static final String EXTRA_SCAN_FULL_SCREEN = "EXTRA_SCAN_FULL_SCREEN";
    public static final String EXTRA_HIDE_LASER_FRAME = "EXTRA_HIDE_LASER_FRAME";

    /**
     * Starts the scanner with request code 188, so the caller receives the outcome in its own
     * onActivityResult. codeScan is stored under "return_scanner_result" and scanLasger under
     * EXTRA_HIDE_LASER_FRAME.
     */
    static public void gotoActivity(Activity activity, boolean codeScan, int scanLaserLine, int scanMode, boolean scanThumbnail, boolean scanScreen, boolean scanLasger) {
        Intent intent = new Intent("com.belririo.jd_smartbed.client.android.SCAN");
        intent.putExtra("return_scanner_result", codeScan);
        intent.putExtra(EXTRA_LASER_LINE_MODE, scanLaserLine);
        intent.putExtra(EXTRA_SCAN_MODE, scanMode);
        intent.putExtra(EXTRA_SHOW_THUMBNAIL, scanThumbnail);
        intent.putExtra(EXTRA_SCAN_FULL_SCREEN, scanScreen);
        intent.putExtra(EXTRA_HIDE_LASER_FRAME, scanLasger);

        activity.startActivityForResult(intent, 188);
    }
    @ViewInject(R.id.scanner_view)
    private ScannerView mScannerView;
    @ViewInject(R.id.toolbar)
    private androidx.appcompat.widget.Toolbar toolbar;
    @ViewInject(R.id.light)
    private ImageView light;
    @ViewInject(R.id.ll_light)
    private LinearLayout llLight;

    /**
     * True while the flashlight is on. goInputId flips it and onPause clears it.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                JumpUtils.closeSelf(CaptureActivity.this);
            }
        });
        // Resets the stored "scan_id" to an empty string each time the screen is created.
        SPUtils.put(CaptureActivity.this, "scan_id", "");
        mScannerView.setOnScannerCompletionListener(this);
        // getExtras returns null when the Intent carries no extras, so this screen expects to be
        // started through gotoActivity, which always sets them.
        Bundle extras = getIntent().getExtras();
        int laserLineModel = extras.getInt(EXTRA_LASER_LINE_MODE);
        extras.getInt(EXTRA_SCAN_MODE);
        showThumbnail = extras.getBoolean(EXTRA_SHOW_THUMBNAIL);
        try {
            mScannerView.setMediaResId(R.raw.beep);
            mScannerView.setDrawText(getResources().getString(R.string.put_in_code), true);
            mScannerView.setDrawTextColor(getResources().getColor(R.color.white));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Only QR codes are decoded here.
        mScannerView.setScanMode("QR_CODE");//ONE_DIMEN, TWO_DIMEN, QR_CODE
        mScannerView.isShowResThumbnail(showThumbnail);//显示缩略图
        mScannerView.isScanFullScreen(extras.getBoolean(EXTRA_SCAN_FULL_SCREEN));//全屏扫描
        mScannerView.isHideLaserFrame(extras.getBoolean(EXTRA_HIDE_LASER_FRAME));//不显示矩形框

        // All three modes set the same grey frame bound and scan_line drawable. Any other value
        // leaves the view's own defaults.
        switch (laserLineModel) {
            case EXTRA_LASER_LINE_MODE_0:
                mScannerView.setLaserFrameBoundColor(0xFF8B8B8B);
                mScannerView.setLaserLineResId(R.drawable.scan_line);
                break;
            case EXTRA_LASER_LINE_MODE_1:
                mScannerView.setLaserFrameBoundColor(0xFF8B8B8B);
                mScannerView.setLaserLineResId(R.drawable.scan_line);
                break;
            case EXTRA_LASER_LINE_MODE_2:
                mScannerView.setLaserFrameBoundColor(0xFF8B8B8B);
                mScannerView.setLaserLineResId(R.drawable.scan_line);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onResume() {
        // mLastResult is cleared on every resume, so Back leaves the screen unless a new result
        // has been held since.
        mScannerView.onResume();
        resetStatusView();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The light is switched off and the icon reset before the camera pauses, so returning to
        // the screen starts with the light off.
        if (flag) {
            flag = false;
            changeLight(flag);
        }
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a result is held, Back restarts the preview at once and is consumed. With no
        // result it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLastResult != null) {
            restartPreviewAfterDelay(0L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Event(R.id.ll_input_id)
    private void goInputId(View view){
        // Toggles the flashlight: flag is flipped and changeLight applies it to both the icon and
        // the scanner.
        if (flag ==false) {
            flag = true;
            changeLight(flag);
        } else {
            flag = false;
            changeLight(flag);
        }
    }
    @Event(R.id.tv_tip)
    private void clickTip(View view) {

        CommonUtils.showToastTips(this, "可在授权人账号中的“我的-已有床（更多）-床详情-授权”界面中取得授权码");
    }

    private void changeLight(boolean flag) {
        // The icon and the light are updated in separate try blocks, so a failure setting the icon
        // does not stop the light from toggling.
        try {
            light.setImageResource(flag ? R.drawable.scan_open_flashlight : R.drawable.scan_flashlight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mScannerView.toggleLight(flag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Event(R.id.ll_flag)
    private void changeLight(View view) {
        // The ll_flag row opens manual code entry through JumpUtils.goAuthInput.
        JumpUtils.goAuthInput(CaptureActivity.this);
    }

    /**
     * Last decoded result; null means the scanner is ready for a new code. onKeyDown checks it to
     * decide what Back does.
     */
    private Result mLastResult;
    /* 重新启动预览 */
    private void restartPreviewAfterDelay(long delayMS) {
        // Restarts the camera preview first, then clears the held result.
        mScannerView.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    private void resetStatusView() {
        mLastResult = null;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode:" + requestCode + "requestCode:" + resultCode);
        // Only RESULT_OK for request 1002 with non-null data is handled. That data becomes this
        // screen's result, so the caller of gotoActivity (request 188) receives it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002 && data != null) {//手动输入扫描id返回的结果
                //返回的数据
                try {
                    LogUtil.e("back from input num");
                    setResult(Activity.RESULT_OK, data);
                    JumpUtils.closeSelf(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        // Type 162 on success: show a toast and close. On failure: show the returned message,
        // resume the scanner and clear the result so another code can be read.
        if (messageEvent.getEventType() == 162) {
            if (messageEvent.getCode() == 0) {
                CommonUtils.showShortToastTips(CaptureActivity.this, "接受授权成功");
                JumpUtils.closeSelf(CaptureActivity.this);
            } else {
                String tip = (String) messageEvent.getMessage();
                CommonUtils.showToastTips(CaptureActivity.this, tip);
                mScannerView.onResume();
                resetStatusView();
            }

        }else if (messageEvent.getEventType() == 163){
            CommonUtils.showShortToastTips(CaptureActivity.this, "请扫描正确的授权二维码");
            // The Handler is created on the main thread, since this subscriber runs there.
            // Scanning resumes 1000 ms after the hint toast.
            new Handler().postDelayed(() -> {
                mScannerView.onResume();
                resetStatusView();
            }, 1000);
        }else if (messageEvent.getEventType() == 164){
            // The scanner stays paused until a later 162 failure, a 163 event or onResume resumes
            // it.
            mScannerView.onPause();
        }

    }
}
