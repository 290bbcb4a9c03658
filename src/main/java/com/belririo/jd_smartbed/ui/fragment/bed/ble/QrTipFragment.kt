/*
 * Shows a static help screen answering where the QR code is, under a centered-title toolbar. It
 * loads no data and registers no observers.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.ble

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentQrTipBinding
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel
import com.belririo.jetpackmvvm.ext.nav

class QrTipFragment : BaseFragment<FeedBackViewModel, FragmentQrTipBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏适配
        ImmersionBar.setTitleBar(this, binding.contentView)

        // The toolbar's back action pops this screen off the navigation back stack through
        // navigateUp.
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("二维码在哪") {
            nav().navigateUp()
        }
    }

    override fun createObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoadData() {
    }
}
