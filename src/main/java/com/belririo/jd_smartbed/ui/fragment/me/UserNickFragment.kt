/*
 * Lets the user edit their nickname. initView pre-fills the editable nickname from the app-wide
 * login response, and the bound NickSaveAction checks its width before asking RequestUserViewModel
 * to update it. createObserver watches the request's nick state. On success it publishes a new
 * login response, keeping the old token, and leaves the screen; on failure it shows the error
 * message.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.databinding.FragmentUserNickBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestUserViewModel
import com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class UserNickFragment : BaseFragment<UserNickViewModel, FragmentUserNickBinding>() {
    private val requestViewModel by viewModels<RequestUserViewModel>()

    inner class NickSaveAction {
        fun save() {
            // A width of exactly 20 is accepted; anything wider is rejected here, and no request
            // is sent.
            if(CommonUtils.getTextWidth(mViewModel.nickname.get()).let { it > 20 }){
                CommonUtils.showToast("昵称最多10个汉字(20个字母)")
            } else{
                // The phone number comes from the current login response and is null when no
                // response is stored.
                requestViewModel.updateNick((getAppViewModel().loginResponse.value as LoginResponse?)?.user_info?.phone,mViewModel.nickname.get())
            }
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(getRequestViewModel())
        binding.viewModel = mViewModel
        // The layout calls save() on this presenter.
        binding.presenter = NickSaveAction()
        binding.dividerView.let { ImmersionBar.setTitleBar(this,it) }
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("昵称") { nav().navigateUp() }
        (getAppViewModel().loginResponse.value as LoginResponse?)?.user_info?.user_name.let {
            // A null name skips this branch, and equals on null is false, so the nickname is set
            // to null; an empty name and "default user" both become "".
            if(it?.isEmpty() == true){
                mViewModel.nickname.set("")
            }else{
                // The placeholder name is shown as an empty nickname
                if( it.equals("default user") == true){
                    mViewModel.nickname.set("")
                }else{
                    mViewModel.nickname.set(it)
                }
            }
        }

    }

    // Its JVM name would clash with the getter of the property it returns.
    @JvmName("requestViewModelOf")
    private fun getRequestViewModel() = requestViewModel

    override fun createObserver() {
        lifecycleScope.launchWhenResumed{
            launch {
                // distinctUntilChanged stops an identical state from being handled twice, and
                // collection pauses while the lifecycle is below STARTED.
                getRequestViewModel().nick.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(
                            state,
                            { response ->
                                val loginResponse = LoginResponse()
                                // Only user_info comes from the response, so the stored token is
                                // copied over from the previous login response.
                                loginResponse.user_info = response
                                loginResponse.token = (getAppViewModel().loginResponse.value as LoginResponse?)?.token.toString()
                                getAppViewModel().loginResponse.value = loginResponse
                                // Navigation happens only after the updated login response is
                                // published.
                                this@UserNickFragment.nav().navigateUp()
                            },
                            {
                                // On failure the screen stays open so the user can edit the
                                // nickname again.
                                CommonUtils.showToast(it.errorMsg)
                            }
                        )
                    }
                }
            }
        }
    }
}
