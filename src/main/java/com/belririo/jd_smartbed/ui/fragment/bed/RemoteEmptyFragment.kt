/*
 * Empty-state screen with one confirm action that routes by the shared bed list. If the list is
 * non-empty, the user goes to bed binding; if it is empty, they go to bed type selection. The
 * handler is bound to the layout's actions variable in initView.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.os.Bundle
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.databinding.FragmentRemoteEmptyBinding
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction

class RemoteEmptyFragment :
    BaseFragment<BaseViewModel, FragmentRemoteEmptyBinding>() {

    override fun initData() {

    }
    override fun initListener() {
    }

    inner class RemoteEmptyClickHandler {
        fun onConfirmClick() {
            val list = getAppViewModel().bedList.value
            // The list is read at click time, so changes made after the screen opened are taken
            // into account.
            if (list.isNotEmpty()) {
                this@RemoteEmptyFragment.nav().navigateAction(R.id.action_to_bedBindFragment)
            } else {
                this@RemoteEmptyFragment.nav().navigateAction(R.id.action_to_bedTypeFragment)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.actions = RemoteEmptyClickHandler()
    }


}
