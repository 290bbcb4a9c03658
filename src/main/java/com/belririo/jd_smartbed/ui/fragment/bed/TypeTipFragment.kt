/*
 * Static help screen that explains how to tell bed types apart. It only sets up the status bar
 * spacing on dividerView and a titled toolbar whose back button pops the navigation stack.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.databinding.FragmentTypeTipBinding
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel
import com.belririo.jetpackmvvm.ext.nav
import kotlinx.android.synthetic.main.fragment_type_tip.*

class TypeTipFragment : BaseFragment<FeedBackViewModel, FragmentTypeTipBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.dividerView)
        // The toolbar comes from the synthetic view import for fragment_type_tip.
        toolbar.setupToolbar(
            title = "如何区分床型",
            onBackClick = {
                nav().navigateUp()
            }
        )
    }


    override fun initData() {
    }

    override fun createObserver() {
    }


}
