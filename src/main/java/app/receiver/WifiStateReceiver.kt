/*
 * Receives Wi-Fi broadcasts and emits AppEvents.WifiChanged through the event view model: 1 when
 * the state broadcast reports value 1, 0 when the network connects and 2 when it disconnects. Any
 * exception, including the one from a null intent, is caught and printed, so onReceive never
 * throws.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable
import app.ble.AppEvents
import com.belririo.jd_smartbed.app.getEventViewModel
import app.util.CommonUtils

/**
 * wifi状态接收器-网络波动等。
 */
class WifiStateReceiver : BroadcastReceiver() {
    private val noneCode = -1
    private val disconnectedCode = 2
    private val enabledCode = 1

    override fun onReceive(context: Context?, intent: Intent?) {
        /*wifi开启关闭状态*/
        try {
            when {
                CommonUtils.isEqual(intent!!.action, WifiManager.WIFI_STATE_CHANGED_ACTION) -> {
                    // enabledCode is 1, the value of WifiManager.WIFI_STATE_DISABLED; a broadcast
                    // without the extra falls back to 1 and also emits WifiChanged(1).
                    val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, enabledCode)
                    if (state == enabledCode) {//WIFI关闭
                        getEventViewModel().emitWithOldEvent(AppEvents.WifiChanged(1))
                    }
                }
                CommonUtils.isEqual(intent.action, WifiManager.NETWORK_STATE_CHANGED_ACTION) -> {
                    val networkInfo =
                        intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo?
                    networkInfo?.apply {
                        when (state) {
                            NetworkInfo.State.CONNECTED -> {
                                getEventViewModel().emitWithOldEvent(AppEvents.WifiChanged(0))
                            }
                            NetworkInfo.State.DISCONNECTED -> {
                                getEventViewModel().emitWithOldEvent(AppEvents.WifiChanged(disconnectedCode))
                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
