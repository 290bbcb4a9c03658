/*
 * Lets the user set a password for a phone number and then logs them straight in. The phone number
 * comes in through the fragment arguments in initView. submit checks the two password fields and
 * sends the request through requestViewModel. createObserver collects loginResult: on success it
 * saves the user, publishes the user app-wide and opens MainActivity; on failure it shows the
 * error text.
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
import com.belririo.jd_smartbed.databinding.FragmentInitPasswordBinding
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.android.synthetic.main.fragment_init_password.*
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.AppPrefs
import app.util.CommonUtils

class InitPasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentInitPasswordBinding>() {
    private val requestViewModel by viewModels<RequestLoginRegisterViewModel>()
    /**
     * Read from the "phone" argument in initView and stays null when that argument is absent.
     */
    private var phone: String? = null

    override  fun  initView(savedInstanceState: Bundle?) {
        bindViewModel(requestViewModel)
        //初始化 viewModel
        binding.viewModel = mViewModel
        toolbar.apply {
            setupToolbar("密码设置", R.mipmap.service_phone, 0) {
                nav().navigateUp()
            }
        }
        // The flag goes on the hosting activity's window, so it stops screenshots and screen
        // capture for the whole activity, not just this fragment.
        activity?.window
            ?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        //初始化点击事件
        binding.callback = PasswordClickProxy()
        //初始化沉浸式
        ImmersionBar.setTitleBar(this, binding.separatorView)
        arguments?.let {
            phone = it.getString("phone")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the password field gets the keyboard again after returning from
        // the background.
        CommonUtils.showKeyboard(etPassword)
    }

    override  fun  createObserver() {
        // Collection runs only while the fragment is resumed. distinctUntilChanged skips a value
        // equal to the previous one, so a re-emitted identical result is not handled twice.
        lifecycleScope.launchWhenResumed {
            launch {
                requestViewModel.loginResult.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect {
                        // Null values, such as a state with no result yet, are ignored.
                        it ?: return@collect
                        // The first lambda handles a successful result; the second gets an error
                        // whose errorMsg is shown as a toast.
                        parseState(it, {
                            //更新用户信息到内存和sp
                            AppPrefs.setUser(it)
                            AppPrefs.setLoggedIn(true)
                            getAppViewModel().loginResponse.value = it
                            val intent = Intent()
                            // If MainActivity is already in the task, the activities above it are
                            // removed and the existing instance receives the intent instead of a
                            // new one being created.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.setClass(requireContext(), MainActivity::class.java)
                            startActivity(intent)
                            activity?.finish()
                            // Called right after finish, so the fade replaces the default exit
                            // animation.
                            activity?.overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
            }
        }
    }

    /**
     * 点击事件
     */
    inner class PasswordClickProxy {
        /**
         *   密码显示/隐藏监听
         */
        val passwordVisibleListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.pwdVisible.set(isChecked)
            }

        /**
         *   确认密码显示/隐藏监听
         */
        val confirmVisibleListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.agreeChecked.set(isChecked)
            }

        /**
         * 提交
         */
        fun submit() {
            // Checks run in order and the first failure shows a toast and stops. For example,
            // "abc1234" twice fails the length check (7 < 8), while "abcdefgh" and "abcdefgi" pass
            // the length check but fail the match check.
            if (mViewModel.newPassword.get().isEmpty()) {
                CommonUtils.showToast("请填写密码")
                return  // 返回
            }
            if (mViewModel.repeatPassword.get().isEmpty()) {
                CommonUtils.showToast("请填写密码")
                return  // 返回
            }
            // Only newPassword is length-checked; repeatPassword is covered by the match check
            // below.
            if (mViewModel.newPassword.get().length < 8) {
                CommonUtils.showToast("密码最少8位")
                return  // 返回
            }
            if (mViewModel.newPassword.get() != mViewModel.repeatPassword.get()) {
                CommonUtils.showToast("密码不一致")
                return  // 返回
            }
            // The result is not returned here; it arrives through loginResult in createObserver.
            requestViewModel.setPwdAndLogin(phone.toString(), mViewModel.newPassword.get())
        }

        /**
         * 清空
         */
        fun clearPassword() {
            mViewModel.newPassword.set("")
        }

        fun clearConfirmPassword() {
            mViewModel.repeatPassword.set("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
