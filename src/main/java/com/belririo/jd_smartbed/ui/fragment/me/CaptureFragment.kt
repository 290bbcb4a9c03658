/*
 * Runs a camera code scan in a fragment through an HMS RemoteView and submits a six-digit numeric
 * result, with the logged-in user's phone, to the bed request view model. initView builds the view
 * around a centred bounding box and registers onScanResult, and the lifecycle overrides forward
 * each fragment callback to that view. onScanResult pauses continuous scanning and then either
 * calls bindBed or resumes scanning after one second. createObserver collects applyAuthFlow: on
 * success it stores the bed, dispatches a Wi-Fi connect to the bed's IP and navigates back, and on
 * failure it shows the error and resumes scanning after one second.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentCaptureBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState

import app.util.CommonUtils

import app.ble.WifiCommand

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CaptureFragment : BaseFragment<BaseViewModel, FragmentCaptureBinding>() {

    private val bedViewModel: RequestBedViewModel by viewModels()

    /**
     * Null until initView builds it. The lifecycle overrides use safe calls, so they do nothing
     * before then, while resumeScan and onScanResult use !! and need the view to exist.
     */
    private var remoteView: RemoteView? = null

    companion object {
        /**
         * These live in the companion object, so all instances share them, and each initView call
         * overwrites them.
         */
        private var screenWidth = 0
        private var screenHeight = 0
        private const val TAG = "DefinedActivity"
        private const val scanResultKey = "scanResult"
        private const val scanBoxSizeDp = 300
    }



    inner class LightToggle {
        fun toggleLight() {
            // The icon is chosen from the light status read before switchLight changes it.
            binding.imageView.setImageResource(if (!remoteView!!.lightStatus) R.mipmap.icon_light_off else R.mipmap.icon_light_on)
            remoteView?.switchLight()
        }
    }

    override fun createObserver() {
        lifecycleScope.launchWhenCreated {
            launch {
                // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
                // distinctUntilChanged drops a state equal to the one just handled.
                bedViewModel.applyAuthFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let {
                        parseState(it,
                            {
                                getAppViewModel().selectedBed.value = it
                                getWifiViewModel().dispatch(WifiCommand.Connect(it.bed_info.ip_address))
                                nav().navigateUp()
                            }, {
                                // Scanning was paused in onScanResult before bindBed ran, so it
                                // has to be resumed here for another try.
                                Handler().postDelayed({ resumeScan() }, 1000)
                                CommonUtils.showToast(it.errorMsg)
                            })
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.handler = LightToggle()
        ImmersionBar.setTitleBar(this, binding.divider)
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar("\u626b\u4e00\u626b", R.mipmap.icon_back_white, R.color.white) {
            nav().navigateUp()
        }
        val metrics = resources.displayMetrics;
        val density = metrics.density
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        // Example: with density 3, size is 900 px, so on a 1080x1920 screen the box spans 90 to
        // 990 horizontally and 510 to 1410 vertically.
        val size = scanBoxSizeDp * density

        // Square scan area centred on the screen
        val rect = Rect()
        rect.left = (screenWidth / 2 - size / 2).toInt()
        rect.right = (screenWidth / 2 + size / 2).toInt()
        rect.top = (screenHeight / 2 - size / 2).toInt()
        rect.bottom = (screenHeight / 2 + size / 2).toInt()

        // Each fragment instance keeps its own view, so its lifecycle calls reach only that view.
        remoteView = RemoteView.Builder().setContext(activity).setBoundingBox(rect)
            .setFormat(0).build()
        // The saved state is passed to the scan view before it is added to the layout, so the view
        // is created before the other forwarded lifecycle calls reach it.
        remoteView?.onCreate(savedInstanceState)
        remoteView?.setOnResultCallback { result: Array<HmsScan?> ->
            onScanResult(result)
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.frameLayout.addView(remoteView, params)

        // Slides closeImage from its start position down by 90% of the parent's height.
        val mAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0.9f
        )
        mAnimation.setDuration(3000)
        // A count of -1 is Animation.INFINITE, so the 3-second sweep restarts from the top with no
        // end.
        mAnimation.repeatCount = -1
        mAnimation.repeatMode = Animation.RESTART
        binding.closeImage.startAnimation(mAnimation)

    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun initListener() {

    }

    /**
     * Scanning is paused first, so no further result arrives while this one is handled. A missing
     * or empty value shows a toast and leaves scanning paused. "123456" goes to bindBed. "12345"
     * or "12a456" fails the check, shows a toast and resumes scanning after one second.
     */
    private fun onScanResult(obj: Array<HmsScan?>?) {
        remoteView!!.pauseContinuouslyScan()
        if (obj == null || obj.isEmpty() || obj[0] == null || TextUtils.isEmpty(obj[0]!!.getOriginalValue())) {
            CommonUtils.showToast("\u8bf7\u786e\u8ba4\u60a8\u7684\u5e8f\u5217\u53f7")
        } else if (obj[0]!!.originalValue.length==6 && CommonUtils.isNumeric(obj[0]!!.originalValue)) {
            bindBed(obj[0]!!.originalValue)
        } else {
            CommonUtils.showToast("\u8bf7\u626b\u63cf\u6b63\u786e\u7684\u6388\u6743\u4e8c\u7ef4\u7801")
            Handler().postDelayed({ resumeScan() }, 1000)
        }
    }

    private fun resumeScan() {
        remoteView!!.resumeContinuouslyScan()
    }

    private fun bindBed(serialNumber: String?) {
        // If the login response or phone is null, Kotlin's toString on a null value passes the
        // text "null" as the phone.
        bedViewModel.applyAuthAndSelect(
            getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
            serialNumber.toString()
        )
    }


}
