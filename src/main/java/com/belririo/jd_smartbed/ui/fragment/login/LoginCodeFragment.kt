/*
 * Drives a phone-and-SMS-code login screen. The data-bound ClickHandler reads phone, code and
 * agreement-checkbox state through mViewModel and calls requestViewModel to ask for a code or to
 * verify it. While the fragment is started, createObserver collects four flows. A saved login
 * prefills the phone, keyboard events scroll the form, a sent code starts a resend countdown, and
 * a verified code stores the session and opens MainActivity. If the agreement box is unchecked,
 * login goes through a protocol popup whose confirm button sends the same verification request.
 */
package com.belririo.jd_smartbed.ui.fragment.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.hideKeyboard
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.databinding.FragmentLoginCodeBinding
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.pop.ProtocolBottomPopup
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ScreenUtils
import span.LinkClickSpan
import app.ble.AppEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class LoginCodeFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginCodeBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so its results outlive configuration changes but
     * are not shared with other fragments.
     */
    private val requestViewModel by viewModels<RequestLoginRegisterViewModel>()

    /**
     * Reaches the layout as binding.callback; being inner, every call reads this fragment's
     * current mViewModel and requestViewModel.
     */
    inner class ClickHandler {
        // Mirrors the agreement checkbox into loginMode, which login() checks to choose between
        // sending the request and showing the protocol popup.
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.loginMode.set(isChecked)  // 更新 ViewModel 中的状态
        }

        fun getCheckedListener(): CompoundButton.OnCheckedChangeListener {
            return checkedListener  // 返回 private 的 checkedListener
        }

        fun clearAccount() {
            mViewModel.phone.set("")
        }

        // Only an empty phone is rejected here; the number's format is checked only on focus loss,
        // so a malformed number still reaches userGetCode.
        fun requestSmsCode() {
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
                return
            }
            requestViewModel.userGetCode(mViewModel.phone.get())
        }

        // Hides the keyboard and navigates with the given action
        fun showLoadingDialog() {
            hideKeyboard(activity)
            nav().navigateAction(R.id.action_loginFragment_to_loginPwdFragment)
        }


        // Both fields must be non-empty, checked phone first; with the phone filled and the code
        // empty, only the code toast appears and nothing is sent.
        fun login() {
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
                return
            }
            if (mViewModel.verifyCode.get().isEmpty()) {
                CommonUtils.showToast("请填写验证码")
                return
            }

            // Unchecked agreement defers the request to the popup's confirm button; checked sends
            // it straight away with the same arguments.
            if (!mViewModel.loginMode.get()) {
                showProtocolPopup()
            } else {
                requestViewModel.userVerCode(mViewModel.phone.get(), mViewModel.verifyCode.get(), "Android", "login")
            }
        }
    }

    /**
     * Warns only when the phone field loses focus to the code field while the number fails
     * isPhoneNumber; losing focus elsewhere, or a valid number, stays silent.
     */
    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!CommonUtils.isPhoneNumber(mViewModel.phone.get()) && requireView().findViewById<EditText>(
                    R.id.etCode
                ).hasFocus()
            ) {
                CommonUtils.showToast("请输入正确的手机号")
            }
        }
    }

    /**
     * Initialize agreement text with links
     */
    private fun initAgreementText() {
        val agreementText =
            resources.getString(R.string.phone_bind_authorize)
        val spannableString = SpannableStringBuilder(agreementText)

        // Fixed character offsets into the phone_bind_authorize text; both ranges must match that
        // resource's wording, and a text shorter than these ends makes setSpan throw.
        val userAgreementStart = 7
        val userAgreementEnd = 11
        spannableString.setSpan(
            LinkClickSpan(requireContext(), 0),
            userAgreementStart,
            userAgreementEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.TRANSPARENT),
            userAgreementStart,
            userAgreementEnd,
            1
        )

        val privacyPolicyStart = 12
        val privacyPolicyEnd = 16
        spannableString.setSpan(
            LinkClickSpan(requireContext(), 1),
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(Color.TRANSPARENT),
            privacyPolicyStart,
            privacyPolicyEnd,
            1
        )

        // LinkMovementMethod lets the clickable spans receive taps; without it the link text would
        // not react.
        binding.loginText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginText.text = spannableString
    }

    /**
     * Show protocol agreement popup
     */
    private fun showProtocolPopup() {
        // A new popup is built on every call and destroyed on dismiss, and its width is capped at
        // the screen width.
        com.lxj.xpopup.XPopup.Builder(context).isDestroyOnDismiss(true).hasShadowBg(false).dismissOnTouchOutside(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int).asCustom(
                ProtocolBottomPopup(context,
                    object : ProtocolBottomPopup.ProtocolClickListener {
                        override fun onClick(view: View?) {
                            // Only the confirm button sends the verification request; any other
                            // click in the popup does nothing here.
                            if (view?.id == R.id.tvConfirm) {
                                requestViewModel.userVerCode(
                                    mViewModel.phone.get(),
                                    mViewModel.verifyCode.get(), "Android",
                                    "login"
                                )
                            }
                        }

                    })
            ).show()
    }

    /**
     * Attaches the phone focus listener in code, then builds the agreement link text.
     */
    override fun initData() {
        super.initData()

        requireView().findViewById<EditText>(R.id.etLoginName).onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onPhoneFocusChanged(view, hasFocus) }
        // Initialize agreement text with links
        initAgreementText()

    }

    override fun initView(savedInstanceState: Bundle?) {


        bindViewModel(requestViewModel)

        binding.viewModel = mViewModel
        // A fresh ClickHandler is bound each time the view is created.
        binding.callback = ClickHandler()
        ImmersionBar.setTitleBar(this, binding.divider)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen refocuses the phone field through
        // showKeyboard.
        CommonUtils.showKeyboard(requireView().findViewById<EditText>(R.id.etLoginName))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createObserver() {
        // launchWhenStarted pauses these collectors below STARTED. Because distinctUntilChanged
        // sits after flowWithLifecycle, a value delivered again after an upstream restart is
        // dropped if it equals the last one handled.
        lifecycleScope.launchWhenStarted {
            launch {
                getAppViewModel().loginResponse.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect { info ->
                        if (info != null) {
                            // Only a non-empty stored phone overwrites the field; a null response
                            // or empty phone leaves what the user typed.
                            if (info.user_info.phone.isNotEmpty()) {
                                mViewModel.phone.set(info.user_info.phone)
                            }

                        }
                    }
            }
            launch {
                // Every KeyboardEvent, with no de-duplication, scrolls the form 500 px further
                // after a 100 ms pause; other event types are ignored.
                getEventViewModel().events.flowWithLifecycle(lifecycle).collect { evt ->
                    if (evt is AppEvents.KeyboardEvent) {
                        delay(100)
                        binding.rootScroll.smoothScrollBy(0, 500)

                    }
                }
            }
            launch {
                requestViewModel.codeResult.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect {
                        if (it != null) {
                            parseState(
                                it, { code ->
                                    CommonUtils.showToast("短信发送成功")
                                    // Launched in lifecycleScope rather than in this collector, so
                                    // each success that passes distinctUntilChanged starts its own
                                    // countdown.
                                    lifecycleScope.launch {
                                        flow {
                                            // 0..60 emits 61 values one second apart, so the label
                                            // runs 60s, 59s, … down to 0s over about 61 seconds.
                                            for (i in 0..60) {
                                                delay(1000)
                                                emit(i)
                                            }
                                        }.onCompletion {
                                            mViewModel.agreed.set(false)
                                            mViewModel.codeButtonText.set("重新获取")
                                        }.flowOn(Dispatchers.Main)
                                            .collect {
                                                // agreed stays true for the whole countdown and is
                                                // only cleared in onCompletion.
                                                mViewModel.agreed.set(true)
                                                mViewModel.codeButtonText.set("${60 - it}s后重试")

                                            }
                                    }
                                },
                                { code ->
                                    CommonUtils.showToast(code.errorMsg)
                                }
                            )
                        }
                    }
            }
            launch {
                requestViewModel.verCodeResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    if (it != null) {
                        parseState(it, { item ->
                            val user = UserInfoNew(phone = item.phone)

                            // The session is persisted and flagged as logged in before it is
                            // published to the app view model, so both hold the same token and
                            // phone before the activity switch.
                            AppPrefs.setUser(LoginResponse(item.token, user))
                            AppPrefs.setLoggedIn(true)
                            // Notify shared view model
                            getAppViewModel().loginResponse.value = LoginResponse(item.token, user)

                            // Navigate to MainActivity and finish the host activity
                            val intent = Intent()
                            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task
                            // and removes the activities above it instead of stacking a new copy.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.setClass(requireContext(), MainActivity::class.java)
                            startActivity(intent)
                            // Ends the host activity so back navigation from MainActivity does not
                            // return to the login screen.
                            activity?.finish()
                            // transition: fade in / fade out
                            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                        },
                            {  code ->
                                CommonUtils.showToast(code.errorMsg)
                            }
                        )
                    }


                }
            }
        }


    }

}
