/*
 * Handles Wi-Fi broadcasts in onReceive and turns two kinds of them into events passed to
 * CommonUtils.sendEvent. The radio being switched off becomes event 71. A Wi-Fi link settling into
 * connected or disconnected becomes event 72, with argument 0 or 1. Other actions are ignored, and
 * any exception raised while reading the intent is printed rather than thrown.
 */
package com.belririo.jd_smartbed.util.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.belririo.jd_smartbed.util.CommonUtils;

public class NetStateReceiver extends BroadcastReceiver {
    public static final int NETWORK_NONE = -1;
    /**
     * wifi
     */
    public static final int NETWORK_WIFI = 1;

    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_YES = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (CommonUtils.isEquals(intent.getAction(), WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                //这个监听wifi的打开与关闭，与wifi的连接无关
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                // Only the disabled state sends anything; enabling, enabled and unknown states
                // fall through. A missing extra defaults to disabled, so it also sends event 71.
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        CommonUtils.sendEvent(71, NETWORK_WIFI, "WIFI_STATE_DISABLED");
                        break;
                }
            }
                //这个监听wifi的连接状态即是否连上了一个有效无线路由
            else if (CommonUtils.isEquals(intent.getAction(), WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    //获取联网状态的NetworkInfo 对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    //获取的State对象，则可以获取网络的连接状态
                    NetworkInfo.State state = networkInfo.getState();
                    // Connecting, suspended and other intermediate states send nothing; only the
                    // two settled states produce event 72.
                    if (state == NetworkInfo.State.CONNECTED) {
                        CommonUtils.sendEvent(72, 0, "CONNECTED0");
                    } else if (state == NetworkInfo.State.DISCONNECTED) {
                        CommonUtils.sendEvent(72, 1, "DISCONNECTED-1");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
