/*
 * Runs the camera QR scan screen for adding a bed. A RemoteView fills the preview frame with a
 * centred 300 dp recognition box, and any scanned or album-picked code that starts with
 * bedCodePrefix is passed to RequestBedViewModel.requestBeds. The collectors in createObserver
 * then drive the rest: an unbound first bed in searchFlow triggers a BLE connect, and a connected
 * BleStatusEvent triggers addBindAndSelect. A non-null selectFlow result becomes selectedBed, and
 * the screen then navigates to the bed name screen. scanView must get onCreate in initView before
 * use, and each lifecycle override forwards to it.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.ble

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.databinding.FragmentSearchQrcodeBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import app.ble.AppEvents
import app.ble.BleCommand
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import media.pickMedia
import app.util.CommonUtils

class QrCodeFragment : BaseFragment<BaseViewModel, FragmentSearchQrcodeBinding>() {

    /**
     * The screen size lives in the companion, so every instance shares it and each initView
     * replaces it.
     */
    companion object {
        private const val TAG = "DefinedActivity"

        private val scanResultKey = "scanResult"

        /**
         * Every bed's QR code starts with this, whether the camera or an album photo reads it.
         */
        private const val bedCodePrefix = "KSBT01C0"

        /**
         * 扫描框默认宽高
         */
        private val scanSizeDp = 300


        /**
         * 预览流width
         */
        private var screenWidth = 0

        /**
         * 预览流height
         */
        private var screenHeight = 0
    }

    // 定义扫描View
    private var scanView: RemoteView? = null

    /**
     * Scoped to this fragment, so its searchFlow and selectFlow are the ones collected in
     * createObserver.
     */
    private val viewModel: RequestBedViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.fragment = ClickHandler()
        ImmersionBar.setTitleBar(this, binding.overlayView)
        // 获取手机屏幕参数，宽、高、密度
        val dm = resources.displayMetrics
        val density = dm.density
        // These are raw pixel sizes written into the shared companion fields, and the recognition
        // box below is computed from them.
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // 定义扫描框
        val density2 = scanSizeDp * density
        // 扫码框的位置，此范围内进行光线识别和图像识别
        val rect = Rect()
        // 扫描框居中显示
        rect.left = (screenWidth / 2 - density2 / 2).toInt()
        // The box is centred with density2 pixels per side. At 1080x2340 px and density 3,
        // density2 is 900, so left 90, right 990, top 720 and bottom 1620.
        rect.right = (screenWidth / 2 + density2 / 2).toInt()
        rect.top = (screenHeight / 2 - density2 / 2).toInt()
        rect.bottom = (screenHeight / 2 + density2 / 2).toInt()

        // 初始化scanView，设置参数,参数说明见 RemoteView.Builder
        scanView = RemoteView.Builder().setContext(activity).setBoundingBox(rect).setFormat(0)
            .build()

        // 关键：调用view的onCreate才可以正常使用
        scanView?.onCreate(savedInstanceState)

        // 设置扫描结果回调，注册结果回调监听，如果需要光线回调，则需再注册一个，其他事件类似的注册。
        scanView?.setOnResultCallback { result ->
            handleScanResult(this@QrCodeFragment, result)
        }

        scanView?.setOnLightVisibleCallback { visible: Boolean ->
            onLightVisible(visible)
        }

        // MATCH_PARENT in both directions makes the camera preview fill previewFrame.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        /**
         * 将扫描界面放入页面填充
         */
        binding.previewFrame.addView(scanView, params)

        // Moves the scan icon straight down from its start to 90% of the parent's height, while X
        // stays at 0.
        val scanIconTm = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0.90f
        )
        // Each sweep lasts 3000 ms and then jumps back to the top (RESTART), repeating forever.
        scanIconTm.duration = 3000
        scanIconTm.repeatCount = Animation.INFINITE
        scanIconTm.repeatMode = Animation.RESTART
        binding.scanIcon.startAnimation(scanIconTm)
    }


    /**
     * 处理扫描结果
     */
    private fun handleScanResult(self: QrCodeFragment, scans: Array<HmsScan?>?) {
        // 停止扫描
        scanView!!.pauseContinuouslyScan()
        // Scanning is paused first so no further results arrive while this one is handled. Only
        // the first entry is used, and a null or empty array, a null first entry or an empty
        // originalValue all end in the toast below.
        if (scans != null && scans.isNotEmpty() && scans[0] != null && !TextUtils.isEmpty(scans[0]!!.originalValue)) {
            if (scans[0]!!.originalValue.startsWith(bedCodePrefix)) {
                // 扫描成功，查询设备
                self.queryDevice(scans[0]!!.originalValue)
            } else {
                // 扫描的内容不匹配
                CommonUtils.showToast(self.getString(R.string.tips_qr_code_not_match))
                // On a prefix mismatch, scanning resumes after 1000 ms, leaving the toast a second
                // before the next read.
                Handler().postDelayed({ resumeScan() }, 1000)
            }
        } else {
            /**
             * 扫码失败，获取result错误，提示重新扫描
             */
            CommonUtils.showToast(self.getString(R.string.tips_qr_code_not_match))
        }
    }

    /**
     * 继续扫描
     */
    private fun resumeScan() {
        // Relies on scanView being non-null, which holds from initView until onDestroyView.
        scanView!!.resumeContinuouslyScan()
    }

    /**
     * 光线状态回调，可判断是否显示闪光灯按钮
     *
     * @param bool true 可以显示 false 不可以显示
     */
    private fun onLightVisible(bool: Boolean) {

    }

    /**
     * Destroys the scanner with the view and clears the field, so the later onDestroy call finds
     * null and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scanView?.onDestroy()
        scanView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reaches the scanner only if onDestroyView has not already cleared scanView.
        scanView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scanView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        scanView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        scanView?.onStop()
    }

    override fun lazyLoadData() {
    }

    private fun queryDevice(originalValue: String) {
        // Nothing is returned here; createObserver reacts to what viewModel.searchFlow emits.
        viewModel.requestBeds(originalValue)
    }

    private fun bindDevice(findDeviceId: String) {
        try {
            // Runs after a BLE connect succeeds. A missing login chain makes the phone argument
            // the text "null", and a null bedType throws at !!, which the catch only prints.
            viewModel.addBindAndSelect(
                getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                findDeviceId,
                getAppViewModel().bedType.value!!.toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createObserver() {
        // launchWhenStarted starts the three collectors side by side once the fragment is started.
        lifecycleScope.launchWhenStarted {
            launch {
                // Collection stops when the fragment drops below RESUMED and restarts when it is
                // resumed again.
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                    .collect {
                        when (it) {
                            is AppEvents.BleStatusEvent -> {
                                // Hides the loading dialog shown before the connect command,
                                // whatever the outcome.
                                dismissLoading()
                                if (it.connected) {
                                    bindDevice(it.device)
                                } else {
                                    CommonUtils.showToast(getString(R.string.bleDisconnect))
                                }
                            }
                            else -> {}
                        }
                    }
            }
            launch {
                // distinctUntilChanged skips a state equal to the last one, so resubscribing after
                // a restart does not re-run the connect for the same result.
                val bindBedResponse = viewModel.searchFlow.flowWithLifecycle(lifecycle).distinctUntilChanged()
                bindBedResponse.collect {
                    if (it != null) {
                        parseState(it, {
                            if (it.isEmpty()) {
                                CommonUtils.showToast(getString(R.string.tips_qr_code_not_match))
                            } else if (it[0].bind_flag == 0) {
                                showLoading("正在连接...")
                                // The outcome of this command comes back as an
                                // AppEvents.BleStatusEvent in the first collector above.
                                getBleViewModel().dispatch(BleCommand.Connect(it[0].device_id, 10000L))
                            } else {
                                CommonUtils.showToast("该床已被他人连接")
                            }
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
                }
            }
            launch {
                // Same duplicate skipping as searchFlow, so an equal selection result does not
                // navigate twice.
                val queryBedResponse = viewModel.selectFlow.flowWithLifecycle(lifecycle).distinctUntilChanged()
                queryBedResponse.collect {
                    if (it != null) {
                        parseState(it, {
                            if (it != null) {
                                // Sets the shared selected bed before navigating so the next
                                // screen can read it, and bed_info and type 0 go in the bundle.
                                getAppViewModel().selectedBed.value = it
                                nav()
                                    .navigateAction(
                                        R.id.action_nearFragment_to_bedNameFragment, Bundle().apply {
                                            putParcelable("bed", it.bed_info)
                                            putInt("type", 0)
                                        }
                                    )
                            }
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
                }
            }
        }
    }

    inner class ClickHandler {
        fun navigateUp2() {
            // Pops this screen off the navigation stack.
            this@QrCodeFragment.nav().navigateUp()
        }

        fun switchLight() {
            scanView?.switchLight()
        }

        fun pickImage() {
            // Only images are offered, and the chosen uri, which may be null, goes to
            // handlePhotoResult.
            pickMedia(this@QrCodeFragment, "image/*", null) { uri ->
                handlePhotoResult(this@QrCodeFragment, uri)
            }
        }

        fun navigateToHome() {
            this@QrCodeFragment.nav().navigateAction(R.id.action_to_qrTipFragment)
        }
    }

    private fun handlePhotoResult(self: QrCodeFragment, result: Uri?) {
        if (result != null) {
            try {
                // Any failure while loading the bitmap or decoding it is caught below and only
                // printed.
                val bitmap = MediaStore.Images.Media.getBitmap(self.activity?.contentResolver, result)
                // Photo mode decoding accepts both QR and DataMatrix codes.
                val options =
                    HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE,
                        HmsScanBase.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create()
                val result2 = ScanUtil.decodeWithBitmap(self.activity, bitmap, options)
                // A null or empty result gives no feedback, and only the first decoded code is
                // checked against bedCodePrefix.
                if (result2 != null && result2.isNotEmpty()) {
                    if (result2[0].originalValue.startsWith(bedCodePrefix)) {
                        self.queryDevice(result2[0].originalValue)
                    } else {
                        CommonUtils.showToast(self.getString(R.string.tips_qr_code_not_match))
                        // Resumes the camera scan after 1000 ms, as in the mismatch branch of
                        // handleScanResult.
                        Handler().postDelayed({ scanView!!.resumeContinuouslyScan() }, 1000)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
