/*
 * Lets the user name a bed, from preset names or their own text, and sends the name. The
 * constructor parses the bed JSON. onResume shows its custom_name and highlights the matching
 * preset, using 1–5, or 0 for a custom name. selectName records the choice, and updateBedName
 * checks it and sends it once at a time under the onConnecting guard. Event 160 clears the guard
 * and then either forwards to bed control or, in mode 1, closes the screen.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.SetBedNameView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SetBedNamePresenter {

    private Context context;
    private SetBedNameView iView;
    private int MODE;

    /**
     * Only selectName sets this. The name shown by initForNew does not count until it is picked
     * again.
     */
    private String select = "";
    private JSONObject bed;
    /**
     * True from a send until a 160 reply is handled, which blocks repeat sends. Without a reply it
     * stays true.
     */
    private boolean onConnecting = false;

    public SetBedNamePresenter(Context context, SetBedNameView iView, String infoJson,int mode) {
        this.context = context;
        this.iView = iView;
        this.MODE=mode;
        bed = null;
        try {
            bed = new JSONObject(infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        // Only mode 1 changes the title.
        if (MODE==1) {
            iView.setTitleName(context.getResources().getString(R.string.bed_name));
        }
        initForNew();
    }

    /**
     * If bed is null or lacks custom_name, the name and highlight are left as the view had them.
     */
    private void initForNew() {
        try {
            iView.setName(bed.getString("custom_name"));
            canSelectDefaultName(bed.getString("custom_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares with each preset string in turn; the first match decides the index, and anything
     * else gives 0.
     */
    private void canSelectDefaultName(String name) {
        if (CommonUtils.isEquals(name, context.getResources().getString(R.string.bed_for_room))) {
            iView.freshSelect(1);
        } else if (CommonUtils.isEquals(name, context.getResources().getString(R.string.bed_for_other))) {
            iView.freshSelect(2);
        } else if (CommonUtils.isEquals(name, context.getResources().getString(R.string.bed_for_parent))) {
            iView.freshSelect(3);
        } else if (CommonUtils.isEquals(name, context.getResources().getString(R.string.bed_for_child))) {
            iView.freshSelect(4);
        } else if (CommonUtils.isEquals(name, context.getResources().getString(R.string.bed_for_self))) {
            iView.freshSelect(5);
        } else {
            iView.freshSelect(0);
        }
    }

    /**
     * Code 20002 means a token error for any event type. Only type 160 is handled.
     */
    public void requestData(MessageEvent data) {
        try {
            if (20002 == data.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }

            int what = data.getEventType();
            switch (what) {
                case 160:
                    disposeChangeName(data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block clears onConnecting for every code, so a failed or rejected rename can be
     * retried.
     */
    private void disposeChangeName(MessageEvent data) {
        try {
            switch (data.getCode()) {
                case 1:
                    iView.showToast((String) data.getMessage());
                    break;
                case 0:
                    iView.showToast("设置成功");
                    try {
                        String bed_info = (String) data.getMessage();
                        JSONObject json = new JSONObject(bed_info);
                        // Navigation happens only if the message parses as JSON. Otherwise an
                        // unreachable-network toast is shown.
                        if (MODE!=1) {
                            iView.forwardBedCtrl();
                        } else {
                            iView.closeSelf();
                        }
                    } catch (Exception e) {
                        iView.showToast("网络无法到达哦");
                        e.printStackTrace();
                    }
                    break;
                default:
                    iView.showToast("网络开小差了");

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            onConnecting = false;
        }
    }

    /**
     * An empty name is ignored and keeps the previous choice. The position only drives the
     * highlight.
     */
    public void selectName(int position, String name) {
        if (name.length() == 0) {
            return;
        }
        select = name;
        iView.freshSelect(position);

    }

    public void updateBedName() {
        if (StringUtils.isEmpty(select)) {
            iView.showToast("请选择床的名称");
            return;
        }
        LogUtil.e(select);
        // Names over 12 by CommonUtils.realLength are rejected before the guard, so rejected input
        // never sets onConnecting.
        if (CommonUtils.realLength(select) > 12) {
            iView.showToast(context.getResources().getString(R.string.set_bed_name_hint));
            return;
        }

        if (onConnecting) {
            return;
        }

        onConnecting = true;

        // A bed renamed from its detail (mode 1) is the one passed in; a bed added or taken into
        // use is the one stored.
        String deviceId = MODE == 1 ? bed.optString("device_id") : (String) SPUtils.get(context, "deviceid", "");
        // In mode 1 a bed without device_id sends an empty ID, because optString returns "" for a
        // missing key.
        AliFunction.modifyBedCustomName(context, (String) SPUtils.get(context, "loginname", ""), deviceId, select);
    }
}
