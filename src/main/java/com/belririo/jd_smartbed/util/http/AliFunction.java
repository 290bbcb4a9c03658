/*
 * Builds the request payloads for the app's server calls and hands each one to a matching static
 * method of AliClient. The calls cover login and verification codes, bed binding and bed side,
 * alarms, authorization codes, profile edits, clock-ins and reports, home-page content, memory
 * positions, and snoring data and uploads. Most methods put their arguments into an org.json
 * JSONObject and pass its text form. A few build a plain "key=value" query string, and the two
 * uploads fill a loopj RequestParams. The class holds no fields and every method is static and
 * returns nothing, so calls do not depend on each other's order and any response is handled inside
 * AliClient. Account strings usually get the "_JD" suffix before they are sent.
 */
package com.belririo.jd_smartbed.util.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AliFunction {
    /**
     * The account is sent under the "phone" key with "_JD" appended, so "u1" goes out as "u1_JD",
     * and the platform is fixed to "Android".
     */
    public static void login(Context context, String userAccount, String password) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        // If a put throws, the exception is only printed and execution carries on to the AliClient
        // call, so the request still goes out with whichever fields were added before the failure.
        // The same try/print/continue pattern is used by most methods below.
        try {
            jsonObj.put("password", password);
            jsonObj.put("platform", "Android");
            jsonObj.put("phone", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AliClient receives the serialized JSON text, not the JSONObject itself, so a later
        // change to jsonObj cannot affect the request.
        AliClient.login(context, jsonObj.toString());
    }

    public static void refreshToken(Context context) {
        // No body or account is built here; whatever the refresh sends is decided entirely by
        // AliClient.
        AliClient.refreshToken(context);
    }


    /**
     * 通过手机验证码登录获取验证码
     *
     * @param context
     * @param userAccount
     */
    public static void getVerCodeV2(Context context, String userAccount) {
        // The account is passed unchanged, without the "_JD" suffix that getUserInfo and most
        // other methods add.
        AliClient.getCode(context, userAccount);
    }


    /**
     * *获取用户信息
     *
     * @param context
     * @param userAccount
     */
    public static void getUserInfo(Context context, String userAccount) {
        // The suffix is added here, so callers must pass the bare account or it would be suffixed
        // twice, for example "u1_JD_JD".
        AliClient.getUserInfo(context, userAccount + "_JD");
    }

    /**
     * 手机验证码登录，以及短信验证码注册/修改密码获取验证码
     *
     * @param context
     * @param userAccount
     * @param verCode
     */
    public static void verCode(Context context, String userAccount, String verCode, String target) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike initPassword, this body carries the suffixed account under "phone" rather
            // than "user_account".
            jsonObject.put("phone", userAccount + "_JD");
            jsonObject.put("platform", "Android");
            jsonObject.put("verification_code", verCode);
            // The target value is forwarded untouched. This layer does not check it, so the server
            // alone decides whether the code is for login, registration or a password change.
            jsonObject.put("target", target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.verCode(context, jsonObject.toString());
    }


    /**
     * 设置密码
     *
     * @param context
     * @param newPassword
     * @param userAccount
     */
    public static void initPassword(Context context, String newPassword, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", newPassword);
            // The same suffixed account that login sends as "phone" is sent here under
            // "user_account".
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.initPassword(context, jsonObject.toString());
    }

    /**
     * 重设密码
     *
     * @param oldPassword
     * @param newPassword
     * @param context
     * @param userAccount
     */
    public static void resetPassword(Context context, String oldPassword, String newPassword, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // Old and new passwords are not compared here, so an identical pair is still sent and
            // any rejection must come from the server.
            jsonObject.put("new_password", newPassword);
            jsonObject.put("old_password", oldPassword);
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.resetPassword(context, jsonObject.toString());
    }

    /**
     * 获取所有床的类型
     *
     * @param context
     */
    public static void requestAllBedType(Context context) {
        // No parameters are sent; AliClient decides the whole request.
        AliClient.requestAllBedType(context);
    }

    /**
     * 获取床绑定信息
     *
     * @param context
     * @param userAccount
     */
    public static void requestBindInfo(Context context, String userAccount) {
        // The account is suffixed, and that suffixed value is handed straight to AliClient instead
        // of being wrapped in JSON.
        AliClient.requestBindInfo(context, userAccount + "_JD");
    }

    /**
     * 获取床侧选择信息
     *
     * @param context
     * @param userAccount
     */
    public static void requestSelectBedSideInfo(Context context, String userAccount) {
        // Same suffixed-account argument as requestBindInfo; only the AliClient endpoint differs.
        AliClient.requestSelectBedSideInfo(context, userAccount + "_JD");
    }


    /**
     * 修改床的类型
     *
     * @param context
     * @param deviceName
     * @param bedType
     */
    public static void modifyBedType(Context context, String deviceName, int bedType) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The parameter named deviceName fills the "device_id" key. bedType is put as an int,
            // so it stays a JSON number, not a string.
            jsonObject.put("device_id", deviceName);
            jsonObject.put("bed_type_id", bedType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyBedType(context, jsonObject.toString());
    }


    /**
     * 添加床绑定
     *
     * @param context
     * @param deviceName
     */
    public static void addBind(Context context, String deviceName, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // addBind and unBind build identical bodies from device id and suffixed account; only
            // the AliClient method they call differs.
            jsonObject.put("device_id", deviceName);
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.addBind(context, jsonObject.toString());
    }


    /**
     * 解除床绑定
     *
     * @param context
     * @param deviceName
     */
    public static void unBind(Context context, String deviceName, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceName);
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.unBind(context, jsonObject.toString());
    }


    /**
     * 添加床绑定及选择床侧
     *
     * @param context
     * @param deviceId
     */
    public static void selectBed(Context context, String deviceId, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // selectBed and unSelectBed send the same two fields as addBind and unBind but go to
            // their own AliClient methods.
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.selectBed(context, jsonObject.toString());
    }


    /**
     * 解绑床绑定及床侧选择
     *
     * @param context
     * @param deviceId
     */
    public static void unSelectBed(Context context, String deviceId, String userAccount) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.unSelectBed(context, jsonObject.toString());
    }


    /**
     * 获取闹钟列表
     *
     * @param context
     * @param userAccount
     */
    public static void requestAlarmClock(Context context, String userAccount) {
        // This request uses a query string instead of JSON, e.g. "user_account=u1_JD". The value
        // is concatenated without any encoding step here.
        String param = "user_account=" + userAccount + "_JD";
        AliClient.requestAlarmClock(context, param);
    }

    /**
     * 取消闹钟
     *
     * @param context
     * @param id
     */
    public static void cancelAlarmClock(Context context, String id) {
        // The alarm id string goes into the query as given, so "42" becomes "id=42".
        String param = "id=" + id;
        AliClient.cancelAlarmClock(context, param);
    }

    /**
     * 修改闹钟
     *
     * @param context
     * @param userAccount
     * @param alarmId
     * @param type
     * @param clockTime
     */
    @Deprecated
    public static void modifyAlarmClock(Context context, int alarmId, String userAccount, int type, String clockTime) {
        // This deprecated overload sends no "effect" key but calls the same
        // AliClient.modifyAlarmClock as the newer overload, so the server may get bodies with or
        // without that field.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("id", alarmId);
            jsonObj.put("type", type);
            // clockTime is stored under "cron" exactly as passed; no format check happens here.
            jsonObj.put("cron", clockTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyAlarmClock(context, jsonObj.toString());
    }

    /**
     * 增加闹钟
     *
     * @param context
     * @param userAccount
     * @param type
     * @param clockTime
     */
    @Deprecated
    public static void addAlarmClock(Context context, String userAccount, int type, String clockTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("type", type);
            jsonObj.put("cron", clockTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.addAlarmClock(context, jsonObj.toString());
    }

    /**
     * 修改闹钟
     *
     * @param context
     * @param userAccount
     * @param alarmId
     * @param type
     * @param clockTime
     */
    public static void modifyAlarmClock(Context context, int alarmId, String userAccount, int type, String clockTime, int effect) {
        // The newer overload differs only by the int "effect" field added after "cron".
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("id", alarmId);
            jsonObj.put("type", type);
            jsonObj.put("cron", clockTime);
            jsonObj.put("effect", effect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyAlarmClock(context, jsonObj.toString());
    }

    /**
     * 增加闹钟
     *
     * @param context
     * @param userAccount
     * @param type
     * @param clockTime
     */
    public static void addAlarmClock(Context context, String userAccount, int type, String clockTime, int effect) {
        // Same fields as the deprecated addAlarmClock plus "effect", and it goes to the same
        // AliClient.addAlarmClock.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("type", type);
            jsonObj.put("cron", clockTime);
            jsonObj.put("effect", effect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.addAlarmClock(context, jsonObj.toString());
    }


    /**
     * 设置获取权限
     *
     * @param context
     * @param number
     * @param applyAccount
     */
    public static void setAuthorization(Context context, String number, String applyAccount) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The parameter named applyAccount is sent under the "reply_account" key, suffixed
            // like the other accounts.
            jsonObj.put("reply_account", applyAccount + "_JD");
            jsonObj.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.setAuthorization(context, jsonObj.toString());
    }

    /**
     * 获取全部获取权限成功
     *
     * @param context
     * @param userAccount
     */
    public static void requestAllBed(Context context, String userAccount) {
        // The account is passed without the "_JD" suffix, unlike requestBindInfo and
        // requestSelectBedSideInfo.
        AliClient.requestAllBed(context, userAccount);
    }


    /**
     * 修改床绑定的自定义名字
     *
     * @param context
     * @param userAccount
     * @param deviceName
     * @param bedCustomName
     */
    public static void modifyBedCustomName(Context context, String userAccount, String deviceName, String bedCustomName) {
        JSONObject jsonObj = new JSONObject();
        try {
            // All three fields are required together; the custom name is forwarded as given,
            // including an empty string.
            jsonObj.put("device_id", deviceName);
            jsonObj.put("custom_name", bedCustomName);
            jsonObj.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyBedCustomName(context, jsonObj.toString());
    }


    /**
     * 上传头像
     *
     * @param context
     * @param file
     */
    public static void uploadHeadPortrait(Context context, String userAccount, File file) {
        // A RequestParams is used here instead of JSON because the head portrait file is sent as a
        // form upload.
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("user_account", userAccount + "_JD");
            // loopj's put(String, File) declares FileNotFoundException. The broad catch only
            // prints it, so with a missing file the upload still runs with only "user_account"
            // set.
            requestParams.put("file", file);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AliClient.uploadHeadPortrait(context, requestParams);
    }


    /**
     * 申请权限
     *
     * @param context
     * @param replyAccount
     * @param deviceId
     */
    public static void applyAuth(Context context, String replyAccount, String deviceId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("reply_account", replyAccount + "_JD");
            // The deviceId argument is sent under "number", giving the same key set as
            // setAuthorization, but the request goes to AliClient.applyAuth.
            jsonObj.put("number", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.applyAuth(context, jsonObj.toString());
    }

    /**
     * 获取获取权限列表
     *
     * @param context
     * @param deviceID
     */
    public static void getAuthInfo(Context context, String deviceID) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only the device id is sent; no account is included in this body.
            jsonObj.put("device_id", deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getAuthInfo(context, jsonObj.toString());
    }

    /**
     * 获取单个床信息
     *
     * @param context
     * @param userAccount
     * @param deviceId
     */
    public static void requestBedInfo(Context context, String userAccount, String deviceId) {
        JSONObject jsonObj = new JSONObject();
        try {
            // requestBedInfo, getAuthNumber and refreshAuthNumber build the same
            // device-plus-account body and differ only in the AliClient method called.
            jsonObj.put("device_id", deviceId);
            jsonObj.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.requestBedInfo(context, jsonObj.toString());
    }


    /**
     * 获取获取权限码
     *
     * @param context
     * @param userAccount
     * @param deviceId
     */
    public static void getAuthNumber(Context context, String userAccount, String deviceId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("device_id", deviceId);
            jsonObj.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getAuthNumber(context, jsonObj.toString());
    }


    /**
     * 刷新权限码
     *
     * @param context
     * @param userAccount
     * @param deviceId
     */
    public static void refreshAuthNumber(Context context, String userAccount, String deviceId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("device_id", deviceId);
            jsonObj.put("user_account", userAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.refreshAuthNumber(context, jsonObj.toString());
    }

    /**
     * 修改零重力设置
     *
     * @param context
     * @param userAccount
     * @param restSwitch
     * @param sleepTime
     * @param wakeTime
     * @param restCycle
     */
    public static void modifyRestTime(Context context, String userAccount, int restSwitch, String sleepTime, String wakeTime, String restCycle) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            // restSwitch goes out as a JSON number, while sleep, wake and cycle values are strings
            // passed through without parsing.
            jsonObj.put("rest_switch", restSwitch);
            jsonObj.put("sleep_time", sleepTime);
            jsonObj.put("wake_time", wakeTime);
            jsonObj.put("rest_cycle", restCycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyRestTime(context, jsonObj.toString());
    }


    /**
     * 更更改手机号
     *
     * @param context
     * @param originalAccount
     * @param newAccount
     */
    public static void changePhone(Context context, String originalAccount, String newAccount) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Both accounts get the suffix, so "u1" and "u2" become "u1_JD" and "u2_JD".
            jsonObj.put("user_account", originalAccount + "_JD");
            jsonObj.put("new_account", newAccount + "_JD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // changePhone, the birthday, gender and nickname methods all call modifyUserInformation.
        // Each sends "user_account" plus exactly one changed field, so one call updates one
        // attribute.
        AliClient.modifyUserInformation(context, jsonObj.toString());
    }


    /**
     * 修改生日
     *
     * @param context
     * @param userAccount
     * @param birthDay
     */
    public static void modifyUserInfoForBirth(Context context, String userAccount, String birthDay) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("birthday", birthDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyUserInformation(context, jsonObj.toString());
    }


    /**
     * 修改性别
     *
     * @param context
     * @param userAccount
     * @param gender
     */
    public static void momdifyUserSex(Context context, String userAccount, int gender) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyUserInformation(context, jsonObj.toString());
    }


    /**
     * 修改昵称
     *
     * @param context
     * @param userAccount
     * @param userName
     */
    public static void momdifyUserNick(Context context, String userAccount, String userName) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("user_name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyUserInformation(context, jsonObj.toString());
    }


    /**
     * 请求打卡信息
     *
     * @param context
     * @param userAccount
     * @param cardType
     * @param date
     */
    public static void getClockIn(Context context, String userAccount, int cardType, String date) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            // cardType is sent as "clock_in_type" and the date string as "clock_day". clockIn
            // below reuses the type key but sends "clock_time".
            jsonObj.put("clock_in_type", cardType);
            jsonObj.put("clock_day", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getClockIn(context, jsonObj.toString());
    }


    /**
     * 上传打卡
     *
     * @param context
     * @param userAccount
     * @param cardType
     * @param clockTime
     */
    public static void clockIn(Context context, String userAccount, int cardType, String clockTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            jsonObj.put("clock_in_type", cardType);
            jsonObj.put("clock_time", clockTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.clockIn(context, jsonObj.toString());
    }

    /**
     * 获取所有版本
     *
     * @param context
     */
    public static void getAllVersion(Context context) {
        // The all-versions query uses platform "Android", while getNewestVersion sends
        // "JD_Android". The two strings differ on purpose of the request and must not be unified
        // without checking the server.
        String param = "platform=Android";
        AliClient.getAllVersion(context, param);
    }

    /**
     * 获取最新版本
     *
     * @param context
     */
    public static void getNewestVersion(Context context) {
        String param = "platform=JD_Android";
        AliClient.getNewVersion(context, param);
    }

    /**
     * 获取起床主页内容
     *
     * @param context
     * @param contentType
     * @param startNumber
     */
    public static void getWakeShare(Context context, int contentType, int startNumber) {
        // getWakeShare, getSleepShare, getSleepTip, getWakeTip and getSplashTip build the same
        // two-number body; only the AliClient endpoint differs.
        final JSONObject object = new JSONObject();
        try {
            object.put("content_type", contentType);
            object.put("content_start_num", startNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getWakeShare(context, object.toString());
    }


    /**
     * 获取睡觉主页内容
     *
     * @param context
     * @param contentType
     * @param startNumber
     */
    public static void getSleepShare(Context context, int contentType, int startNumber) {
        final JSONObject object = new JSONObject();
        try {
            object.put("content_type", contentType);
            object.put("content_start_num", startNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getSleepShare(context, object.toString());
    }


    /**
     * 获取睡眠
     *
     * @param context
     * @param contentType
     * @param startNumber
     */
    public static void getSleepTip(Context context, int contentType, int startNumber) {
        final JSONObject object = new JSONObject();
        try {
            object.put("content_type", contentType);
            object.put("content_start_num", startNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getSleepTip(context, object.toString());
    }


    /**
     * 获取提示
     *
     * @param context
     * @param contentType
     * @param startNumber
     */
    public static void getWakeTip(Context context, int contentType, int startNumber) {
        final JSONObject object = new JSONObject();
        try {
            object.put("content_type", contentType);
            object.put("content_start_num", startNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getWakeTip(context, object.toString());
    }


    /**
     * 获取启动页内容
     *
     * @param context
     * @param contentType
     * @param startNumber
     */
    public static void getSplashTip(Context context, int contentType, int startNumber) {
        final JSONObject object = new JSONObject();
        try {
            object.put("content_type", contentType);
            object.put("content_start_num", startNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getSplashTip(context, object.toString());
    }

    /**
     * 设置记忆位置
     *
     * @param context
     * @param userAccount
     * @param id
     * @param name1
     * @param name2
     */
    public static void modifyMemoryLocation(Context context, String userAccount, String id, String name1, String name2) {
        final JSONObject object = new JSONObject();
        final JSONArray array = new JSONArray();
        try {
            // The loop always emits exactly two entries. i=0 gives
            // {"memory_id":1,"memory_name":name1} and i=1 gives
            // {"memory_id":2,"memory_name":name2}, so ids are 1-based and in that order.
            for (int i = 0; i < 2; i++) {
                final JSONObject object2 = new JSONObject();
                object2.put("memory_id", i + 1);
                if (i == 0) {
                    object2.put("memory_name", name1);
                } else {
                    object2.put("memory_name", name2);
                }
                array.put(object2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A separate try means a failure while building the array does not stop the top-level
        // fields from being set, though the array may then hold fewer than two entries.
        try {
            object.put("user_account", userAccount + "_JD");
            object.put("device_id", id);
            // The array is nested as a JSON array value, so toString yields
            // "memory_location":[{...},{...}] inside the body.
            object.put("memory_location", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyMemoryLocation(context, object.toString());
    }


    /**
     * 获取记忆位置
     *
     * @param context
     * @param accountNumber
     * @param id
     */
    public static void getMemoryLocation(Context context, String accountNumber, String id) {
        final JSONObject object = new JSONObject();
        try {
            // Same account-plus-device body as requestBedInfo, sent to
            // AliClient.getMemoryLocation.
            object.put("user_account", accountNumber + "_JD");
            object.put("device_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getMemoryLocation(context, object.toString());
    }


    /**
     * 取消授权
     *
     * @param context
     * @param applyAccount
     * @param replyAccount
     * @param deviceId
     */
    public static void cancelAuth(Context context, String applyAccount, String replyAccount, String deviceId) {
        final JSONObject object = new JSONObject();
        try {
            // Both accounts are suffixed, and the device id is added unchanged.
            object.put("apply_account", applyAccount + "_JD");
            object.put("reply_account", replyAccount + "_JD");
            object.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.cancelAuth(context, object.toString());
    }


    /**
     * 修改闹钟状态
     *
     * @param context
     * @param id
     * @param status
     */
    public static void changeAlarmStatus(Context context, int id, int status) {
        final JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            // The status argument is sent under the "is_use" key; no account is part of this body.
            object.put("is_use", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.changeAlarmStatus(context, object.toString());
    }


    /**
     * 获取黑白榜
     *
     * @param context
     * @param userAccount
     * @param pkType
     * @param pkDay
     */
    public static void getClockPK(Context context, String userAccount, int pkType, String pkDay) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            // JSON keys are case-sensitive, so the uppercase "PK_" prefix must be kept exactly as
            // written.
            jsonObj.put("PK_type", pkType);
            jsonObj.put("PK_day", pkDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getClockPK(context, jsonObj.toString());
    }


    /**
     * 请求周报告
     *
     * @param context
     * @param userAccount
     * @param reportType
     * @param date
     */
    public static void getClockWeekReport(Context context, String userAccount, int reportType, String date) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            // The week request always sends report_type 0 and the month variant sends 1, so this
            // literal, not the reportType argument, selects the report.
            jsonObj.put("report_type", 0);
            jsonObj.put("report_day", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The date is passed twice: once inside the body as "report_day" and once as a separate
        // argument to AliClient.
        AliClient.getClockWeekReport(context, jsonObj.toString(), date);
    }

    /**
     * 请求月报告
     *
     * @param context
     * @param userAccount
     * @param reportType
     * @param date
     */
    public static void getClockMonthReport(Context context, String userAccount, int reportType, String date) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount + "_JD");
            // Fixed to 1 for the month report, the counterpart of 0 in getClockWeekReport; this
            // call passes no separate date argument.
            jsonObj.put("report_type", 1);
            jsonObj.put("report_day", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getClockMonthReport(context, jsonObj.toString());
    }
    /**
     * 获取防打鼾设置
     *
     * @param context
     * @param userId
     */
    public static void getAntiSnoreConfByUserId(Context context, int userId) {
        // The snoring methods identify the user by the numeric userId, not the suffixed account,
        // e.g. "user_id=7".
        String param = "user_id=" + userId;
        AliClient.getAntiSnoreConfByUserId(context, param);
    }


    /**
     * 修改防打鼾设置
     *
     * @param context
     * @param user_id
     * @param snoreLevel
     */
    public static void modifyAntiSnoreConf(Context context, int user_id,int snoreLevel) {
        JSONObject jsonObj = new JSONObject();
        try {
            // user_id and snore_level both go out as JSON numbers.
            jsonObj.put("user_id", user_id );
            jsonObj.put("snore_level", snoreLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.modifyAntiSnoreConf(context, jsonObj.toString());
    }





    /**
     * 获取最近打鼾次数
     *
     * @param context
     * @param userId
     * @param startTime
     * @param endTime
     */
    public static void getLastAntiSnoreReport(Context context, int userId,long startTime,long endTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_id", userId);
            // The times are divided by 1000 with integer division, so 90_500 becomes 90 and 1_999
            // becomes 1; any sub-second part is dropped.
            jsonObj.put("start_time", startTime/1000);
            jsonObj.put("end_time", endTime/1000);
            // Unlike most methods, the AliClient call sits inside the try, so a failing put means
            // no request is sent at all.
            AliClient.getLastAntiSnoreReport(context, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log prints the same divided values that were put into the body.
        LogUtil.e("+++start="+startTime/1000+",endTime="+endTime/1000);
    }

    public static void getLastAntiSnoreReportRepeat(Context context, int userId,long startTime,long endTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_id", userId);
            jsonObj.put("start_time", startTime/1000);
            jsonObj.put("end_time", endTime/1000);
            // The body carries the divided times, while the undivided startTime is passed as a
            // separate third argument to AliClient.
            AliClient.getLastAntiSnoreReportRepeat(context, jsonObj.toString(),startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传打鼾录音
     *
     * @param context
     * @param userId
     *  @param file
     */
    public static void uploadSnoreRecording(Context context, File file, int userId) {
        try {
            // Reading the name is wrapped in its own try, so a null file only prints an exception
            // here and does not stop the method.
            LogUtil.e("上传文件file_name" + file.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestParams requestParams = new RequestParams();
        try {
            // "audio" is put before "user_id". If the file put throws, the user id is never added,
            // yet the upload is still sent.
            requestParams.put("audio", file);
            requestParams.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AliClient.uploadSnoreRecording(context, requestParams);
    }

    /**
     * 床板控制接口
     *
     * @param context
     * @param userId
     *  @param commandTag
     */
    public static void IOTBedControl(Context context, int userId, int commandTag) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_id", userId);
            jsonObj.put("command_tag", commandTag);
            // The call is inside the try, so it is skipped if a put fails. commandTag is sent both
            // in the body and as a separate argument.
            AliClient.IOTBedControl(context, jsonObj.toString(),commandTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择床侧
     *
     * @param context
     * @param userAccount
     * @param id
     *  @param bedSide
     */

    public static void selectBedSide(Context context, String userAccount,String id,int bedSide) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_account", userAccount+"_JD");
            jsonObj.put("device_id", id);
            // bedSide is sent as a JSON number alongside the device id and suffixed account.
            jsonObj.put("bed_side", bedSide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.selectBedSide(context, jsonObj.toString());
    }

    /**
     * 获取主页所有信息
     *
     * @param context
     * @param userId
     *  @param type
     */
    public static void getMainInfoV3(Context context, String userId,String date,int type) {

        JSONObject jsonObj = new JSONObject();
        try {
            // Despite its name, the userId parameter is an account string; it is suffixed and sent
            // as "user_account".
            jsonObj.put("user_account", userId+"_JD");
            jsonObj.put("date", date);
            jsonObj.put("clock_in_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getMainInfoV3(context, jsonObj.toString());
    }

    /**
     * @param context
     * @param userId
     */
    public static void postDeleteV3(Context context, int userId) {


        JSONObject jsonObj = new JSONObject();
        try {
            // Only the numeric user id is sent, and the body goes to AliClient.getDeleteV3.
            jsonObj.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AliClient.getDeleteV3(context, jsonObj.toString());
    }



}
