/*
 * Shows the authorization code for one bed device as text, as a QR image and with its expiry time.
 * onResume and refreshCode each ask the server through AliFunction, using the cached login name
 * and the device id given to the constructor. Both replies (event types 167 and 190) go through
 * disposeAuthNumber, which updates all three view fields at once.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.client.result.ParsedResultType;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AuthorizaitonOutView;
import com.mylhyl.zxing.scanner.encode.QREncode;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationOutPresenter {
    private AuthorizaitonOutView iView; //界面
    private Context context;
    private JSONObject auth;
    /**
     * Fixed at construction; an empty or null id stops both requests with a toast before anything
     * is sent.
     */
    String deviceId = "";

    public AuthorizationOutPresenter(AuthorizaitonOutView iView, Context context, String deviceId) {
        this.iView = iView;
        this.context = context;
        this.deviceId = deviceId;
    }

    public void onResume() {
        try {
            getAuthCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 得到授权码
     */
    private void getAuthCode() {
        if (deviceId == null || deviceId.length() <= 0) {
            iView.showToast("智能电动床信息获取异常，请尝试返回上一页刷新");
            return;
        }
        AliFunction.getAuthNumber(context, (String) SPUtils.get(context, "loginname", ""), deviceId);
    }

    public void refreshCode() {
        if (deviceId == null || deviceId.length() <= 0) {
            iView.showToast("智能电动床信息获取异常，请尝试返回上一页刷新");
            return;
        }
        AliFunction.refreshAuthNumber(context, (String) SPUtils.get(context, "loginname", ""), deviceId);
    }

    /**
     * 截取设备号后九位
     *
     * @param deviceId
     * @return
     */
    private String showDeviceId(String deviceId) {
        try {
            // Only a 16-character id is shortened; example: a 16-character id returns
            // substring(7), its last 9 characters, and any other length, or null, is returned as
            // is.
            if (deviceId != null && deviceId.length() == 16) {
                return deviceId.substring(deviceId.length() - 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }


    public void requestData(MessageEvent event) {
        try {
            // A 20002 code ends handling with the token error before the event type is checked.
            if (20002 == event.getCode()) {
                // token过期
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            switch (event.getEventType()) {
                case 167: //获取授权码
                case 190:
                    disposeAuthNumber(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 授权码、刷新了授权码--都从这里
     *
     * @param event
     */
    private void disposeAuthNumber(MessageEvent event) {
        try {
            if (event.getCode() == 0) {
                // On code 0 the message is JSON with number and expiration_time; if either key is
                // missing, getString throws and the remaining view updates for this reply are
                // skipped.
                JSONObject json = new JSONObject(((String) event.getMessage()));
                iView.setAuthTextCode(json.getString("number"));
                iView.setQRCode(createMap(json.getString("number")));
                iView.setExpirationTime(json.getString("expiration_time"));
            } else {
                iView.showToast((String) event.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成二维码
     *
     * @param pri
     * @return
     */
    private Bitmap createMap(String pri) {
        // Encodes the code as plain TEXT into a 500-pixel QR bitmap with no margin, drawn in the
        // black_2d resource color on a white background.
        Bitmap qrCode = new QREncode.Builder(context)
                .setColor(context.getResources().getColor(R.color.black_2d))
                .setQrBackground(Color.WHITE)
                .setMargin(0)
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(pri)
                .setSize(500).build().encodeAsBitmap();
        return qrCode;
    }
}
