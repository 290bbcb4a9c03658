/*
 * Guides the first step of bed network setup: it shows a looping tutorial video, highlights four
 * phrases of the instruction text in the primary color, and moves on to WiFi selection only after
 * a chain of checks passes. The chain runs location permission, then the location service, then
 * WiFi with network type 1, and any failed step opens a popup instead of advancing. The app-wide
 * view model stores the time of the last permission denial, which decides between a rationale
 * popup and a settings dialog.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.wifi

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.ui.TextItem
import com.belririo.jd_smartbed.databinding.FragmentConnectOneBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import app.util.CommonUtils
import app.util.ScreenUtils
import app.util.SpanBuilder

class ConnectedOneFragment : BaseFragment<BaseViewModel, FragmentConnectOneBinding>() {
    /**
     * Bound to the layout as its listener in initView. Each call re-runs the whole check chain
     * from the permission step, so a retry always reflects the current permission, location and
     * WiFi state.
     */
    inner class RetryLocationCallback {
        fun retryLocationCheck() {
            checkLocationPermission()
        }
    }

    override fun lazyLoadData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.listener = RetryLocationCallback()
        // Lets ImmersionBar adjust the divider for the status bar height so the title area sits
        // below it.
        ImmersionBar.setTitleBar(this, binding.divider)
        //设置标题
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("智能床配网") {
            nav().navigateUp()
        }

        // 设置文字样式
        val item = TextItem("根据视频提示：", "同时","长按遥控器“","脚部上升",
            "”与“","脚部下降", "”按键(约5秒左右)，当听到连续的“哔 哔 哔 哔 哔(5声)“后松开按键。","")
        // Concatenates the eight TextItem parts in the order value, unit, value2, unit2, value3,
        // unit3, value4, unit4. The span offsets below are measured against this exact order, so
        // reordering the appends shifts every highlight.
        val sb = SpannableStringBuilder()
        sb.append(item.value)
            .append(item.unit)
            .append(item.value2)
            .append(item.unit2)
            .append(item.value3)
            .append(item.unit3)
            .append(item.value4)
            .append(item.unit4)
        // Colors four ranges with the primary color. Each range starts at a cumulative length from
        // TextItem plus the next value length and ends at the next cumulative length. The text
        // view is updated only when build returns a non-null result.
        SpanBuilder(sb)
            .setSpan(context, item.valueLength, item.firstLength, ContextCompat.getColor(appContext, R.color.colorPrimary))
            .setSpan(context, item.firstLength + item.value2Length, item.firstAndSecondLength, ContextCompat.getColor(appContext, R.color.colorPrimary))
            .setSpan(context, item.firstAndSecondLength + item.value3Length, item.frontThreeLength, ContextCompat.getColor(appContext, R.color.colorPrimary))
            .setSpan(context, item.frontThreeLength + item.value4Length, item.allLength, ContextCompat.getColor(appContext, R.color.colorPrimary))
            .build()?.let { spanned ->
                binding.secondaryText.text = spanned
            }

        // Playback starts as soon as the view is built. onPause and onResume below then pause and
        // restart it with the fragment's lifecycle.
        playTutorialVideo()
    }
    /**
     * Entry point of the check chain. If both location permissions are already granted, it goes
     * straight to the location-service check; otherwise it looks at how long ago the last denial
     * was recorded.
     */
    private fun checkLocationPermission() {
        if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            checkWifiConnection()
        } else {
            val lastDeniedTime = getAppViewModel().permissionDeniedTime.value
            // Milliseconds since the last recorded denial, turned into whole days by integer
            // division. For example, 50 hours gives 2 and falls to the settings dialog, while 80
            // hours gives 3 and shows the rationale popup.
            val time = System.currentTimeMillis() - lastDeniedTime
            //大于三天
            if ((time / 1000 / 3600 / 24).toInt() >= 3) {
                // The rationale popup requests permission only when its confirm button is pressed;
                // cancel just closes it. Its maximum width is the screen width minus 48.
                com.lxj.xpopup.XPopup
                    .Builder(context)
                    .maxWidth((ScreenUtils.getScreenWidth(context) as Int) - 48)
                    .asCustom(
                        ConfirmHasTitlePopup(
                            context,
                            0,
                            "权限说明",
                            resources.getString(R.string.app_name) + "需要开启定位权限来正常使用床连接等功能",
                            resources.getString(R.string.confirm),
                            "取消",
                            object : ConfirmHasTitlePopup.ConfirmClickListener {
                                override fun onAction(v: View?) {
                                    when (v?.id) {
                                        R.id.tvCancel -> {}
                                        R.id.tvConfirm -> {
                                            requestLocationPermission()
                                        }
                                    }
                                }
                            }
                        )
                    )
                    .show()
            } else {
                // Within three days of a denial, no new request is made and the user is pointed to
                // system settings instead.
                showPermissionDialog()
            }
        }
    }
    /**
     * Asks for both location permissions. A full grant continues the chain, while a partial grant
     * or a denial opens the settings dialog. Only a denial stores the current time as the new
     * denial time, which restarts the three-day wait.
     */
    private fun requestLocationPermission() {
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        checkWifiConnection()
                    } else {
                        showPermissionDialog()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                    showPermissionDialog()
                }
            })
    }
    /**
     * The location service must be on before WiFi is checked. Any exception from these checks is
     * printed and ends the chain with no dialog.
     */
    private fun checkWifiConnection() {
        try {
            if (!CommonUtils.isGpsEnabled(requireContext())) {
                showLocationServiceDialog()
            } else {
                proceedIfWifiReady()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Confirm opens the system location source settings, and a failure to start that screen is
     * only printed. This popup does not re-run the checks itself, so the retry callback has to be
     * triggered again.
     */
    private fun showLocationServiceDialog(){
        com.lxj.xpopup.XPopup
            .Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "温馨提示",
                    "安睡宝 需要您“开启定位”服务进行连接，您可以在设置里面打开。",
                    "去设置",
                    "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            when (v?.id) {
                                R.id.tvCancel -> {
                                }
                                R.id.tvConfirm -> {
                                    try {
                                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }
                    }
                )
            )
            .show()
    }
    /**
     * Navigates only when WiFi is reported as connected and the network type equals 1. If either
     * check fails, the WiFi dialog is shown instead.
     */
    private fun proceedIfWifiReady() {
        // 判断网络状态
        if (CommonUtils.isWifiConnected(requireContext()) && CommonUtils.getNetworkType(requireContext()) == 1) {
            nav().navigateAction(R.id.action_connectedOneFragment_to_selectWiFiFragment)
        } else {
            showWifiNotConnectedDialog()
        }
    }
    /**
     * Confirm opens the system WiFi settings. Unlike the location dialog, a failure to start that
     * screen also shows a toast asking the user to change WiFi manually.
     */
    private fun showWifiNotConnectedDialog(){
        com.lxj.xpopup.XPopup
            .Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .hasShadowBg(false)
            .asCustom(
                ConfirmHasTitlePopup(
                    context, 0, "WiFi未连接", "您的手机还没有连接WiFi，需连接后才能添加智能电动床，是否去连接？", "去连接", "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            when (v?.id) {
                                R.id.tvCancel -> {

                                }
                                R.id.tvConfirm -> {
                                    try {
                                        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        CommonUtils.showToast("暂不支持自动跳转，请前往设置见面更换WiFi")
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                )
            )
            .show()

    }
    /**
     * Fallback for a recent denial, a partial grant or a fresh denial. Confirm opens the app's
     * permission settings page for the permissions listed in locationPermissions.
     */
    private fun showPermissionDialog() {
        com.lxj.xpopup.XPopup
            .Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .hasShadowBg(false)
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "权限申请",
                    "在设置-应用-" + resources.getString(R.string.app_name) + "-权限中开启定位权限，以正常校验WIFI信息和配网等功能",
                    "去设置",
                    "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            when (v?.id) {
                                R.id.tvCancel -> {

                                }
                                R.id.tvConfirm -> {
                                    XXPermissions.startPermissionActivity(context, locationPermissions)
                                }
                            }
                        }
                    }
                )
            )
            .show()
    }
    /**
     * Property initializers run at construction, so this array is set before any popup callback
     * reads it, even though it is declared below showPermissionDialog.
     */
    private val locationPermissions = arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)

    /**
     * Loads the tutorial from a remote path and starts playback at once. The completion listener
     * restarts the same player, so the video loops until the view is destroyed.
     */
    private fun playTutorialVideo() {
        val videoUrl = "https://download.example/e_bed/video/goodBed/DistributionNetwork_JD_V2.mp4"
            binding.videoView.setVideoPath(videoUrl)
            binding.videoView.requestFocus()
            binding.videoView.start()

        binding.videoView.setOnCompletionListener { mp -> startVideo(mp) }
    }

    /**
     * 播放视频
     *
     * @param mp MediaPlayer
     */
    private fun startVideo(mp: MediaPlayer) {
        mp.start()
    }

    /**
     * Stops playback and suspends the VideoView to release the player before calling the
     * superclass.
     */
    override fun onDestroyView() {
        LogUtils.e("ConnectedOneFragment===onDestroyView")
        binding.videoView.stopPlayback()
        binding.videoView.suspend()
        super.onDestroyView()
    }
    override fun onPause() {
        LogUtils.e("ConnectedOneFragment===onPause")
        binding.videoView.pause()
        super.onPause()
    }

    /**
     * Calls start on every resume, including the first one right after initView has already
     * started playback. Because onPause pauses the video, it does not keep playing while the
     * fragment is paused.
     */
    override fun onResume() {
        LogUtils.e("ConnectedOneFragment===onResume")
        binding.videoView.start()
        super.onResume()
    }
}
