/*
 * Drives the phone-and-password login screen, with the form state held in mViewModel (phone,
 * newPassword, loginMode, pwdVisible). LoginActions reads that state, and onLoginClick validates
 * it before calling loginByPwd on the request view model. Typing a valid phone number asks the
 * request view model whether the account has a password set. createObserver collects that
 * passwordResult and loginResult, then shows popups or toasts, or opens MainActivity. An app-wide
 * loginResponse prefills the phone and is updated on a successful login, and keyboard events
 * scroll the form up.
 */
package com.belririo.jd_smartbed.ui.fragment.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import app.ble.AppEvents
import com.belririo.jd_smartbed.app.ext.hideKeyboard
import app.util.AppPrefs
import app.util.CommonUtils
import span.LinkClickSpan
import app.util.ScreenUtils
import com.belririo.jd_smartbed.databinding.FragmentLoginPasswordBinding
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.ConfirmSingleHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.ProtocolBottomPopup
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_login_password.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class LoginPasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginPasswordBinding>() {

    /**
     * Request view model, separate from the base mViewModel that holds the form. It issues
     * loginByPwd and verifyPasswordSetting and exposes their results as flows collected in
     * createObserver.
     */
    private val viewModel: RequestLoginRegisterViewModel by viewModels()

    override fun initData() {
        super.initData()
        // The phone-format toast appears only when focus leaves the name field while the password
        // field holds focus, so leaving the name field for anywhere else stays silent.
        etLoginName.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (!CommonUtils.isPhoneNumber(mViewModel.phone.get())
                    && etPassword.hasFocus()
                ) {
                    CommonUtils.showToast("请输入正确的手机号")
                }
            }
        }
        etLoginName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each edit that leaves the phone valid triggers a fresh password-setting check, whose
            // answer arrives through passwordResult. Partial or invalid numbers send nothing.
            override fun afterTextChanged(s: Editable) {
                if (CommonUtils.isPhoneNumber(mViewModel.phone.get())) {
                    viewModel.verifyPasswordSetting(mViewModel.phone.get())
                }
            }
        })

        setAgreementSpans()
    }

    override fun initView(bundle: Bundle?) {
        // bindViewModel receives the request view model, while the layout binding gets the form
        // state and the LoginActions callback.
        bindViewModel(viewModel)
        binding.viewModel = mViewModel
        binding.callback = LoginActions()
        ImmersionBar.setTitleBar(this, binding.divider)
        // FLAG_SECURE on the host activity's window blocks screenshots and screen recording and
        // blanks the recents preview. It applies to the whole window, not just this fragment.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onResume() {
        super.onResume()
        // Requests the soft keyboard for the name field every time the fragment resumes.
        CommonUtils.showKeyboard(etLoginName)
    }

    override fun createObserver() {
        // Each child launch collects one flow concurrently. flowWithLifecycle stops collection
        // when the lifecycle drops below STARTED and resumes it afterwards.
        lifecycleScope.launchWhenStarted {
            launch {
                getAppViewModel().loginResponse
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect {
                        // Prefills the phone from the app-wide login response, and an empty stored
                        // phone leaves the field alone. A successful login below writes to this
                        // same flow, so the phone field is refilled as well.
                        if (null != it) {
                            if (it.user_info.phone.isNotEmpty()) {
                                mViewModel.phone.set(it.user_info.phone)
                            }
                        }
                    }
            }

            launch {
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        when (it) {
                            is AppEvents.KeyboardEvent -> {
                                // Waits 100 ms for the keyboard to open, then scrolls the scroll
                                // view down by 500 pixels so the inputs stay in view.
                                delay(100)
                                binding.scrollView.smoothScrollBy(0, 500)
                            }
                            else -> {}
                        }
                    }
            }

            launch {
                viewModel.loginResult
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect {
                        // Null means no result yet. distinctUntilChanged keeps an equal state from
                        // being handled twice in a row.
                        if (null != it) {
                            parseState(it,
                                { user ->
                                    AppPrefs.setUser(user)
                                    AppPrefs.setLoggedIn(true)
                                    getAppViewModel().loginResponse.value = user
                                    val intent = Intent()
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in
                                    // the task and removes the activities above it instead of
                                    // stacking a new copy. The login activity is then finished
                                    // with a fade.
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    intent.setClass(requireContext(), MainActivity::class.java)
                                    startActivity(intent)
                                    activity?.finish()
                                    activity?.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
                                },
                                {
                                    CommonUtils.showToast(it.errorMsg)
                                })
                        }
                    }
            }

            launch {
                viewModel.passwordResult
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect {
                        if (null != it) {
                            parseState(it,
                                { verPassword ->
                                    if (!verPassword.is_set) {
                                        val confirmClick = object : ConfirmSingleHasTitlePopup.SingleConfirmListener {
                                            override fun onConfirm(view: View?) {
                                                if (view?.id == R.id.tvConfirm){
                                                    nav().navigateUp()
                                                }
                                            }

                                        }
                                        val confirmPop = XPopup.Builder(context)
                                            .dismissOnTouchOutside(true)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(true)
                                            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
                                            .asCustom(
                                                ConfirmSingleHasTitlePopup(context,1,"提示","该账号尚未设置密码","验证码登录",confirmClick)
                                            )
                                        confirmPop.show()
                                    }
                                },
                                {
                                    // Error code 20001 gets a two-button popup, where tvConfirm
                                    // goes back up and tvCancel hides the keyboard and opens
                                    // registration. Every other error is shown as a toast with its
                                    // errorMsg.
                                    if (it.errorCode == 20001){
                                        val confirmClick = object : ConfirmHasTitlePopup.ConfirmClickListener {
                                            override fun onAction(view: View?) {
                                                when (view?.id) {
                                                    R.id.tvConfirm -> {
                                                        nav().navigateUp()
                                                    }
                                                    R.id.tvCancel -> {
                                                        hideKeyboard(activity)
                                                        nav().navigateAction(R.id.action_loginPwdFragment_to_registerFrgment)
                                                    }
                                                }
                                            }

                                        }
                                        val confirmPop = XPopup.Builder(context)
                                            .dismissOnTouchOutside(true)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(true)
                                            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
                                            .asCustom(
                                                ConfirmHasTitlePopup(context,3,"提示","该账号尚未注册","验证码登录","注册账号",confirmClick)
                                            )
                                        confirmPop.show()
                                    }else{
                                        CommonUtils.showToast(it.errorMsg)
                                    }
                                })
                        }
                    }
            }
        }
    }

    /**
     * Pairs a LinkClickSpan with a transparent background span over each range, using index 0 for
     * the first range and 1 for the second. LinkMovementMethod is set so that taps on the text
     * reach the clickable spans.
     */
    private fun setAgreementSpans() {
        val fullText = resources.getString(R.string.register_login_agreement)
        val spannableBuilder = SpannableStringBuilder(fullText)
        // Clickable ranges of the two agreement links in the text
        val unbind = arrayOf(
            LinkClickSpan(requireContext(), 0),
            BackgroundColorSpan(Color.TRANSPARENT)
        )
        spannableBuilder.setSpan(unbind[0], 7, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableBuilder.setSpan(unbind[1], 7, 11, 1)
        val bind = arrayOf(
            LinkClickSpan(requireContext(), 1),
            BackgroundColorSpan(Color.TRANSPARENT)
        )
        spannableBuilder.setSpan(bind[0], 12, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableBuilder.setSpan(bind[1], 12, 16, 1)
        binding.tvRegister.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegister.text = spannableBuilder
    }

    /**
     * Callback handed to the binding. It reads and writes the form fields on mViewModel and keeps
     * both checkbox listeners as fields, so the getters return the same instance on every call.
     */
    inner class LoginActions {
        private val agreeCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            setAgreedChecked(button, isChecked)
        }
        private val rememberCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            setRememberChecked(button, isChecked)
        }

        fun openRegister() {
            hideKeyboard(activity)
            nav().navigateAction(R.id.action_loginPwdFragment_to_registerFrgment)
        }

        /**
         * Checks run in order: empty phone, then empty password, then agreement. An unticked
         * agreement opens the protocol popup instead of logging in, and the phone format is not
         * checked here.
         */
        fun onLoginClick() {
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
                return
            }
            if (mViewModel.newPassword.get().isEmpty()) {
                CommonUtils.showToast("请填写密码")
                return
            }
            if (!mViewModel.loginMode.get()) {
                showProtocolPopup()
                return
            }

            viewModel.loginByPwd(mViewModel.phone.get(), mViewModel.newPassword.get())
        }

        fun openForgetPassword() {
            hideKeyboard(activity)
            nav().navigateAction(R.id.action_loginPwdFragment_to_forgetFrgment)
        }

        /**
         * The agreement checkbox state is stored in loginMode, which onLoginClick requires to be
         * true before it logs in directly.
         */
        private fun setAgreedChecked(_view: CompoundButton, checked: Boolean) {
            mViewModel.loginMode.set(checked)
        }

        /**
         * This checkbox writes its state into pwdVisible.
         */
        private fun setRememberChecked(_view: CompoundButton, checked: Boolean) {
            mViewModel.pwdVisible.set(checked)
        }

        fun clearAccount() {
            mViewModel.phone.set("")
        }

        fun clearPassword() {
            mViewModel.newPassword.set("")
        }

        fun navigateBack() {
            nav().navigateUp()
        }

        fun getAgreedListener(): CompoundButton.OnCheckedChangeListener {
            return agreeCheckListener
        }

        fun getRememberListener(): CompoundButton.OnCheckedChangeListener {
            return rememberCheckListener
        }


    }

    /**
     * Only a tap on tvConfirm in the popup calls loginByPwd with the current phone and password.
     * loginMode is left unchanged, so a later login click without ticking the box shows this popup
     * again.
     */
    private fun showProtocolPopup() {
        val click = object : ProtocolBottomPopup.ProtocolClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.tvConfirm -> viewModel.loginByPwd(
                        mViewModel.phone.get(),
                        mViewModel.newPassword.get()
                    )
                }
            }
        }
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(ProtocolBottomPopup(context, click)).show()

    }

}
