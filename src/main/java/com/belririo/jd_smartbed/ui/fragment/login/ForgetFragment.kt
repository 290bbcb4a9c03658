/*
 * Runs the forgot-password screen: the user enters a phone number, asks for an SMS code, then
 * submits the code to be checked. ClickHandler is bound into the layout and reads phone and code
 * from the shared LoginRegisterViewModel, sending requests through RequestLoginRegisterViewModel.
 * createObserver collects that view model's two result flows while the fragment is resumed. A sent
 * code starts a countdown on the code button, and a verified code stores the returned token and
 * navigates on with the phone number.
 */
package com.belririo.jd_smartbed.ui.fragment.login

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.util.AppPrefs
import app.util.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.databinding.FragmentForgetBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import kotlinx.android.synthetic.main.fragment_forget.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ForgetFragment : BaseFragment<LoginRegisterViewModel, FragmentForgetBinding>() {

    private val requestViewModel: RequestLoginRegisterViewModel by viewModels()
    inner class ClickHandler {
        fun clearPhone() {
            mViewModel.phone.set("")
        }

        // Only emptiness is checked here. The phone-format check in initListener just shows a
        // toast, so a number in the wrong format can still be sent.
        fun sendCode() {
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
            } else {
                requestViewModel.userGetCode(mViewModel.phone.get())
            }
        }

        // The phone is checked before the code, and each check returns early, so at most one toast
        // is shown per tap.
        fun submit() {
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
                return
            }
            if (mViewModel.verifyCode.get().isEmpty()) {
                CommonUtils.showToast("请填写验证码")
                return
            }
            //校验验证码
            requestViewModel.userVerCode(mViewModel.phone.get(), mViewModel.verifyCode.get(), "Android", "forget")
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.loginViewModel = mViewModel
        binding.forgetHandler = ClickHandler()
        toolbar.setupToolbar("找回密码", R.drawable.svg_arrow_left) {
            nav().navigateUp()
        }
        ImmersionBar.setTitleBar(this, binding.divider)
        // FLAG_SECURE is applied to the host activity's whole window, not only to this fragment's
        // view.
        val window=activity?.window
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.showKeyboard(etLoginName)
    }

    override fun initListener() {
        super.initListener()
        etLoginName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // This check runs only when the field loses focus and only warns; it does not stop
                // sendCode or submit.
                if (!CommonUtils.isPhoneNumber(mViewModel.phone.get().toString())) {
                    CommonUtils.showToast("请输入正确的手机号")
                }
            }
        }
    }

    override fun createObserver() {
        lifecycleScope.launchWhenResumed {
            launch {
                // distinctUntilChanged drops a state equal to the previous one within this
                // collection, and it?.run ignores null values.
                requestViewModel.codeResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.run {
                        parseState(this, {
                            CommonUtils.showToast("短信发送成功")
                            // The countdown runs in lifecycleScope rather than the resumed block,
                            // so it keeps ticking while the fragment is paused.
                            lifecycleScope.launch {
                                flow {
                                    // 0..60 gives 61 emissions, one second apart, so the label
                                    // runs from 60s down to 0s (for example, i = 15 shows 45s后重试)
                                    // before the button text resets.
                                    for (i in 0..60) {
                                        delay(1000)
                                        emit(i)
                                    }
                                }.onCompletion {
                                    // onCompletion also runs when the flow is cancelled, so the
                                    // button resets if the scope ends mid-countdown.
                                    mViewModel.agreed.set(false)
                                    mViewModel.codeButtonText.set("重新获取")
                                }.flowOn(Dispatchers.Main).collect { s ->
                                    mViewModel.agreed.set(true)
                                    mViewModel.codeButtonText.set("${60 - s}s后重试")
                                }

                            }

                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
                }
            }
            launch {
                requestViewModel.verCodeResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.run {
                        parseState(this, {
                            // The token is saved before navigating. The phone passed on comes from
                            // the response, not from the input field.
                            AppPrefs.setToken(it.token)
                            nav().navigateAction(R.id.action_forgetFragment_to_resetPwdFragment, Bundle().apply {
                                putString("phone", it.phone)
                            })
                        }, {
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
