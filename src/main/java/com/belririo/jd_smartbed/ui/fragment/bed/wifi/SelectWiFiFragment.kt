/*
 * Drives the screen where the user types the home WiFi password before adding a smart bed. On
 * every resume, and on WiFi-change events while resumed, it checks the phone's WiFi and either
 * shows the current SSID in the footer or offers to open WiFi settings. The continue action checks
 * location permission, showing an explanation popup first if needed, then checks that GPS is on.
 * It then navigates to the search screen and copies the typed password into the app-wide view
 * model. The resumed flag, set by refreshWifiState and cleared in onPause, decides whether
 * WiFi-change events trigger a recheck.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.wifi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentSelectWifiBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.viewmodel.view.SelectWiFiViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import app.ble.AppEvents
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.CommonUtils
import network.NetworkUtils
import app.util.ScreenUtils

class SelectWiFiFragment : BaseFragment<SelectWiFiViewModel, FragmentSelectWifiBinding>() {

    /**
     * True once refreshWifiState has run after a resume and false after onPause, so WifiChanged
     * events are ignored until the first check of each resume has finished.
     */
    private var resumed = false
    /**
     * Bound to the main looper, so checkRunnable runs refreshWifiState on the UI thread when it
     * fires.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val checkRunnable = Runnable {
        refreshWifiState()
    }

    /**
     * If no activity can handle the WiFi settings intent, startActivity throws and a toast asks
     * the user to change WiFi manually.
     */
    private fun openWifiSettings() {
        try {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            CommonUtils.showToast("暂不支持自动跳转，请前往设置见面更换WiFi")
            e.printStackTrace()
        }
    }

    /**
     * Holds the fragment so the permission explanation popup can start the request; only the
     * confirm button does anything, and other view ids fall through.
     */
    private class LocationSettingsClickListener(private val fragment: SelectWiFiFragment) :
        ConfirmHasTitlePopup.ConfirmClickListener {
        override fun onAction(v: View?) {
            when (v?.id) {
                R.id.tvConfirm -> {
                    fragment.requestLocationPermission()
                }
            }
        }
    }

    /**
     * Callers reach this only after location permission is granted. With GPS off it shows the
     * location dialog instead of navigating. Exceptions, such as requireContext failing on a
     * detached fragment, are printed and swallowed.
     */
    private fun checkWifiAndNavigate() {
        try {
            if (CommonUtils.isGpsEnabled(requireContext())) {
                nav().navigateAction(R.id.action_selectWiFiFragment_to_searchWifiFragment)
                // Runs after the navigate call, copying the password field into the shared
                // wifiPassword value.
                getAppViewModel().wifiPassword.value = mViewModel.password.get()
            } else {
                showLocationDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestLocationPermission() {
        // 距上次拒绝定位权限满3天才再次申请
        if (((System.currentTimeMillis() - getAppViewModel().permissionDeniedTime.value) / 1000 / 3600 / 24).toInt() >= 3) {
            XXPermissions.with(context)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is false when only some of the requested permissions were granted;
                        // the user then gets the settings hint instead of proceeding.
                        if (all) {
                            checkWifiAndNavigate()
                        } else {
                            CommonUtils.showToast(
                                "请前往设置-应用-" + requireContext().resources.getString(R.string.app_name) + "-权限中开启定位权限，以正常使用配网、遥控等功能"
                            )
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // Recording the denial time starts the three-day wait checked above.
                        getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                        CommonUtils.showToast(
                            "请前往设置-应用-" + requireContext().resources.getString(R.string.app_name) + "-权限中开启定位权限，以正常使用配网、遥控等功能"
                        )
                    }
                })
        } else {
            CommonUtils.showToast(
                "请前往设置-应用-" + requireContext().resources.getString(R.string.app_name) + "-权限中开启定位权限，以正常使用配网、遥控等功能"
            )
        }
    }

    /**
     * Both checks must pass: the WiFi transport is connected and the network reports connected;
     * otherwise the not-connected prompt is shown. resumed is set to true whatever the outcome,
     * even after an exception.
     */
    private fun refreshWifiState() {
        try {
            if (CommonUtils.isWifiConnected(requireContext())) {
                if (NetworkUtils.isConnected(requireActivity())) {
                    // Passing true shows nothing; it only keeps the dialog method as the single
                    // branch point.
                    showWifiNotConnectedDialog(true)
                    // The placeholder SSID returned when the name can't be read is shown as an
                    // empty footer rather than as that text.
                    val ssid = if (CommonUtils.getWifiSsid(requireActivity())
                            .contains("<unknown ssid>")
                    ) "" else CommonUtils.getWifiSsid(requireActivity())
                    showSsid(ssid)
                } else {
                    showWifiNotConnectedDialog(false)
                }
            } else {
                showWifiNotConnectedDialog(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resumed = true
    }

    private fun showSsid(ssid: String) {
        try {
            // Ensures the footer is written on the UI thread whichever thread calls this.
            ThreadUtils.runOnUiThread {
                binding.footerView.setText(ssid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GPS-off prompt; confirm opens the system location source settings, and the cancel branch
     * adds no action of its own.
     */
    private fun showLocationDialog() {
        val builder = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
        builder.maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "温馨提示",
                    "安睡床伴 需要您“开启定位”服务进行连接，您可以在设置里面打开。",
                    "去设置",
                    "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            when (v?.id) {
                                R.id.tvCancel -> {}
                                R.id.tvConfirm -> {
                                    try {
                                        val intent =
                                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    })
            )
            .show()

    }

    /**
     * Only false builds and shows a popup. Each call with false creates a new one, so returning to
     * the screen while still disconnected prompts again.
     */
    private fun showWifiNotConnectedDialog(state: Boolean) {
        if (!state) {
            try {
                val builder = XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                builder.maxWidth(ScreenUtils.getScreenWidth(context) as Int)
                    .hasShadowBg(false)
                    .asCustom(
                        ConfirmHasTitlePopup(
                            context,
                            0,
                            "WiFi未连接",
                            "您的手机还没有连接WiFi，需连接后才能添加智能电动床，是否去连接？",
                            "去连接",
                            "取消",
                            object : ConfirmHasTitlePopup.ConfirmClickListener {
                                override fun onAction(v: View?) {
                                    when (v?.id) {
                                        R.id.tvConfirm -> {
                                            try {
                                                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                                                startActivity(intent)
                                            } catch (e: Exception) {
                                                CommonUtils
                                                    .showToast("暂不支持自动跳转，请前往设置见面更换WiFi")
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            })
                    )
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds the view model and the WiFiActions listener for the layout, pads the overlay view
     * under the status bar, and wires the toolbar back arrow to navigateUp.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
        binding.listener = WiFiActions()
        ImmersionBar.setTitleBar(this, binding.overlayView)
        //初始化标题
        binding.root.findViewById<CenterTitleToolbar>(R.id.toolbar)
            .setupToolbar("输入WiFi密码") {
                nav().navigateUp()
            }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every return, so WiFi changes made in system settings while the screen was
        // hidden are picked up.
        refreshWifiState()
    }

    override fun createObserver() {
        // flowWithLifecycle with RESUMED collects events only while the fragment is resumed,
        // cancelling on pause and restarting on resume.
        lifecycleScope.launchWhenCreated {
            launch {
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                    .collect { event ->
                        when (event) {
                            is AppEvents.WifiChanged -> {
                                if (!resumed) return@collect
                                // Each event posts another delayed check without removing earlier
                                // ones, so a burst of events leads to several refreshes about 500
                                // ms later.
                                handler.postDelayed(checkRunnable, 500)
                            }
                            is AppEvents.KeyboardEvent -> {
                                // Waits 100 ms after the keyboard event before scrolling the
                                // scroll view to its bottom, giving the layout time to settle.
                                delay(100)
                                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                            }
                            else -> {}
                        }

                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Set as the binding's listener in initView; its members reach the fragment through the
     * inner-class reference.
     */
    inner class WiFiActions {
        /**
         * Mirrors the toggle's checked state into showPassword.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.showPassword.set(isChecked)
        }

        val checkedListener get() = checkedChangeListener

        /**
         * Empties the password field in the view model.
         */
        fun clearSsid() {
            mViewModel.password.set("")
        }


        fun openWifiSettings() {
            this@SelectWiFiFragment.openWifiSettings()
        }

        /**
         * With permission already granted it goes straight to the GPS check. Otherwise it shows an
         * explanation popup, 48 pixels narrower than the screen, whose confirm button starts
         * requestLocationPermission.
         */
        fun checkLocationPermission() {
            //检查是否有定位权限
            if (XXPermissions.isGranted(
                    context,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                checkWifiAndNavigate()
            } else {
                val builder = XPopup.Builder(context)
                    .maxWidth((ScreenUtils.getScreenWidth(context) as Int) - 48)
                builder.asCustom(
                    ConfirmHasTitlePopup(
                        context,
                        0,
                        "权限说明",
                        "${resources.getString(R.string.app_name)}需要定位权限来正常使用配网、遥控等功能",
                        resources.getString(R.string.confirm),
                        "取消",
                        LocationSettingsClickListener(this@SelectWiFiFragment)
                    )
                )
                    .show()

            }
        }
    }
}
