/*
 * Screen for editing the user's personal signature. On setup it binds both view models and the
 * submitter to the layout and pre-fills the field from the app-wide login response. Submitting
 * checks the text width and sends the logged-in phone and text through the request view model. A
 * collector on its sign result replaces the app-wide login data with the returned user info and
 * the old token, then leaves the screen.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.databinding.FragmentUserSignalBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestUserViewModel
import com.belririo.jd_smartbed.viewmodel.view.UserSignalViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.CommonUtils

class UserSignalFragment : BaseFragment<UserSignalViewModel, FragmentUserSignalBinding>() {

    private val requestViewModelLazy: RequestUserViewModel by viewModels()
    private val requestViewModel: RequestUserViewModel get() = requestViewModelLazy

    /**
     * Handed to the binding as fragmentListener, so the layout can call submit.
     */
    inner class SignatureSubmitter {
        fun submit() {
            // A Chinese character counts as 2, so 200 allows 100 of them
            if (CommonUtils.getTextWidth(mViewModel.signatureField().get()) > 200) {
                CommonUtils.showToast("个性签名最长可输入100个汉字哦~")
                return
            }
            requestViewModel.updateSign(
                getAppViewModel().loginResponse.value?.user_info?.phone,
                mViewModel.signatureField().get()
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            bindViewModel(requestViewModel)
            viewModel = this@UserSignalFragment.mViewModel
            fragmentListener = SignatureSubmitter()
        }

        ImmersionBar.setTitleBar(this, binding.dividerView)
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar(
            title = "个性签名",
            onBackClick = { nav().navigateUp() }
        )

        // Shows the stored signature, or null when no login response is held.
        mViewModel.signatureField().set(getAppViewModel().loginResponse.value?.user_info?.signature)
    }

    override fun createObserver() {
        lifecycleScope.launchWhenResumed {
            launch {
                // distinctUntilChanged sits after flowWithLifecycle, so an equal value sent again
                // when collection restarts on resume is dropped rather than causing a second
                // navigateUp.
                requestViewModel.sign.flowWithLifecycle(lifecycle).distinctUntilChanged().apply {
                    collect {
                        // Null results are skipped.
                        if (it != null) {
                            parseState(it, {
                                // Only user_info and token are set on the new object; every other
                                // field keeps its default.
                                val login = LoginResponse()
                                login.user_info = it
                                login.token = getAppViewModel().loginResponse.value?.token.toString()
                                getAppViewModel().loginResponse.value = login
                                this@UserSignalFragment.nav().navigateUp()
                            }, {
                                // On failure the screen stays open so the signature can be
                                // resubmitted.
                                CommonUtils.showToast(it.errorMsg)
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
