/*
 * Lets the user pick a bed type for a device and saves it. The constructor reads the mode, special
 * value, current type ID and bed JSON from the Intent. onResume requests all types, and event 117
 * fills the list: it skips "default" entries, preselects the current ID and falls back to one
 * built-in entry. selectType records the choice by list position, modifyBedType sends it, and
 * event 112 reports the result. In modes 0 and 2 that result forwards to naming; in other modes it
 * finishes the screen.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.SelectBedTypeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBedTypePresenter {
    private Context context;
    private SelectBedTypeView iView;
    /**
     * List handed to the view; selectType positions index into it.
     */
    private JSONArray types;
    /**
     * Name of the chosen type. Empty means nothing is chosen, and modifyBedType then refuses to
     * send.
     */
    private String select;
    /**
     * ID sent by modifyBedType. It starts from the Intent's nowId and changes with each
     * selectType.
     */
    private int typeId;
    private int special;

    /**
     * 0 takes the device ID from preferences, while 1 and 2 take it from bed. Modes 0 and 2 label
     * the button "next" and go on to naming.
     */
    private int MODE;

    private JSONObject bed;
    private boolean isDefault;

    public SelectBedTypePresenter(Context context, SelectBedTypeView iView,Intent intent) {
        this.context = context;
        this.iView = iView;
        types = new JSONArray();
        select ="";
        typeId=-1;
        special =-1;
        bed=null;
        isDefault=false;
        MODE=0;
        // Extras are read before bed is parsed, so a missing or bad bed string leaves bed null but
        // keeps the mode, special and ID already read.
        try {
            MODE=intent.getIntExtra("flag",0);
            special=intent.getIntExtra("special",0);
            typeId=intent.getIntExtra("nowId",-1);
            bed=new JSONObject(intent.getStringExtra("bed"));
        }catch (Exception e){
            e.printStackTrace();
        }

        if(MODE==0||MODE==2){
            iView.setConfrimMsg(context.getResources().getString(R.string.next));
        }else {
            iView.setConfrimMsg(context.getResources().getString(R.string.complete));
        }
    }


    /**
     * An out-of-range position or a malformed entry throws JSONException, which is caught, leaving
     * the previous selection in place.
     */
    public void selectType(int position) {
        try {
            JSONObject bed = types.getJSONObject(position);
            select = bed.getString("bed_type");
            typeId=bed.getInt("id");
            iView.setSelectType(select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        iView.showLoading();
        try {
            // Guarded so that a view failure here does not stop the type request.
            iView.setBestBed(special);
        }catch (Exception e){
            e.printStackTrace();
        }
        AliFunction.requestAllBedType(context);
    }

    public void requestData(MessageEvent data) {
        try {
            if (20002 == data.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }

            int what = data.getEventType();

            switch (what) {
                case 117:
                    disposeBedType(data);
                    break;
                case 112:
                    disposeUpdateBedType(data);
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0, the message is parsed only to check that it is JSON. If parsing fails, the view
     * goes to bed control instead of naming or finishing. The raw string is passed on as bed_info.
     */
    private void disposeUpdateBedType(MessageEvent data) {
        try {
            switch (data.getCode()) {
                case 1:
                    iView.showToast((String) data.getMessage());
                    break;
                case 0:
                    iView.showToast("设置床型成功");
                    try {
                        String bed_info= (String) data.getMessage();
                        JSONObject json=new JSONObject(bed_info);
                        if(MODE==0||MODE==2) {
                            iView.forwardSetBedName(MODE,bed_info);
                        }else {
                            iView.finishSelf();
                        }
                    }catch (Exception e){
                        iView.forwardBedCtrl();
                        e.printStackTrace();
                    }
                    break;
                default:
                    iView.showToast("网络开小差了");

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-zero code gives a single fallback type plus a toast. Code 0 builds the list from the
     * message, and a parse failure gives the fallback without a toast.
     */
    private void disposeBedType(MessageEvent data) {
        iView.dismissLoading();
        try {
            if (data.getCode() != 0) {
                isDefault=true;
                JSONArray json=new JSONArray();
                json.put(initType());
                types = json;
                iView.setBedTypes(types);
                iView.showToast("网络开小差了");
            } else if (data.getCode() == 0) {
                JSONArray temp = new JSONArray((String) data.getMessage());
                JSONArray types = new JSONArray();

                for (int i = 0; i < temp.length(); i++) {
                    JSONObject bed = temp.getJSONObject(i);

                    if("default".equals(bed.getString("bed_type"))){
                        continue;
                    }

                    types.put(bed);
                    // Example: typeId 3 with entries of IDs 1 and 3 preselects the name of the
                    // ID-3 entry. With no match, select keeps its earlier value.
                    if (CommonUtils.isEquals(bed.getInt("id"),typeId)) {
                        select=bed.getString("bed_type");
                    }
                }
                // If every entry was "default" or the list was empty, the fallback entry is used
                // so the view is never given an empty list.
                if (types.length() == 0) {
                    types.put(initType());
                }
                this.types = types;
                iView.setSelectType(select);
                iView.setBedTypes(types);
            }
        }catch (JSONException je){
            isDefault=true;
            JSONArray json=new JSONArray();
            json.put(initType());
            types = json;
            iView.setBedTypes(types);
        }


    }

    /**
     * Fixed fallback entry used whenever no usable types arrive.
     */
    private JSONObject initType() {
        JSONObject json=new JSONObject();
        try {
            json.put("id",101);
            json.put("bed_type","4177");
        }catch (JSONException je){
            je.printStackTrace();
        }
        return json;
    }

    /**
     * Requires a chosen type. The device ID comes from preferences in mode 0 and from bed in modes
     * 1 and 2; for any other mode nothing is sent.
     */
    public void modifyBedType() {
        if (select.equals("")) {
            iView.showToast("请选择床型");
            return;
        }

            if(MODE==0){
                AliFunction.modifyBedType(context, (String) SPUtils.get(context, "deviceid", ""), typeId);
            }else if(MODE==1){
                try {
                    AliFunction.modifyBedType(context, bed.getString("device_id"), typeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(MODE == 2){
                try {
                    AliFunction.modifyBedType(context, bed.getString("device_id"), typeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }


}
