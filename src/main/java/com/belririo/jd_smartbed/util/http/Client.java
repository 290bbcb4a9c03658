package com.belririo.jd_smartbed.util.http;

import com.belririo.jd_smartbed.app.App;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * The anti-snore calls that hand the server's answer ({code, msg, data}) to the caller's own
 * handler instead of EventBus; they go the way AliClient sends (host, api/v1/ path, token). The
 * night's windows (dataUpload2) are answered on EventBus as AliClient answers, type 246.
 */
public class Client {
    /**
     * The user id goes in the query string and no body is sent; the server's answer reaches
     * handler, not EventBus.
     */
    public static void getAntiSnoreConfByUserId(int userId, TextHttpResponseHandler handler) {
        AliClient.send(App.instance, "user/getAntiSnoreConfByUserId", "user_id=" + userId, null, handler);
    }

    /** param: user_id and snore_level. */
    public static void modifyAntiSnoreConf(Map<String, Object> param, TextHttpResponseHandler handler) {
        // param becomes the JSON body, with no query string.
        AliClient.send(App.instance, "user/modifyAntiSnoreConf", null, new JSONObject(param).toString(), handler);
    }

    /** param: user_id and the night's windows (volumes, NightVolume). */
    public static void dataUpload2(Map<String, Object> param) {
        // Gson writes the body here, so the NightVolume objects in param are written out as JSON.
        // There is no handler: the answer comes on EventBus as type 246.
        AliClient.post(App.instance, 246, "user/dataUpload2", new Gson().toJson(param));
    }
}
