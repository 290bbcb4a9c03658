/*
 * Finds new beds on the local network and takes the user through binding one. onResume starts
 * EasyLink with the current Wi‑Fi SSID and the given password, plus an mDNS search. Each mDNS
 * result is filtered by product key, deduplicated by Devicename, and sent with
 * CommonUtils.sendEvent as type 153, the type requestData routes to disposeFindBed. That handler
 * gathers device names and requests bed info for them (159). showBind then sends a bind request
 * (109); its success triggers a select-bed request (113), and that result is written to shared
 * preferences. A 90-second countdown shows a timeout dialog unless names were found or
 * stopEasyLink ran.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.NewBedView;

import io.fogcloud.fog_mdns.api.MDNS;
import io.fogcloud.fog_mdns.helper.SearchDeviceCallBack;
import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SearchPresenter {

    private Context context;
    private NewBedView iView;
    /**
     * Latest filtered mDNS result; each find replaces it rather than adding to it.
     */
    private JSONArray beds;
    /**
     * Devicename values gathered across all finds, with no duplicates. Its size decides the
     * timeout dialog and the toolbar title, and its items are joined with commas for
     * requestAllBed.
     */
    private ArrayList<String> bleNameList=new ArrayList<>();
    private String wifiPassword;
    private MDNS mdns;
    private EasyLink elink;
    private CountDownTimer timer;

    /**
     * Bed chosen in showBind. disposeAddBind reads its device_id and disposeSelectBedSide its
     * ip_address, so both steps need showBind to have run first.
     */
    private JSONObject bindBed;

    /**
     * Set by stopEasyLink and cleared by onResume. When true, ticks ask the view to cancel and the
     * timeout dialog is suppressed.
     */
    private boolean needToStop=false;



    public SearchPresenter(Context context, NewBedView iView,String wifiPassword) {
        this.context = context;
        this.iView = iView;
        beds = new JSONArray();
        this.wifiPassword=wifiPassword;
        mdns = new MDNS(context);
        elink = new EasyLink(context);

        bindBed=new JSONObject();


        // 90,000 ms counted in 1,000 ms steps gives about 90 ticks before onFinish.
        timer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // After a stop, every remaining tick repeats this request until the timer is
                // actually cancelled.
                if (needToStop) {
                    iView.cancelTimer();
                    LogUtil.e("+++" + (timer == null));
                }
            }

            public void onFinish() {
                LogUtil.e("end counting");
                try {
                    // The dialog shows only if no device name arrived during the 90 seconds and no
                    // stop was requested.
                    if (bleNameList.size() == 0&&!needToStop) {
                        iView.showOutTimeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }
        };
    }




    public void onResume() {
        String wifiSSID = CommonUtils.getWIFISSID((Activity) context);
        // Android reports "<unknown ssid>" when the SSID cannot be read. Returning here means no
        // EasyLink, no mDNS search and no timer for this resume.
        if (wifiSSID.equals("<unknown ssid>")) {
            iView.showToast("请检查网络连接");
            return;
        }
            EasyLinkParams params = new EasyLinkParams();
            params.ssid = CommonUtils.getWIFISSID((Activity) context);
            params.password = wifiPassword;
            params.runSecond = 1200000;
            params.sleeptime = 20;
            elink.startEasyLink(params, new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    LogUtil.e("+++++start easylink success" + code + message);
                }
                @Override
                public void onFailure(int code, String message) {
                    LogUtil.e("+++++start easylink fail"+code+message);
                }
            });

            // onDevicesFind can fire many times. Each call refilters the whole device list and
            // sends it on as a type-153 event.
            mdns.startSearchDevices("_easylink._tcp.local.", new SearchDeviceCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    super.onSuccess(code, message);
                    LogUtil.e("+++++ search device success" + code + "  " + message);
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    LogUtil.e("+++++ search device fail" + code + "  " + message);
                }

                @Override
                public void onDevicesFind(int code, JSONArray devices) {
                    super.onDevicesFind(code, devices);
                    beds = skipBindingDevice(devices);
                    CommonUtils.sendEvent(153, 0, beds.toString());
                }
            });


            // On a later resume, names found earlier are requested again at once instead of
            // waiting for a new find.
            if (bleNameList.size() > 0) {
                requestAllBed(context, StringUtils.join(bleNameList.toArray(),","));
            }

        // The title depends on whether any device name has been gathered yet.
        iView.setToolbarTitle(bleNameList.size() > 0);

        // The flag is cleared before start so that ticks from this run do not ask for cancellation
        // straight away.
        needToStop=false;
        timer.start();
    }

    private void requestAllBed(Context context,String beds) {
        AliFunction.requestAllBed(context,beds );
    }

    /**
     * Keeps only entries whose Productkey matches the fixed key, and drops later entries that
     * repeat a Devicename. An entry that cannot be read is logged and skipped. Example: [A/key,
     * A/key, B/other] becomes [A].
     */
    private JSONArray skipBindingDevice(JSONArray devices) {
        JSONArray tmpArr = new JSONArray();
        LogUtil.e("++ devices"+devices.toString());
        if (devices != null && devices.length() != 0) {
            for (int i = 0; i < devices.length(); i++) {
                try {
                    JSONObject device = devices.getJSONObject(i);

                    if (device.has("Productkey") && "a1FzXdvmqP5".equals(device.getString("Productkey"))) {
                        if (!hadAddIn2(tmpArr, device)) {
                            tmpArr.put(device);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtil.d("未被绑定的设备" + tmpArr);

        return tmpArr;
    }

    /**
     * Linear scan comparing Devicename with each kept entry. If either side lacks Devicename, the
     * JSONException is caught and false is returned, so the new entry is added.
     */
    private boolean hadAddIn2(JSONArray arr, JSONObject newJson) {
        try {
            for(int i=0;i<arr.length();i++){
                JSONObject theJson=arr.getJSONObject(i);
                if(CommonUtils.isEquals(theJson.get("Devicename"),newJson.get("Devicename"))){
                    LogUtil.e("傻屌重复返回了2");
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  false;
    }

    /**
     * Shows loading, remembers the bed for later steps, and sends a bind request with its
     * device_id and the stored loginname. If device_id is missing, loading is hidden again and
     * nothing is sent.
     */
    public void showBind(JSONObject bed) {
        try {
            iView.showLoading();
            bindBed=bed;
            AliFunction.addBind(context, bed.getString("device_id"), (String) SPUtils.get(context, "loginname", ""));
        }catch (Exception e){
            iView.dismissLoading();
            e.printStackTrace();
        }
    }




    public void stopEasyLink(boolean stopImdiatly){
        // The flag is set first so that the countdown stops reacting even if stopping the searches
        // fails.
        needToStop=true;

        stopMdns();


        try {
            elink.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    LogUtil.d("+++++ stop easylink success "+code+"  "+message);
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtil.d("+++++ stop easylink fail "+code+"  "+message);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void stopMdns() {
        try {
            mdns.stopSearchDevices(new SearchDeviceCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    LogUtil.d("+++++ stop search device success " + message);
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtil.d("+++++ stop search device fail " + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only drops the mdns and elink references. Stopping the searches is done by stopEasyLink and
     * stopMdns.
     */
    public void stop(){
        try{
        if(mdns!=null){
            mdns=null;
        }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(elink!=null){
                elink=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Code 20002 means a token error for any event type and ends the flow here. Other events go to
     * a handler by type; types not listed are ignored.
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
                case 153:
                    disposeFindBed(data);
                    break;
                case 109:
                    disposeAddBind(data);
                    break;
                case 113:
                    disposeSelectBedSide(data);
                    break;
                case 159:
                    disposeBedInfoS(data);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 carries a JSON array of bed info that replaces the list shown. Codes 1 and 2 show the
     * message text, and other codes are ignored.
     */
    private void disposeBedInfoS(MessageEvent data) {

        try {
            switch (data.getCode()) {
                case 1:
                    iView.showToast((String) data.getMessage());
                    break;
                case 0:
                    JSONArray beds = new JSONArray((String) data.getMessage());
                    iView.refreshNewBedList(beds);
                    break;
                case 2:
                    iView.showToast((String) data.getMessage());
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0, parses bed_info into AppBedInfo and stores its versions, IP, ID and name, the bed
     * type, and timing values. It then forwards to type selection with the raw bed_info.
     */
    private void disposeSelectBedSide(MessageEvent data) {
        iView.dismissLoading();
        try {
            switch (data.getCode()) {
                case 1:
                    iView.showToast((String) data.getMessage());
                    break;
                case 0: {

                    JSONObject json = new JSONObject((String) data.getMessage());

                    String bed_info=json.getString("bed_info");

                    AppBedInfo bedInfo=new Gson().fromJson(bed_info,AppBedInfo.class);

                    LogUtil.e("+++appbedinfo"+bedInfo.toString());

                    SPUtils.put(context, "select_flag", true);

                    SPUtils.put(context,"hardversion",bedInfo.getHardwareVersion());
                    SPUtils.put(context,"softversion",bedInfo.getSoftwareVersion());
                    SPUtils.put(context,"deviceip",bedInfo.getIpAddress());
                    SPUtils.put(context, "deviceid", bedInfo.getDeviceId());

                    // Wrapped on its own so that a failure saving the name does not skip the
                    // bed-type steps below.
                    try {
                        SPUtils.put(context,"devicename",bedInfo.getCustomName());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    JSONObject type = json.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", type.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", type.getInt("id"));

                    // Type entries carry either time/speed or lift_time/up_speed. Either pair is
                    // stored under the same "time" and "speed" keys.
                    if(type.has("time")){
                        SPUtils.put(context, "time", type.getInt("time"));
                        SPUtils.put(context,"speed",type.getInt("speed"));
                    }else {
                       SPUtils.put( context, "time", type.getInt("lift_time"));
                       SPUtils.put(context,"speed",type.getInt("up_speed"));
                    }

                    SPUtils.put(context,"select_bed_info",json.getString("bed_info"));

                    // Overwrites the deviceip stored from AppBedInfo above, so the bound bed's
                    // ip_address is the value that remains.
                    SPUtils.put(context,"deviceip",bindBed.getString("ip_address"));

                    // Stays -1 when real_bed_type is absent or cannot be read.
                    int real_bed_type=-1;
                    try {
                        if(json.has("real_bed_type")) {
                            real_bed_type=json.getJSONObject("real_bed_type").getInt("id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    iView.forwardSelectBedType(bed_info,real_bed_type,type.getInt("id"));
                    break;
                }
                case 2: {
                    iView.showToast("网络开小差了");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }











    /**
     * Merges new Devicename values into bleNameList and re-requests only when the list grew.
     * Example: list [A], message [A,B] makes the size go 1→2, so "A,B" is requested; a repeat of
     * [A] requests nothing.
     */
    private void disposeFindBed(MessageEvent data) {
        try{
            int size=bleNameList.size();
            JSONArray newJSONS = new JSONArray((String) data.getMessage());
            for(int i=0;i<newJSONS.length();i++){
                try {
                    String bleName=newJSONS.getJSONObject(i).getString("Devicename");
                    if(!bleNameList.contains(bleName)){
                        bleNameList.add(bleName);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if(size!=bleNameList.size()&&bleNameList.size()!=0){
                requestAllBed(context,StringUtils.join(bleNameList.toArray(),","));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Code 0 means the bind succeeded, so a select-bed request for the remembered bed follows,
     * showing loading again. Code 1 shows the message, and any other code shows a network toast.
     */
    private void disposeAddBind(MessageEvent data) {
        iView.dismissLoading();
        try {
            switch (data.getCode()) {
                case 1:
                    iView.showToast((String) data.getMessage());
                    break;
                case 0:
                    try {
                        iView.showLoading();
                        AliFunction.selectBed(context, bindBed.getString("device_id"), (String) SPUtils.get(context, "loginname", ""));
                    }catch (Exception e){
                        iView.dismissLoading();
                        e.printStackTrace();
                    }
                    break;
                default:
                    iView.showToast("请检查您的网络连接！");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelTimer() {
        if(timer!=null){
            timer.cancel();
        }
    }
}
