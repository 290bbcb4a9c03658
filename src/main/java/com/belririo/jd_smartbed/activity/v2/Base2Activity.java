/*
 * Base class for screens that use xUtils view injection, a cleared toolbar title and a translucent
 * status bar over the ll_out view. While the activity is resumed it is subscribed to EventBus, and
 * every MessageEvent first reaches the receiveEvent hook. Events of type 180 are then stored as
 * splash tips in SPUtils. One loading dialog is created lazily, reused across calls and released
 * in onDestroy. Text size ignores the system font scale.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.BaseToSmallScreen;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.dialog.LoadingDialog;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.BaseView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Subclasses supply the layout that holds toolbar and ll_out. They override receiveEvent instead
 * of subscribing to EventBus themselves.
 */
@SuppressWarnings("all")
public abstract class Base2Activity extends BaseToSmallScreen implements BaseView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.ll_out)
    private View llOut;
    /**
     * Set to this in onCreate, so it is null before that call.
     */
    public Context context;
    /**
     * Created on first showLoadingDialog and set back to null in onDestroy, so later calls build a
     * new one.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the toolbar and llOut fields are read. If the layout lacks
        // either view, the field stays null and the NullPointerException below is caught and
        // logged.
        x.view().inject(this);
        context = this;
        try {
            toolbar.setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            StatusBarUtil.setTranslucentForImageView(this, 0, llOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // resumes harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so events posted while this activity is paused are not delivered
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    @Override
    public  Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // A system font scale of, for example, 1.3 is reset to 1.0 on the shared Resources before
        // they are returned. The update only runs when the scale differs.
        if (config.fontScale != 1.0f){
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void toast(String message) {
        CommonUtils.showToast(this, message);
    }

    @Override
    public void showProgress(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void dismissProgress() {
        dismissLoadingDialog();
    }


    /**
     * Null or empty msg keeps whatever message the dialog already shows.
     */
    public void showLoadingDialog(String msg) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (StringUtils.isNotEmpty(msg)) {
            mLoadingDialog.setMessage(msg);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (null == mLoadingDialog) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            // Nothing is scheduled when the dialog is not showing. The dismissal waits 300 ms on a
            // Handler bound to the calling thread's Looper, so this must be called from a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the dialog may have been released in onDestroy meanwhile
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                }
            }, 300);
        }
    }

    /**
     * Delivered on the main thread. receiveEvent runs for every event before the type switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        receiveEvent(event);
        switch (event.getEventType()) {
            case 180:
                disposeGetSplashTip(event);
                break;
        }
    }

    /*
     * 获取闪屏提示
     * */
    private void disposeGetSplashTip(MessageEvent event) {
        try {
            // Only code 0 is handled. The message must be a JSON array string of objects carrying
            // content_num and content.
            if (event.getCode() == 0) {
                JSONArray jsonArray = new JSONArray((String) event.getMessage());
                // With no stored tip (default -1), the first entry becomes the current one.
                if (-1 == (int) SPUtils.get(this, "splash_tip_code_now", -1)) {
                    SPUtils.put(this, "splash_tip_code_now", jsonArray.getJSONObject(0).getInt("content_num"));
                    SPUtils.put(this, "splash_tip_msg_now", jsonArray.getJSONObject(0).getString("content"));
                }
                // An entry matching the current code refreshes the current tip. Each other entry
                // overwrites the next tip, so the last one wins: current 2 and entries 2, 5, 7
                // leave next at 7.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    if (item.getInt("content_num") == (int) SPUtils.get(this, "splash_tip_code_now", -1)) {
                        SPUtils.put(this, "splash_tip_code_now", item.getInt("content_num"));
                        SPUtils.put(this, "splash_tip_msg_now", item.getString("content"));
                    } else {
                        SPUtils.put(this, "splash_tip_code_next", item.getInt("content_num"));
                        SPUtils.put(this, "splash_tip_msg_next", item.getString("content"));
                    }
                }
                // Stores today's date in yyyy-MM-dd form.
                SPUtils.put(this, "splash_hello_date", DateTime.now().toString("yyyy-MM-dd"));
            }
        } catch (Exception e) {
            // Malformed JSON, or an empty array while no tip is stored, throws here. Keys written
            // before the failure remain, and the date is not updated.
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; subclasses override it to see every received event.
     */
    protected void receiveEvent(MessageEvent event) {
    }
}
