/*
 * Application entry point that, on create, sets up MMKV storage, publishes itself and four shared
 * view models through its companion, registers the LoadSir page states, enables debug logging
 * unless the build is RELEASE, runs AppInitializer, configures crash-restart handling and finally
 * starts Bluetooth and crash reporting. The companion fields are valid only after onCreate has
 * run, and AppKt's getters read them. Realm is set up separately through initRealm.
 */
package com.belririo.jd_smartbed.app

import androidx.multidex.MultiDex
import ble.BleManager
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.belririo.jd_smartbed.app.event.AppViewModel
import com.belririo.jd_smartbed.app.event.EventViewModel
import com.belririo.jd_smartbed.app.weight.loadCallBack.EmptyBleCallback
import com.belririo.jd_smartbed.app.weight.loadCallBack.EmptyCallback
import com.belririo.jd_smartbed.app.weight.loadCallBack.EmptyWifiCallback
import com.belririo.jd_smartbed.app.weight.loadCallBack.ErrorCallback
import com.belririo.jd_smartbed.app.weight.loadCallBack.LoadingCallback
import com.belririo.jd_smartbed.ui.activity.ErrorActivity
import com.belririo.jd_smartbed.ui.activity.WelcomeActivity
import com.belririo.jd_smartbed.viewmodel.request.BleViewModel
import com.belririo.jd_smartbed.viewmodel.request.WiFiViewModel
import com.belririo.jetpackmvvm.base.BaseApp
import com.belririo.jetpackmvvm.ext.util.LogUtils
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import io.realm.Realm
import startup.AppInitializer

class App : BaseApp() {

    /**
     * Process-wide holders assigned in onCreate; reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: App
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var appViewModelInstance: AppViewModel
        lateinit var bleViewModelInstance: BleViewModel
        lateinit var wifiViewModelInstance: WiFiViewModel
        /**
         * Only RELEASE turns LogUtils debug output off; TEST and DEV both enable it.
         */
        var buildType = BuildType.RELEASE
    }

    /**
     * 初始化蓝牙和崩溃上报
     */
    private fun initServices() {
        // Needs instance, which is why initServices runs at the end of onCreate.
        BleManager.getInstance().init(instance)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }


    /**
     * 初始化 Realm: the older version's start calls it once the agreement is accepted.
     */
    fun initRealm() {
        // onCreate does not call this, so Realm is usable only after some caller has run it.
        Realm.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        //记得把路径用斜线隔开
        MMKV.initialize("${filesDir.absolutePath}/mmkv")
        instance = this


        // Each view model is taken from the provider once and kept in the companion for the whole
        // process.
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel::class.java)
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
        bleViewModelInstance = getAppViewModelProvider().get(BleViewModel::class.java)
        wifiViewModelInstance = getAppViewModelProvider().get(WiFiViewModel::class.java)
        MultiDex.install(this)
        //初始化 LoadSir
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(EmptyBleCallback())
            .addCallback(EmptyWifiCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
        //设置log输出
        LogUtils.setDebug(buildType != BuildType.RELEASE)
        AppInitializer.initialize(this)
        // On a crash the library uses ErrorActivity as its error screen and WelcomeActivity for
        // restarts, hides details and the restart button, tracks activities and requires 2000 ms
        // between handled crashes.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(WelcomeActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .apply()
        initServices()
    }

    enum class BuildType {
        RELEASE, TEST, DEV
    }


}
