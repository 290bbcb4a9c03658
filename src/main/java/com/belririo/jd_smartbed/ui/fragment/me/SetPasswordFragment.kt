/*
 * Lets the user set a new password and, once it passes local checks, sends it to the request view
 * model to set the password and log in with the phone number from the app-wide login response.
 * Data binding links the screen's view model (two-way password fields and visibility flags) to a
 * SetPasswordActions handler. createObserver collects the request's loginResult and, on success,
 * saves the user, updates shared login state and navigates back.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.databinding.FragmentSetPasswordBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.android.synthetic.main.fragment_set_password.*
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.AppPrefs
import app.util.CommonUtils

class SetPasswordFragment :
    BaseFragment<LoginRegisterViewModel, FragmentSetPasswordBinding>() {

    /**
     * Scoped to this fragment; initView registers it through bindViewModel before any action can
     * use it.
     */
    private val viewModelLazy: RequestLoginRegisterViewModel by viewModels()
    private fun requestViewModel(): RequestLoginRegisterViewModel = viewModelLazy


    inner class SetPasswordActions {
        val passwordVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.pwdVisible.set(isChecked)
        }
        val confirmVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.agreeChecked.set(isChecked)
        }

        fun submitPassword() {
            // The checks run in order and only the first failing one shows its toast, so nothing
            // is sent. For example, "1234567" typed twice passes both empty checks and then stops
            // at the length check because 7 < 8.
            when {
                mViewModel.newPassword.get().isEmpty() -> {
                    CommonUtils.showToast("请填写密码")
                }

                mViewModel.repeatPassword.get().isEmpty() -> {
                    CommonUtils.showToast("请填写密码")
                }

                mViewModel.newPassword.get().length < 8 -> {
                    CommonUtils.showToast("密码最少8位")
                }

                // Equality is checked only after length, so "abcdefgh" against "abcdefgi" reaches
                // this branch.
                mViewModel.newPassword.get() != mViewModel.repeatPassword.get() -> {
                    CommonUtils.showToast("密码不一致")
                }

                else -> {
                    requestViewModel().setPwdAndLogin(
                        getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                        mViewModel.newPassword.get()
                    )
                }
            }
        }

        /**
         * 清除密码输入
         */
        fun clearPassword() {
            mViewModel.newPassword.set("")
        }

        /**
         * 清除确认密码输入
         */
        fun clearConfirmPassword() {
            mViewModel.repeatPassword.set("")
        }
    }

    /**
     * 初始化视图，注册 ViewModel
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(requestViewModel())
        binding.viewModel = mViewModel
        // Gives the layout a fresh handler instance whose listeners and click methods act on
        // mViewModel.
        binding.handler = SetPasswordActions()

        ImmersionBar.setTitleBar(this, binding.dividerView)
        toolbar.setupToolbar("修改密码") {
            nav().navigateUp()
        }
        // 禁止截屏
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyboard on the password field each time the screen resumes.
        CommonUtils.showKeyboard(binding.pwdEditText)
    }

    override fun createObserver() {
        // The nested launch keeps collection in its own child coroutine, and flowWithLifecycle
        // stops it when the lifecycle drops below STARTED.
        lifecycleScope.launchWhenResumed {
            launch {
                //登录成功的回调
                requestViewModel().loginResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    // Null emissions are skipped, and distinctUntilChanged keeps a repeated equal
                    // state from being handled twice.
                    it?.let { it1 ->
                        parseState(it1, {
                            CommonUtils.showToast("设置成功")
                            // On success the user is stored and marked logged in before the shared
                            // loginResponse is updated and the screen is left.
                            AppPrefs.setUser(it)
                            AppPrefs.setLoggedIn(true)
                            getAppViewModel().loginResponse.value = it
                            nav().navigateUp()
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })

                    }

                }
            }
        }
    }
}
