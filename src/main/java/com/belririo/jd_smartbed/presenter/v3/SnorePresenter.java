/*
 * Wraps two anti-snore calls to Client, the sensitivity fetch and its change, and turns each text
 * reply into calls on the SnoreView. A reply is parsed as JSON and branched on its "code" field:
 * 10000 is success, 40001 and 40002 are posted on the event bus as event 252 with the server's
 * msg, and other codes go to the view's failure method with msg. Network failures and bodies that
 * are not valid JSON give fixed failure messages. dataUpload2 passes no handler at all.
 */
package com.belririo.jd_smartbed.presenter.v3;

import android.content.Context;

import com.belririo.jd_smartbed.util.http.Client;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v3.SnoreView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SnorePresenter {

    private SnoreView view;
    private Context context;

    public SnorePresenter(Context ctx, SnoreView view) {
        this.context = ctx;
        this.view = view;
    }

    /**
     * 打鼾灵敏度
     * /api/v1/user/getAntiSnoreConfByUserId
     */
    public void getAntiSnoreConfByUserId(final int type, int userId) {

        Client.getAntiSnoreConfByUserId(userId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtil.d("==http==/api/v1/user/getAntiSnoreConfByUserId fail" + s);
                view.getSnoreInfoFailure("网络出了问题v_v");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    LogUtil.d("==http==  /api/v1/user/getAntiSnoreConfByUserId success" + s);
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (10000 == code) {
                        String data = json.getString("data");
                        // The data field is passed on as a raw string; the view does any further
                        // parsing.
                        view.getSnoreInfoSuccess(type, data);
                    } else if (40001 == code || 40002 == code) {
                        // These two codes go to the event bus instead of the view, so no view
                        // callback runs for them.
                        EventBus.getDefault().post(new MessageEvent(252, 0, json.getString("msg")));
                    } else {
                        view.getSnoreInfoFailure(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    view.getSnoreInfoFailure("网络开小差了");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The night's windows; the answer goes out on the event bus as 246, which the night's screen
     * and service wait for.
     */
    public void dataUpload2(Map<String, Object> param) {
        Client.dataUpload2(param);
    }

    /**
     * 修改灵敏度
     */
    public void modifyAntiLevel(Map<String, Object> param) {
        // The progress shown here is dismissed first thing in both callbacks, before parsing, so a
        // malformed body still hides it.
        view.showProgress("");
        Client.modifyAntiSnoreConf(param, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtil.d("==http== /api/v1/user/modifyAntiSnoreConf fail" + s);
                view.dismissProgress();
                view.modifyAntiLevelFailure("网络出了问题v_v");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    view.dismissProgress();
                    LogUtil.d("==http==  /api/v1/user/modifyAntiSnoreConf success" + s);
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (10000 == code) {
                        view.modifyAntiLevelSuccess();
                    } else if (40001 == code || 40002 == code) {
                        EventBus.getDefault().post(new MessageEvent(252, 0, json.getString("msg")));
                    } else {
                        view.modifyAntiLevelFailure(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    view.modifyAntiLevelFailure("网络开小差了");
                    e.printStackTrace();
                }
            }
        });

    }
}
