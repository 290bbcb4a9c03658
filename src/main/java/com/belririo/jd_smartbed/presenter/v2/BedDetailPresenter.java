/*
 * Drives a bed detail screen for one device. onResume sends a bed-info request and an auth-info
 * request, and their results come back as MessageEvents through requestData. requestData parses
 * them into the bed and auth JSON objects, an authStatus code and two arrival flags. goOperate,
 * unBind and unSelectBed each first check that bed holds a non-empty object, and goOperate also
 * waits for the relevant flag, so a tap made before the responses arrive only shows a toast.
 * Unbind and idle results come back the same way and close the screen, open the all-beds screen or
 * show the server message.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.AuthorizationOutActivity;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.BedDetailView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BedDetailPresenter {

    BedDetailView iView;
    Context context;
    /**
     * device_id
     */
    String deviceId = null;
    /**
     * Parsed auth-info response, null until a successful event 165; showAuthStatus adds a "type"
     * key to it before passing it on.
     */
    JSONObject auth = null;
    /**
     * Parsed bed-info response, set only by event 166 with code 0; hadBed treats null or an empty
     * object as no bed.
     */
    JSONObject bed = null;

    private int MODE;

    public BedDetailPresenter(Context context, BedDetailView iView, String device_id, int mode) {
        this.context = context;
        this.iView = iView;
        this.deviceId = device_id;
        this.MODE = mode;
    }


    public void onResume() {
        try {
            iView.showLoading();
            // Both requests are asynchronous and their results arrive later through requestData as
            // event types 166 and 165, so the view stays in loading state until the bed result is
            // handled.
            AliFunction.requestBedInfo(context, (String) SPUtils.get(context, "loginname", ""), deviceId);
            AliFunction.getAuthInfo(context, deviceId);
        } catch (Exception e) {
            iView.dismissLoading();
            iView.initNoBed();
            e.printStackTrace();
        }
    }


    /**
     * explain: 点击跳转
     */
    public void goOperate(int operateId) {
        // Every operation needs a bed object first, and each branch then waits for its own
        // response flag, so a tap before the data arrives just shows a wait toast.
        if (hadBed()) {
            switch (operateId) {
                case 2:
                    if (!hasDataBed) {
                        iView.showToast("数据获取中，请稍后再试");
                        return;
                    }
                    try {
                        LogUtil.e("+++bed = " + bed.toString());
                        // real_bed_type_id is optional and passed as -1 when absent, while
                        // bed_type_id is required; if it is missing, the exception is printed and
                        // the tap does nothing.
                        int real_bed_type = -1;
                        if (bed.has("real_bed_type_id")) {
                            real_bed_type = bed.getInt("real_bed_type_id");
                        }
                        iView.forwardBedType(bed.toString(), real_bed_type, bed.getInt("bed_type_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    if (!hasDataAuth) {
                        iView.showToast("数据获取中，请稍后再试");
                        return;
                    }
                    showAuthStatus();
                    break;
                // Any id other than 2 or 3 opens the rename screen with the whole bed object.
                default:
                    if (!hasDataBed) {
                        iView.showToast("数据获取中，请稍后再试");
                        return;
                    }
                    iView.forwardSetBedName(bed, 1);
                    // 跳转页面
                    break;
            }

        } else { //无设备
            iView.showToast(context.getResources().getString(R.string.error_bed_info));
        }
    }


    /**
     * explain: 按授权状态去展示页面
     */
    private void showAuthStatus() {
        try {
            // authStatus is -1 before any auth reply or after a failed one, 0 when nobody holds
            // the bed, 1 when the current login holds it and 2 when another account does; any
            // other value does nothing.
            switch (authStatus) {
                case -1:
                    iView.showToast("床授权信息获取异常，请尝试刷新页面");
                    break;
                case 0:
                    iView.forwardOperate(AuthorizationOutActivity.class, deviceId);
                    break;
                case 1:
                    // Needs bed as well as auth, because the bed type name is copied into auth
                    // under "type" before the detail screen receives it as a string.
                    auth.put("type", bed.getString("bed_type"));
                    LogUtil.e("+auth=" + auth.toString());
                    iView.goAuthDetail(auth.toString());
                    break;
                case 2:
                    iView.showToast("该智能电动床来自" + auth.getString("apply_account") + "的授权，不能再次授权给其他人");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * explain: 取绑智能床
     */
    public void unBind() {
        if (hadBed()) {
            AliFunction.unBind(context, deviceId, (String) SPUtils.get(context, "loginname", ""));
        } else { //无设备
            iView.showToast(context.getResources().getString(R.string.error_bed_info));
        }
    }

    /**
     * explain: 闲置智能床
     */
    public void unSelectBed() {
        if (hadBed()) {
            AliFunction.unSelectBed(context, deviceId, (String) SPUtils.get(context, "loginname", ""));
        } else { //无设备
            iView.showToast(context.getResources().getString(R.string.error_bed_info));
        }
    }

    /**
     * explain: 判断是否有床信息
     */
    private boolean hadBed() {
        // An empty JSONObject prints as "{}", which is two characters, so only an object with at
        // least one key counts as a bed.
        return bed != null && bed.toString().length() > 2;
    }


    /**
     * explain: 接收数据处理
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            switch (messageEvent.getEventType()) {
                case 165: // 获取床的授权信息
                    // The flags are set before parsing, so even a failed response ends the waiting
                    // state and lets goOperate act on whatever was stored.
                    hasDataAuth = true;
                    disposeGetAuthInfo(messageEvent);
                    break;
                case 166:
                    iView.dismissLoading();
                    // Only the bed-info result ends the loading indicator; the auth result does
                    // not touch it.
                    hasDataBed = true;
                    disposeGetBedInfo(messageEvent);
                    break;
                case 108:
                    disposeUnBind(messageEvent);
                    break;
                case 119:
                    disposeUnSelect(messageEvent);
                    break;

            }
        } catch (Exception e) {
            iView.dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * explain: 获取床信息
     */
    private void disposeGetBedInfo(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) { // 获取到床的数据
                String data = (String) messageEvent.getMessage();
                bed = new JSONObject(data);
                // select_status is read before the text fields; if it is missing, the exception
                // skips setBedInfo even though bed has already been replaced.
                iView.setUnSelectStatus(bed.getBoolean("select_status"));
                setBedInfo(bed);
            } else {
                // On a non-zero code bed keeps its previous value, so an earlier successful load
                // still counts for hadBed.
                iView.showToast((String) messageEvent.getMessage());
                iView.initNoBed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * explain: 赋值
     */
    private void setBedInfo(JSONObject bed) {
        try {
            // Shows only the last 9 characters of the device id; an id shorter than 9 characters
            // is shown whole.
            iView.setBedId(deviceId.substring(Math.max(0, deviceId.length() - 9)));
            iView.setBedType(bed.getString("bed_type"));
            iView.setBedName(bed.getString("custom_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Set to true when the matching response event arrives, whether it succeeded or not, and never
     * reset in this class.
     */
    boolean hasDataBed = false;
    boolean hasDataAuth = false;

    /**
     * explain: 获取授权信息的回调
     */
    private void disposeGetAuthInfo(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                LogUtil.e("auth=" + (String) messageEvent.getMessage());
                auth = new JSONObject((String) (messageEvent.getMessage()));
                String applyName = auth.getString("apply_account");

                // An empty apply_account means unauthorized, a match with the stored login name
                // means the user's own grant, and anything else is another account's grant.
                if (StringUtils.isEmpty(applyName)) {
                    authStatus = 0; //未授权
                } else if (CommonUtils.isEquals(applyName, (String) SPUtils.get(context, "loginname", ""))) {
                    authStatus = 1; // 授权给自己
                } else {
                    authStatus = 2; // 授权给别人
                }
            } else if (-1 == messageEvent.getCode()) {
                authStatus = 0;
            } else { // 获取失败
                // Any other code leaves authStatus at -1, so a later tap on the auth entry shows
                // the refresh hint.
                authStatus = -1;
                iView.showToast((String) (messageEvent.getMessage()));
                iView.showToast("授权信息获取异常");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    int authStatus = -1;


    /**
     * explain: 取绑处理
     */
    private void disposeUnBind(MessageEvent messageEvent) {
        // Success closes this screen; any other code shows the message text from the event.
        if (messageEvent.getCode() == 0) {
            iView.closeSelf();
        } else {
            iView.showToast((String) (messageEvent.getMessage()));
        }
    }


    /**
     * explain: 闲置处理
     */
    private void disposeUnSelect(MessageEvent messageEvent) {
        // Success moves to the all-beds list; failure shows the event message.
        if (messageEvent.getCode() == 0) {
            iView.goAllBed();
        } else {
            iView.showToast((String) (messageEvent.getMessage()));
        }
    }
}
