/*
 * Shows a feedback screen whose layout binds to the page view model and to a Submitter click
 * handler. Submitting sends the logged-in user's phone and the typed text to the request view
 * model. The fragment watches that view model's feedState, shows a toast with the outcome and
 * navigates back on success.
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
import com.belririo.jd_smartbed.databinding.FragmentFeedBackBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestFeedBackViewModel
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.CommonUtils

class FeedBackFragment : BaseFragment<FeedBackViewModel, FragmentFeedBackBinding>() {

    /**
     * Separate from mViewModel: mViewModel holds the typed feedback text, while this one sends the
     * request and exposes its result state.
     */
    private val viewModel: RequestFeedBackViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
        binding.feedBackHandler = Submitter()

        ImmersionBar.setTitleBar(this, binding.divider)
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("意见反馈") {
            nav().navigateUp()
        }
    }

    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createObserver() {
        lifecycleScope.launchWhenResumed {
            launch {
                // distinctUntilChanged drops a result equal to the previous one, so the same state
                // is not toasted twice, and result?.run ignores a null result.
                viewModel.feedState.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { result ->
                    result?.run {
                        this@FeedBackFragment.parseState(this, {
                            CommonUtils.showToast("您的意见已成功提交")
                            nav().navigateUp()
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
                }
            }
        }
    }

    inner class Submitter {

        fun submitFeedback() {
            // With no logged-in user, phone is null and is passed on as null.
            val user = getAppViewModel().loginResponse.value
            val phone = user?.user_info?.phone
            viewModel.requestFeedback(phone, mViewModel.feedback.get())
        }
    }
}
