/*
 * Decodes a QR code from an encoded image passed in the "bytes" extra, using QRDecode, which
 * reports back through onScannerCompletion. In return mode (EXTRA_RETURN_SCANNER_RESULT) the
 * decoded text goes back to the caller through setResult. Otherwise a TEXT result is checked as a
 * six-digit numeric bed id. A valid id is saved as scan_id and passed with the stored login name
 * to AliFunction.applyAuth; any other value posts event 163. Touches are blocked from the start of
 * decoding until onResultActivity runs. The class also hides the soft keyboard when a tap lands
 * outside the focused EditText.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.TextParsedResult;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.BaseToSmallScreen;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.decode.QRDecode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

@SuppressWarnings("all")
public class BaseScanActivity extends BaseToSmallScreen implements OnScannerCompletionListener{

    public static final int REQUEST_CODE_SCANNER = 188;// 扫描
    /**
     * Extra key; when true, the decoded text is returned to the caller instead of starting the
     * bed-id flow.
     */
    public static final String EXTRA_RETURN_SCANNER_RESULT = "return_scanner_result";
    protected Toolbar toolbar;
    /**
     * When false, handling of the result waits one second; subclasses can set it true to handle
     * the result at once.
     */
    protected boolean showThumbnail = false;
    private boolean mReturnScanResult;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An injection failure is logged and onCreate continues.
            x.view().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fitsLayoutOverlap();

        try {
            ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.ll_out));

        // Extras are null when the activity starts without any. Return mode then stays false and
        // no decoding starts.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mReturnScanResult = extras.getBoolean(EXTRA_RETURN_SCANNER_RESULT);
        }

        if (null != extras) {
            // decodeByteArray returns null for bytes that are not a decodable image. In that case
            // nothing is decoded and the activity stays open with touches enabled.
            byte[] bytes = extras.getByteArray("bytes");
            if (null != bytes && bytes.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (null != bitmap) {
                    // block touches while the image is being decoded
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    showProgressDialog();
                    // The result arrives in onScannerCompletion with this activity as the
                    // listener.
                    QRDecode.decodeQR(bitmap, this);
                }
            }
        }
    }

    @Override
    public void onScannerCompletion(final Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null result means no code was found: a toast is shown and the activity finishes.
        if (rawResult == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        // Return mode skips the type handling and the delay.
        if (mReturnScanResult) {
            onReturnScanResult(rawResult);
            return;
        }

        Bundle bundle = new Bundle();
        final ParsedResultType type = parsedResult.getType();
        LogUtil.e("++++++BasicScannerActivity.ParsedResultType+" + type);
        // Only TEXT puts SCAN_RESULT into the bundle. Every other type leaves it empty, and
        // onResultActivity then shows the serial-number tip.
        switch (type) {
            case ADDRESSBOOK:
                break;
            case EMAIL_ADDRESS:
                break;
            case PRODUCT:
                break;
            case URI:
                break;
            case WIFI:
                break;
            case GEO:
                break;
            case TEL:
                break;
            case SMS:
                break;
            case CALENDAR:
                break;
            case TEXT:
                TextParsedResult tr = (TextParsedResult) parsedResult;
                bundle.putString("SCAN_RESULT", tr.getText());
                break;
            case ISBN:
                break;
            case VIN:
                break;
        }
        showProgressDialog();

        if (showThumbnail) {
            onResultActivity(rawResult, type, bundle);
        } else {

            // Posted to the main thread's queue, delaying onResultActivity by 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResultActivity(rawResult, type, bundle);
                }
            }, 1000);
        }

    }

    /**
     * 返回扫描结果
     */
    private void onReturnScanResult(Result result) {
        // The launching intent is reused as the result data, with SCAN_RESULT added.
        Intent data = getIntent();
        data.putExtra("SCAN_RESULT", result.getText());
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    void onResultActivity(Result result, ParsedResultType type, Bundle bundle) {
        LogUtil.e("==+++++++++++++DeCodeActivity+" + type);
        switch (type) {
            case TEXT:
                // Event 164 is sent before the bed id is validated.
                CommonUtils.sendEvent(164, 0, "");
                try {
                    initGoNext(bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            default:
                CommonUtils.showToastTips(this, "请确认您的序列号");
                break;
        }
        // Runs for both branches and re-enables the touches blocked in onCreate.
        dismissProgressDialog();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initGoNext(Bundle bundle) {
        try {
            String bedId = bundle.getString("SCAN_RESULT");
            // Accepts exactly six characters that pass CommonUtils.isNumeric. For example,
            // "123456" is accepted, while "12345" or "12a456" post event 163.
            if (bedId != null && bedId.length() == 6 && CommonUtils.isNumeric(bedId)) {
                SPUtils.put(this,"scan_id",bedId);
                // scan_id is saved before the request. An empty string is sent when no loginname
                // is stored.
                AliFunction.applyAuth(this, (String) SPUtils.get(this,"loginname",""), bedId);//掉接口
            } else {
                EventBus.getDefault().post(new MessageEvent(163, 0, ""));
            }
        } catch (Exception e) {
            // Any exception posts the same event 163 as an invalid id.
            EventBus.getDefault().post(new MessageEvent(163, 0, ""));
        }
    }


    void showProgressDialog() {
    }

    void dismissProgressDialog() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
    }

    private void fitsLayoutOverlap() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registration errors are logged rather than thrown.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Paired with onResume, so no events reach this activity while it is paused.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is still passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 软键盘弹出后点击空白区域可以收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so the keyboard hides as a tap begins. The event is always
        // dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     被点击的View
     * @param event 点击事件
     * @return 是否隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {// 判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds use window coordinates. For an EditText at (20,100) with size 200×50, a tap
            // counts as inside only when 20<x<220 and 100<y<150, so a tap exactly on the edge
            // hides the keyboard.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);// 判断焦点位置坐标是否在空间内，如果位置变化，则为不在空间内，需要隐藏键盘
        }
        return false;// 如果焦点不是EditText则忽略
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token 焦点所在布局的token
     */

    private void hideKeyboard(IBinder token) {
        // A null token skips hiding. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
        // explicitly.
        if (token != null) {
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {

    }

}
