/*
 * Asks the server for an authorization number for the bed given in the arguments, then shows it as
 * a QR code and as text with its expiry. initView reads the bed id and wires up the toolbar and
 * the clipboard handler. lazyLoadData starts the request through RequestBedViewModel, and the
 * collector set up in createObserver turns each new result into the shown code or an error toast.
 * The shown number is also kept in a field so that the long-press handler can copy it.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.AuthNumberResponse
import com.belririo.jd_smartbed.databinding.FragmentAuthorizationOutBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import app.util.CommonUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Shares the bed named by the "deviceId" argument: the server's authorization number, shown as the
 * QR code that the other account scans ("扫一扫") and as text, with its expiry time.
 */
class AuthorizationOutFragment : BaseFragment<BaseViewModel, FragmentAuthorizationOutBinding>() {

    private val bedViewModel: RequestBedViewModel by viewModels()
    /**
     * This is empty when the argument is missing, and then requestNumber shows a toast and sends
     * nothing.
     */
    private var deviceId = ""
    /**
     * This is empty until the first successful result, and copyNumber does nothing while it is
     * empty.
     */
    private var number = ""

    override fun initView(savedInstanceState: Bundle?) {
        binding.setClickHandler(ClipboardHandler())
        ImmersionBar.setTitleBar(this, binding.divider)
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("授权") {
            nav().navigateUp()
        }
        deviceId = arguments?.getString("deviceId") ?: ""
    }

    override fun lazyLoadData() {
        requestNumber()
    }

    /**
     * Each request gets a new number; the server drops the bed's earlier one.
     */
    private fun requestNumber() {
        if (deviceId.isEmpty()) {
            CommonUtils.showToast("智能电动床信息获取异常，请尝试返回上一页刷新")
            return
        }
        bedViewModel.getAuthNumber(getAppViewModel().loginResponse.value?.user_info?.phone.toString(), deviceId)
    }

    override fun createObserver() {
        lifecycleScope.launchWhenCreated {
            launch {
                // distinctUntilChanged skips a state equal to the last one, so the same result is
                // not drawn twice. flowWithLifecycle stops collecting while the lifecycle is below
                // STARTED.
                bedViewModel.authNumberFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    // A null state, as before any request, is ignored.
                    it?.let { state ->
                        parseState(state, { auth ->
                            showNumber(auth)
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }
        }
    }

    private fun showNumber(auth: AuthNumberResponse) {
        number = auth.number
        binding.backImage.setImageBitmap(qrCode(auth.number))
        binding.titleView.text = "授权码：${auth.number}"
        binding.valueView.text = "有效期至 ${auth.expiration_time}"
    }

    /**
     * A 500-pixel square QR code of the text, black on white, with no margin.
     */
    private fun qrCode(text: String): Bitmap {
        val size = 500
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(com.google.zxing.EncodeHintType.MARGIN to 0))
        // The pixel index is row-major, with x = it % size and y = it / size, so index 501 is x 1,
        // y 1. Set modules become black.
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    inner class ClipboardHandler {
        /**
         * A long press on the code copies the number.
         */
        fun copyNumber() = View.OnLongClickListener {
            if (number.isNotEmpty()) {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("authNumber", number))
                CommonUtils.showToast("授权码已复制")
            }
            // Returning true consumes the long press even when there was nothing to copy.
            true
        }

        /**
         * A new number replaces the shown one.
         */
        fun refreshNumber() {
            // This goes through the same deviceId check, and the collector puts the new result in
            // place of the shown code.
            requestNumber()
        }
    }
}
