/*
 * Lets a signed-in user set a new password and then re-logs them in with it. The layout calls a
 * PasswordActions handler, which checks the two password fields held in mViewModel and then asks
 * the request view model to set the password and log in with the phone number from the app-wide
 * login response. createObserver collects that request's result while the fragment is resumed. On
 * success the returned user is saved to prefs, marked logged in, pushed to the app view model, and
 * the screen moves to the account detail screen. On failure the error message is shown as a toast.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.util.AppPrefs
import app.util.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentChangePasswordBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ChangePasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentChangePasswordBinding>() {
    private val viewModel: RequestLoginRegisterViewModel by viewModels()

    /**
     * Set as the layout's handler in initView; each method reads or writes observable fields on
     * mViewModel, so the bound views update without extra wiring.
     */
    inner class PasswordActions {
        fun submitPasswordChange() {
            // The checks run in order and stop at the first one that fails, so at most one toast
            // shows; e.g. new "abc12345" with repeat "abc1234" passes the empty and 8-character
            // checks and stops at the mismatch.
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
                mViewModel.newPassword.get() != mViewModel.repeatPassword.get() -> {
                    CommonUtils.showToast("密码不一致")
                }
                else -> {
                    // The phone number comes from the app-level login response, not from a field
                    // on this screen.
                    viewModel.setPwdAndLogin(getAppViewModel().loginResponse.value?.user_info?.phone.toString(), mViewModel.newPassword.get())
                }
            }
        }

        fun clearPassword() {
            mViewModel.newPassword.set("")
        }

        fun clearConfirmPassword() {
            mViewModel.repeatPassword.set("")
        }

        // Writes the checked state into pwdVisible for the bound views to observe.
        fun onPasswordChecked(buttonView: CompoundButton, isChecked: Boolean) {
            mViewModel.pwdVisible.set(isChecked)
        }

        // This toggle writes agreeChecked, unlike the first one, which writes pwdVisible.
        fun onConfirmChecked(buttonView: CompoundButton, isChecked: Boolean) {
            mViewModel.agreeChecked.set(isChecked)
        }

        // These wrap the two methods as OnCheckedChangeListener values so the layout can attach
        // them directly.
        val passwordListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onPasswordChecked(buttonView, isChecked)
        }

        val confirmListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onConfirmChecked(buttonView, isChecked)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(viewModel)
        binding.setViewModel(mViewModel)
        binding.handler = PasswordActions()

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings while
        // the passwords are on screen.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        ImmersionBar.setTitleBar(this,binding.divider)

        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
            .setupToolbar("修改密码") {
                nav().navigateUp()
            }
    }

    override fun onResume() {
        super.onResume()
        // Opens the soft keyboard on etPassword2 every time the fragment resumes, not just the
        // first time.
        CommonUtils.showKeyboard(binding.root.findViewById(R.id.etPassword2))
    }

    override fun createObserver() {

        // The block starts only once the fragment is resumed, and flowWithLifecycle also ties
        // collection to the lifecycle.
        lifecycleScope.launchWhenResumed {

            launch {
                // distinctUntilChanged drops equal consecutive results within one collection, and
                // null values are skipped by let.
                viewModel.loginResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { response ->
                        parseState(
                            response,
                            {
                                CommonUtils.showToast("修改成功")
                                // The user is persisted and flagged logged in before the in-memory
                                // response is replaced and navigation happens.
                                AppPrefs.setUser(it)
                                AppPrefs.setLoggedIn(true)
                                getAppViewModel().loginResponse.value=it
                                nav().navigateAction(R.id.action_to_accountDetailFragment)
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

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
