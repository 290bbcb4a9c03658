package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.appViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.initClose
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
            // A nickname whose measured width exceeds 20 is rejected here, so no update request is
            // sent.
            if(CommonUtils.getTextWidth(viewModel.nickname.get()).let { it > 20 }){
                CommonUtils.showToast("昵称最多10个汉字(20个字母)")
            } else{
                // The phone comes from the current login and is passed as null when there is no
                // login value.
                requestViewModel.updateNick((appViewModel.loginLiveData().value as LoginResponse?)?.user_info?.phone,viewModel.nickname.get())
            }
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun initView(savedInstanceState: Bundle?) {
        initRequestViewModel(getRequestViewModel())
        mDatabind.viewModel = viewModel
        mDatabind.presenter = NickSaveAction()
        mDatabind.dividerView.let { ImmersionBar.setTitleBar(this,it) }
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).initClose("昵称") { nav().navigateUp() }
        (appViewModel.loginLiveData().value as LoginResponse?)?.user_info?.user_name.let {
            // A null name fails this check and the "default user" check below, so null is set
            // unchanged.
            if(it?.isEmpty() == true){
                viewModel.nickname.set("")
            }else{
                // The placeholder name is shown as an empty nickname
                if( it.equals("default user") == true){
                    viewModel.nickname.set("")
                }else{
                    viewModel.nickname.set(it)
                }
            }
        }

    }

    private fun getRequestViewModel() = requestViewModel

    override fun createObserver() {
        lifecycleScope.launchWhenResumed{
            launch {
                // flowWithLifecycle pauses collection while the fragment is below STARTED, so
                // results are not handled off screen.
                getRequestViewModel().nick.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(
                            state,
                            { response ->
                                val loginResponse = LoginResponse()
                                // The whole login value is replaced, so the old token is copied
                                // over to keep the session.
                                loginResponse.user_info = response
                                loginResponse.token = (appViewModel.loginLiveData().value as LoginResponse?)?.token.toString()
                                // Posting the new value lets every observer of the login data see
                                // the updated nickname.
                                appViewModel.loginLiveData().value = loginResponse
                                // Navigation back happens only on success; a failure shows the
                                // error and leaves the form open for another try.
                                this@UserNickFragment.nav().navigateUp()
                            },
                            {
                                CommonUtils.showToast(it.errorMsg)
                            }
                        )
                    }
                }
            }
        }
    }
}
