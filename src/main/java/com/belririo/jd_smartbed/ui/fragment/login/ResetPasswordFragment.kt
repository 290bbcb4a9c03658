/*
 * Lets a user set a new password for the phone number passed in the fragment arguments, then logs
 * in with it. initView wires the binding to mViewModel and a PasswordActions handler and reads the
 * phone. The layout's buttons call PasswordActions, which checks the two password fields held in
 * mViewModel and hands valid input to requestViewModel.setPwdAndLogin. createObserver collects
 * that view model's loginResult. On success it stores the user and opens MainActivity; on failure
 * it shows the error message.
 */
package com.belririo.jd_smartbed.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.app.util.ui.LimitEditText
import com.belririo.jd_smartbed.databinding.FragmentResetPasswordBinding
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.AppPrefs
import app.util.CommonUtils

class ResetPasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentResetPasswordBinding>() {
    /**
     * Scoped to this fragment; its loginResult flow is collected in createObserver.
     */
    private val requestViewModel: RequestLoginRegisterViewModel by viewModels()

    /**
     * Set from the "phone" argument in initView and read only when submit sends the request.
     */
    private var phone: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(requestViewModel)

        binding.viewModel = mViewModel
        binding.handler = PasswordActions()

        ImmersionBar.setTitleBar(this, binding.divider)
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("重置密码", R.mipmap.icon_back) {
            nav().navigateUp()
        }

        // FLAG_SECURE is set on the host activity's window, so it blocks screenshots and screen
        // recording for that whole activity, not just this fragment.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        arguments?.let { phone = it.getString("phone") }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the password field regains focus and the keyboard reopens after
        // returning from the background.
        CommonUtils.showKeyboard(requireView().findViewById<LimitEditText>(R.id.etPassword))
    }

    override fun createObserver() {
        lifecycleScope.launchWhenResumed {
            launch {
                // flowWithLifecycle collects only while the lifecycle is at least STARTED.
                // distinctUntilChanged drops a state equal to the last one, so the same result is
                // not handled twice. Null states are skipped by the let.
                requestViewModel.loginResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(
                            state,
                            { user ->
                                AppPrefs.setUser(user)
                                AppPrefs.setLoggedIn(true)
                                // Publishes the user to the app-wide view model so other screens
                                // observing loginResponse see the login.
                                getAppViewModel().loginResponse.value = user
                                (Intent()).apply {
                                    // If MainActivity is already in the task, these flags reuse
                                    // that instance and clear the activities above it instead of
                                    // stacking a new copy.
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    setClass(requireContext(), MainActivity::class.java)
                                    startActivity(this)
                                    activity?.finish()
                                    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                }
                            },
                            { error ->
                                CommonUtils.showToast(error.errorMsg)
                            }
                        )
                    }
                }
            }
        }
    }

    inner class PasswordActions {

        val passwordVisibleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.pwdVisible.set(isChecked)
        }
        val confirmVisibleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.agreeChecked.set(isChecked)
        }

        fun clearPassword() {
            mViewModel.newPassword.set("")
        }

        fun clearConfirmPassword() {
            mViewModel.repeatPassword.set("")
        }

        /**
         * The checks run in order: new password empty, repeat empty, new password shorter than 8,
         * then mismatch. The first failure shows a toast and returns. For example, "abc12345" with
         * "abc1234" passes the length check and stops at the mismatch.
         */
        fun submit() {
            if (mViewModel.newPassword.get().isNullOrEmpty()) {
                CommonUtils.showToast("请填写密码")
                return
            }
            if (mViewModel.repeatPassword.get().isNullOrEmpty()) {
                CommonUtils.showToast("请填写密码")
                return
            }
            // count() counts characters, so a 7-character password is rejected and an 8-character
            // one passes.
            if (mViewModel.newPassword.get().count() < 8) {
                CommonUtils.showToast("密码最少8位")
                return
            }
            if (mViewModel.newPassword.get() != mViewModel.repeatPassword.get()) {
                CommonUtils.showToast("密码不一致")
                return
            }
            requestViewModel.setPwdAndLogin(phone.toString(), mViewModel.newPassword.get())
        }

    }
}
