/*
 * Presenter for a user/bed screen. On resume it shows cached user and bed values from SPUtils,
 * then sends user-info and selected-bed requests through AliFunction. requestData routes each
 * MessageEvent by event type to handlers that update the view and sometimes the cache. Those
 * handlers fill the shared fields isSelect, beds, bindShow and appBedInfo, which goDetailOrAllBeds
 * later reads to choose a device id. checkP and checkGGps check permissions and location before
 * opening the capture screen.
 */
package com.belririo.jd_smartbed.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.MyView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import java.util.List;

public class MyPresenter {
    private MyView iView;
    private Context context;
    /**
     * Set from the "select_flag" cache and by both bed handlers; decides whether goDetailOrAllBeds
     * uses appBedInfo or bindShow.
     */
    private boolean isSelect = false;
    private JSONObject user = new JSONObject();
    /**
     * The first bed of the list, kept when no bed in the list is marked selected.
     */
    private JSONObject bindShow = new JSONObject();
    /**
     * Starts empty, so goDetailOrAllBeds treats beds as absent until an event 111 fills this.
     */
    private JSONArray beds=new JSONArray();
    private AppBedInfo appBedInfo=new AppBedInfo();
    public MyPresenter(Context con, MyView view) {
        context = con;
        iView = view;
    }

    /**
     * Checked together by checkP; checkGGps rechecks only the camera.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * Each step has its own try so one failure does not skip the rest; for example an empty
     * "user_info" is not valid JSON, but the bed fields still load. Cached values are shown before
     * the two requests are sent.
     */
    public void onResume() {
        try {
            user = new JSONObject((String) SPUtils.get(context, "user_info", ""));
            initUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String type = String.valueOf(SPUtils.get(context,"bedtype","-1"));
            // "-1" is the default for a missing type and is shown as an empty string.
            iView.setType(type.equals("-1") ? "" : type);
            String id = String.valueOf(SPUtils.get(context,"deviceid",""));
            iView.setDeviceId(showDeviceId(id));
            String name = String.valueOf(SPUtils.get(context,"devicename",""));
            iView.setDeviceName(name);
            isSelect= (boolean) SPUtils.get(context,"select_flag",false);
            iView.setNowBedShow(isSelect,isSelect);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            AliFunction.getUserInfo(context, (String) SPUtils.get(context, "loginname", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AliFunction.requestSelectBedSideInfo(context, (String) SPUtils.get(context, "loginname", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void requestData(MessageEvent msEvent) {
        try {
            // Codes 20001-20004 mean the login token is no longer valid
            if (msEvent.getCode() > 20000 && msEvent.getCode() < 20005) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            // The token check above runs first for every event type; 122 is user info, 110 the
            // selected bed, 111 all bound beds, and 192 reruns the location and camera check.
            switch (msEvent.getEventType()) {
                case 122:
                    disposeUser(msEvent);
                    break;
                case 110:
                    disposeSelectBedInfo2(msEvent);
                    break;
                case 111:
                    disposeAllBed(msEvent);
                    break;
                case 192:
                    checkGGps();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Handlers catch most errors themselves; anything that escapes still dismisses the
            // loading view.
            iView.dismissLoading();
            e.printStackTrace();
        }

    }

    /**
     * 获取用户信息
     */
    private void disposeUser(MessageEvent msEvent) {
        // Code 0 carries the user JSON, which is shown and cached as "user_info" so onResume can
        // show it next time. Codes 1 and 2 carry a text shown as a toast. If "id" is missing,
        // getInt throws after initUser has run, so nothing is cached.
        try {
            switch (msEvent.getCode()) {
                case 0:
                    String json = (String) msEvent.getMessage();
                    JSONObject user = new JSONObject(json);
                    initUser(user);
                    SPUtils.put(context, "userid",user.getInt("id"));
                    SPUtils.put(context, "user_info", user.toString());
                    break;
                case 1:
                case 2:
                    iView.showToast((String) msEvent.getMessage());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initUser(JSONObject user) {
        try {
            // Separate try blocks mean a missing "user_name" does not stop the avatar update.
            iView.setNickName(user.getString("user_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The avatar time is passed only when both keys exist; otherwise an empty url goes
            // with the current time in milliseconds.
            if (user.has("head_portrait_time") && user.has("head_portrait_url")) {
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                DateTime dateTime = dateTimeFormatter.parseDateTime(user.getString("head_portrait_time"));
                iView.setUserHead(user.getString("head_portrait_url"), dateTime.getMillis());
            } else {
                iView.setUserHead("",new DateTime().getMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有绑定床垫信息
     */
    private void disposeAllBed(MessageEvent msEvent) {
        try {
            switch (msEvent.getCode()) {
                case 0:
                    // A text of "null" or "" leaves the earlier beds array and the view unchanged.
                    if(!((String) msEvent.getMessage()).equals("null")&&!((String) msEvent.getMessage()).equals("")){
                        String json = (String) msEvent.getMessage();
                        beds = new JSONArray(json);
                    if (beds.length() != 0) {
                        // This local flag shadows the field and only records whether this loop
                        // found a selected bed.
                        boolean isSelect = false;
                        for (int i = 0; i < beds.length(); i++) {
                            JSONObject select = beds.getJSONObject(i);
                            // The loop stops at the first bed whose "select_status" is true and
                            // shows that bed.
                            if (select.getBoolean("select_status")) {
                                this.isSelect = true;
                                iView.setNowBedShow(true,true);
                                isSelect = true;
                                // showDeviceId changes only 16-character strings, so names and
                                // types of other lengths pass through unchanged.
                                iView.setDeviceId(showDeviceId(select.getString("device_id")));
                                iView.setDeviceName(showDeviceId(select.getString("custom_name")));
                                iView.setType(showDeviceId(select.getString("bed_type")));
                                break;
                            }
                        }
                        // With no selected bed, the first bed is shown with the second flag false
                        // and stored in bindShow for goDetailOrAllBeds.
                        if (!isSelect) {
                            iView.setNowBedShow(true, false);
                            bindShow = beds.getJSONObject(0);
                            iView.setDeviceId(showDeviceId(bindShow.getString("device_id")));
                            iView.setDeviceName(showDeviceId(bindShow.getString("custom_name")));
                            iView.setType(showDeviceId(bindShow.getString("bed_type")));
                        }
                    } else {
                        // An empty array hides the bed area.
                        iView.setNowBedShow(false, false);
                    }}
                    break;
                case 1:
                case 2:
                    iView.showToast((String) msEvent.getMessage());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已经选择的当前床的信息
     */
    private void disposeSelectBedInfo2(MessageEvent msEvent) {
        // In code 0, "bed_info" is a JSON string turned into AppBedInfo, and "bed_type" is an
        // object whose own "bed_type" gives the shown type. Both are cached as JSON text under
        // "select_bed_info" and "select_bed_type".
        try {
            switch (msEvent.getCode()) {
                case 0:
                    JSONObject bed = new JSONObject((String) msEvent.getMessage());
                    LogUtil.e("++bed="+bed.toString());
                    appBedInfo= JsonHelp.json2Bean(bed.getString("bed_info"), AppBedInfo.class);
                    JSONObject bedType = bed.getJSONObject("bed_type");
                    iView.setNowBedShow(true,true);
                    iView.setDeviceId(showDeviceId(appBedInfo.getDeviceId()));
                    iView.setType(bedType.getString("bed_type"));
                    iView.setDeviceName(appBedInfo.getCustomName());
                    isSelect = true;
                    SPUtils.put(context,"select_bed_info",bed.getString("bed_info"));
                    SPUtils.put(context,"select_bed_type",bed.getString("bed_type"));
                    break;
                case 1:
                // Codes 1 and 50007 only clear the flag and leave the view as it is.
                case 50007:
                    isSelect = false;
                    break;
                case 2:
                    iView.showToast((String) msEvent.getMessage());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A 16-character id is shortened to its last 9 characters, for example "0123456789ABCDEF"
     * becomes "789ABCDEF". Null and other lengths are returned unchanged.
     */
    private String showDeviceId(String id){
        try{
            if(id!=null&&id.length()==16){
                return id.substring(id.length()-9);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }
    /**
     * 判断是进入详情 还是 床垫列表
     */
    public void goDetailOrAllBeds() {
        try {

            // When no bed is selected and no bed list has been received, the bed area is hidden
            // and nothing opens.
            if ( !isSelect && beds.length()==0) {
                iView.setNowBedShow(false,false);
                return;
            }
            // The selected bed's id wins; otherwise the first listed bed's "device_id" is used,
            // and a missing key ends in the caught JSONException.
            iView.forwardDetail(isSelect?appBedInfo.getDeviceId():bindShow.getString("device_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void checkP(Context context) {
        try {
            // This replaces the stored context, which must be an Activity for the casts below.
            this.context = context;
            // Runtime permissions start at API 23; on older versions the check goes straight to
            // checkGGps.
            if (Build.VERSION.SDK_INT >= 23) {
                List<String> deniedPermissions = PermissionsUtils.findDeniedPermissions((Activity) this.context, permissions);
                if(deniedPermissions.size()>0){
                    // Any denied permission triggers a request with code 1003, and checkGGps is
                    // not called on this path.
                    PermissionsUtils.checkPermissions((Activity) this.context, permissions, 1003);
                }else {
                    checkGGps();
                }
            } else {
                checkGGps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void checkGGps(){
        // goCapture2 runs only when location is enabled and the camera permission is granted. The
        // camera request reuses code 1003, and disabled location shows the open-GPS prompt
        // instead.
        if(CommonUtils.isLocationEnabled(context)){
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.CAMERA}, 1003);
            } else {
                iView.goCapture2();
            }
        }else {
            iView.showOpenGps();
        }
    }

}
