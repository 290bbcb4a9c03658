package com.belririo.jd_smartbed.util.http;

import android.content.Context;

import com.belririo.jd_smartbed.app.network.NetworkApiKt;
import com.belririo.jd_smartbed.util.SPUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The old screens' HTTP client (loopj), under AliFunction: it sends each request to the app's
 * server and posts the answer on EventBus as a MessageEvent whose type names the request (the
 * type the presenters switch on) and whose code tells how it went:
 * 0 success, the message being the answer's data as text (JSON for an object or a list);
 * -1 success with no data (no clock-in yet, no authorization);
 * 20002 the token expired or is unknown (the server's 40001/40002);
 * 10003, 10006, 20001, 20003, 20004, 50007 the server's own code, which screens test by number;
 * 1 any other refusal; the message is then the server's msg;
 * 2 no usable answer (no connection, an HTTP error, no JSON), with the message "网络开小差了".
 * The host is the program's (NetworkApiKt.getBaseUrl, which reads app.baseUrl first), the paths
 * are under api/v1/, and the token the login stored ("alitoken") goes in the Authorization header.
 */
public class AliClient {
    /**
     * One client serves every request, so its settings apply to all of them.
     */
    static final AsyncHttpClient client = new AsyncHttpClient();

    public static void login(Context context, String json) {
        post(context, 103, "user/login", json);
    }

    /**
     * The token goes in the query here, as well as in the Authorization header every request
     * carries.
     */
    public static void refreshToken(Context context) {
        get(context, 145, "user/refreshToken", "token=" + SPUtils.get(context, "alitoken", ""));
    }

    /** The server keeps accounts with the "_JD" suffix, which getVerCodeV2 leaves to this call. */
    public static void getCode(Context context, String userAccount) {
        get(context, 101, "user/getVerCode", "phone=" + userAccount + "_JD");
    }

    public static void getUserInfo(Context context, String userAccount) {
        get(context, 122, "user/getUserInfo", "user_account=" + userAccount);
    }

    public static void verCode(Context context, String json) {
        post(context, 104, "user/checkVerCode", json);
    }

    public static void initPassword(Context context, String json) {
        post(context, 105, "user/setPassword", json);
    }

    public static void resetPassword(Context context, String json) {
        post(context, 106, "user/resetPassword", json);
    }

    public static void requestAllBedType(Context context) {
        get(context, 117, "bed/requestAllBedType", null);
    }

    public static void requestBindInfo(Context context, String userAccount) {
        get(context, 111, "user/bed/requestBindInfo", "user_account=" + userAccount);
    }

    public static void requestSelectBedSideInfo(Context context, String userAccount) {
        get(context, 110, "user/bed/requestSelectBedSideInfo", "user_account=" + userAccount);
    }

    /** The type screen hands the answer on as the bed's info, which the server sends under bed_info. */
    public static void modifyBedType(Context context, String json) {
        send(context, "bed/modifyBedType", null, json, new Answer(112) {
            @Override
            Object data(Object data) {
                // A data without bed_info gives null, and so code -1.
                return data instanceof JSONObject ? ((JSONObject) data).opt("bed_info") : data;
            }
        });
    }

    public static void addBind(Context context, String json) {
        post(context, 109, "user/bed/bindBed", json);
    }

    public static void unBind(Context context, String json) {
        post(context, 108, "user/bed/unbindBed", json);
    }

    public static void selectBed(Context context, String json) {
        post(context, 113, "user/bed/selectBed", json);
    }

    public static void unSelectBed(Context context, String json) {
        post(context, 119, "user/bed/unSelectBed", json);
    }

    public static void requestAlarmClock(Context context, String param) {
        get(context, 132, "user/requestAlarmClock", param);
    }

    public static void cancelAlarmClock(Context context, String param) {
        get(context, 133, "user/cancelAlarmClock", param);
    }

    public static void modifyAlarmClock(Context context, String json) {
        post(context, 142, "user/modifyAlarmClock", json);
    }

    public static void addAlarmClock(Context context, String json) {
        post(context, 131, "user/addAlarmClock", json);
    }

    /** The number typed in by hand; applyAuth sends the scanned one to the same endpoint. */
    public static void setAuthorization(Context context, String json) {
        // Type 158, against applyAuth's 162, keeps the two answers apart.
        post(context, 158, "user/authorization/apply", json);
    }

    /** deviceNames: the device names found nearby, joined by commas. */
    public static void requestAllBed(Context context, String deviceNames) {
        get(context, 159, "bed/requestBedBind", "device_ids=" + deviceNames);
    }

    public static void modifyBedCustomName(Context context, String json) {
        post(context, 160, "bed/modifyBedCustomName", json);
    }

    public static void uploadHeadPortrait(Context context, RequestParams params) {
        send(context, "user/uploadHeadPortrait", null, params, new Answer(161));
    }

    public static void applyAuth(Context context, String json) {
        post(context, 162, "user/authorization/apply", json);
    }

    /**
     * The server lists the bed's authorizations, all given by its owner (apply_account); the
     * screen reads one of them, and no authorization at all as code -1.
     */
    public static void getAuthInfo(Context context, String json) {
        send(context, "user/authorizationList/info", null, json, new Answer(165) {
            @Override
            Object data(Object data) {
                // An empty list gives null from opt(0), and so code -1.
                return data instanceof JSONArray ? ((JSONArray) data).opt(0) : data;
            }
        });
    }

    public static void requestBedInfo(Context context, String json) {
        post(context, 166, "user/bed/requestBedInfo", json);
    }

    public static void getAuthNumber(Context context, String json) {
        post(context, 167, "user/authorization/getNumber", json);
    }

    /** The server's getNumber always hands out a new number and ends the old one. */
    public static void refreshAuthNumber(Context context, String json) {
        // Same endpoint as getAuthNumber; type 190 keeps a refresh apart from a first fetch.
        post(context, 190, "user/authorization/getNumber", json);
    }

    public static void modifyRestTime(Context context, String json) {
        post(context, 168, "user/modifyRestTime", json);
    }

    public static void modifyUserInformation(Context context, String json) {
        post(context, 169, "user/modifyUserInformation", json);
    }

    public static void getClockIn(Context context, String json) {
        post(context, 171, "user/getClockIn", json);
    }

    public static void clockIn(Context context, String json) {
        post(context, 172, "user/clockIn", json);
    }

    public static void getAllVersion(Context context, String param) {
        get(context, 174, "about/getAllVersion", param);
    }

    public static void getNewVersion(Context context, String param) {
        get(context, 175, "about/getNewVersion", param);
    }

    public static void getWakeShare(Context context, String json) {
        post(context, 176, "about/getWakeShare", json);
    }

    public static void getSleepShare(Context context, String json) {
        post(context, 177, "about/getSleepShare", json);
    }

    public static void getSleepTip(Context context, String json) {
        post(context, 179, "about/getSleepTip", json);
    }

    public static void getWakeTip(Context context, String json) {
        post(context, 178, "about/getWakeTip", json);
    }

    public static void getSplashTip(Context context, String json) {
        post(context, 180, "about/getSplashTip", json);
    }

    public static void modifyMemoryLocation(Context context, String json) {
        post(context, 187, "bed/modifyMemoryLocation", json);
    }

    public static void getMemoryLocation(Context context, String json) {
        post(context, 189, "bed/getMemoryLocation", json);
    }

    public static void cancelAuth(Context context, String json) {
        post(context, 191, "user/authorization/cancelAuth", json);
    }

    public static void changeAlarmStatus(Context context, String json) {
        post(context, 194, "user/changeAlarmStatus", json);
    }

    public static void getClockPK(Context context, String json) {
        post(context, 196, "user/getClockPK", json);
    }

    /** date: the day asked for, which the body also carries as report_day. */
    public static void getClockWeekReport(Context context, String json, String date) {
        post(context, 197, "user/getClockWeekReport", json);
    }

    public static void getClockMonthReport(Context context, String json) {
        post(context, 198, "user/getClockMonthReport", json);
    }

    public static void getAntiSnoreConfByUserId(Context context, String param) {
        get(context, 212, "user/getAntiSnoreConfByUserId", param);
    }

    public static void modifyAntiSnoreConf(Context context, String json) {
        post(context, 211, "user/modifyAntiSnoreConf", json);
    }

    public static void getLastAntiSnoreReport(Context context, String json) {
        post(context, 213, "user/getLastAntiSnoreReport", json);
    }

    /** A success carries the night's start (ms) back, so the caller can drop that stored night. */
    public static void getLastAntiSnoreReportRepeat(Context context, String json, final long startTime) {
        // Type 214, not 213, so this answer is told apart from getLastAntiSnoreReport's.
        send(context, "user/getLastAntiSnoreReport", null, json, new Answer(214) {
            @Override
            void post(int code, Object message) {
                super.post(code, code == 0 ? String.valueOf(startTime) : message);
            }
        });
    }

    public static void uploadSnoreRecording(Context context, RequestParams params) {
        send(context, "user/uploadSnoreRecording", null, params, new Answer(207));
    }

    /** The answer carries the command back ("0" intervene, "1" flatten), whatever its code. */
    public static void IOTBedControl(Context context, String json, final int commandTag) {
        send(context, "bed/IOTBedControl", null, json, new Answer(215) {
            @Override
            void post(int code, Object message) {
                // The code still tells success from failure; only the message is replaced.
                super.post(code, String.valueOf(commandTag));
            }
        });
    }

    public static void selectBedSide(Context context, String json) {
        post(context, 239, "user/bed/selectBedSide", json);
    }

    public static void getMainInfoV3(Context context, String json) {
        post(context, 242, "user/getMainInfoV3", json);
    }

    public static void getDeleteV3(Context context, String json) {
        post(context, 243, "user/getDeleteV3", json);
    }

    /**
     * Each call has its own type, even where two share a path, so a screen can tell the answers
     * apart.
     */
    static void get(Context context, int type, String path, String query) {
        send(context, path, query, null, new Answer(type));
    }

    static void post(Context context, int type, String path, String json) {
        send(context, path, null, json, new Answer(type));
    }

    /**
     * Sends one request with the stored token: a GET when there is no body, else a POST of the
     * JSON text or of the form (multipart when it holds a file). query is a ready query string.
     */
    static void send(Context context, String path, String query, Object body, ResponseHandlerInterface handler) {
        // getBaseUrl must end with "/". query is put in as it is, so callers encode their own
        // values.
        String url = NetworkApiKt.getBaseUrl() + "api/v1/" + path + (query == null ? "" : "?" + query);
        // An empty stored token still sends the header, empty.
        Header[] headers = {new BasicHeader("Authorization", String.valueOf(SPUtils.get(context, "alitoken", "")))};
        if (body == null) {
            client.get(context, url, headers, null, handler);
        } else if (body instanceof RequestParams) {
            client.post(context, url, headers, (RequestParams) body, null, handler);
        } else {
            // APPLICATION_JSON carries UTF-8, so Chinese text in the body is sent as UTF-8.
            client.post(context, url, headers, new StringEntity((String) body, ContentType.APPLICATION_JSON),
                    "application/json", handler);
        }
    }

    /** Posts the answer to one request as a MessageEvent of its type (codes: see the class). */
    static class Answer extends TextHttpResponseHandler {
        final int type;

        Answer(int type) {
            this.type = type;
        }

        @Override
        public void onSuccess(int status, Header[] headers, String body) {
            try {
                JSONObject json = new JSONObject(body);
                // A body without a numeric code throws here and, like a body that is not JSON, is
                // answered as code 2.
                int code = json.getInt("code");
                // data() sees only a success's data, so the overrides never handle an error body.
                Object data = code == 10000 ? data(json.opt("data")) : null;
                if (code != 10000) {
                    post(eventCode(code), json.optString("msg"));
                } else if (data == null || data == JSONObject.NULL) {
                    post(-1, json.optString("msg"));
                } else {
                    // An object or list becomes JSON text, a plain value its own text.
                    post(0, data.toString());
                }
            } catch (JSONException e) {
                onFailure(status, headers, body, e);
            }
        }

        @Override
        public void onFailure(int status, Header[] headers, String body, Throwable error) {
            LogUtil.e("==http== " + type + " failed: " + status + " " + error);
            // The status is 0 when no answer came at all.
            post(2, "网络开小差了");
        }

        /** The part of a success's data that the screen reads. */
        Object data(Object data) {
            return data;
        }

        void post(int code, Object message) {
            // EventBus delivers on the posting thread unless a subscriber asks for another.
            EventBus.getDefault().post(new MessageEvent(type, code, message));
        }

        static int eventCode(int serverCode) {
            if (serverCode == 40001 || serverCode == 40002) return 20002;
            boolean named = serverCode == 10003 || serverCode == 10006 || serverCode == 50007
                    || serverCode == 20001 || serverCode == 20003 || serverCode == 20004;
            // E.g. server code 40002 gives 20002, and 10005 gives 1.
            return named ? serverCode : 1;
        }
    }
}
