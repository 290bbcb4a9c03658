/*
 * A broadcast receiver that re-arms itself. Each time it receives a broadcast, it logs the time
 * and schedules an exact alarm that sends the same broadcast to this receiver three minutes later,
 * so each delivery sets up the next one.
 */
package com.belririo.jd_smartbed.ui.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.blankj.utilcode.util.LogUtils
import com.belririo.jetpackmvvm.base.appContext

class SnoreReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        LogUtils.e("onReceive==" + System.currentTimeMillis())
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Request code 0 and an explicit intent for this class give the same PendingIntent on
        // every pass. From Android 12 onward, a mutability flag is required, so FLAG_IMMUTABLE is
        // used there.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(
                appContext,
                SnoreReceiver::class.java
            ), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The wakeup alarm can fire in idle mode. The trigger time is now plus 3 × 60 × 1000 =
        // 180000 ms.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + 3 * 60L * 1000,
            pendingIntent
        )
        LogUtils.e("onReceive==接受广播事件 ====> 开启循环动作1")
    }
}
