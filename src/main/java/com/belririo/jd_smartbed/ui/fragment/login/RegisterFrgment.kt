/*
 * Runs the phone-number registration screen: the user enters a number, requests an SMS code and
 * submits the code with agreement to the user terms. Actions bound in the layout go through
 * RegisterActions, which reads the inputs held in the screen view model and sends requests through
 * the request view model. createObserver collects that model's code and verify results, plus
 * app-wide protocol click events, while the fragment is resumed. A successful code request starts
 * a 60-second countdown on the code button. A verify result for a new number stores the token and
 * moves to password setup, passing the phone along.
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
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentRegisterBinding
import com.belririo.jd_smartbed.ui.activity.H5Activity
import com.belririo.jd_smartbed.ui.pop.ProtocolBottomPopup
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import app.ble.AppEvents
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import span.LinkClickSpan
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ScreenUtils

class RegisterFrgment : BaseFragment<LoginRegisterViewModel, FragmentRegisterBinding>() {
    /**
     * The request view model is scoped to this fragment, separate from the mViewModel that holds
     * the form fields; both must be the same instances the observers read.
     */
    private val viewModelLazy: RequestLoginRegisterViewModel by viewModels()
    private fun getRequestViewModel(): RequestLoginRegisterViewModel {
        return viewModelLazy
    }

    override fun initData() {
        super.initData()
        // requireView throws if this runs before the view is created; the listener checks the
        // number whenever the field loses focus.
        val etLoginName = requireView().findViewById<EditText>(R.id.etLoginName)
        etLoginName.onFocusChangeListener = View.OnFocusChangeListener { view: View, b: Boolean ->
            validatePhoneOnFocus(view, b)
        }
        //用户协议
        setupProtocolText()
    }

    /**
     * Only acts when focus is lost. It reads the phone from the view model, not from the EditText,
     * so it relies on the binding having already pushed the typed text.
     */
    private fun validatePhoneOnFocus(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val name = mViewModel.phone.get().toString()
            if (!CommonUtils.isPhoneNumber(name)) {
                CommonUtils.showToast("请输入正确的手机号")
            }
        }
    }

    private fun setupProtocolText() {
        val agreeBefore = resources.getString(R.string.login_rule)
        // The spans index into the login_rule resource text, so the ranges must be kept in step
        // with the wording of that string in every locale.
        val stringBuilder = SpannableStringBuilder(agreeBefore)

        // 添加协议链接
        stringBuilder.setSpan(
            LinkClickSpan(requireContext(), 0),
            7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        stringBuilder.setSpan(
            BackgroundColorSpan(Color.TRANSPARENT),
            7, 11, 1
        )

        // Characters 12 to 15 become the second link, with type 1.
        stringBuilder.setSpan(
            LinkClickSpan(requireContext(), 1),
            12, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        stringBuilder.setSpan(
            BackgroundColorSpan(Color.TRANSPARENT),
            12, 16, 1
        )

        // Without LinkMovementMethod the TextView would not forward taps to the click spans.
        binding.loginText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginText.text = stringBuilder
    }

    /**
     * Bound to the layout as its handler in initView; it reads and writes the same mViewModel
     * fields that the layout displays.
     */
    inner class RegisterActions {
        // 注册协议选中监听器
        val checkedListener =
            CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                this.onAgreeChanged(
                    compoundButton, b
                )
            }

        private fun onAgreeChanged(compoundButton: CompoundButton?, b: Boolean) {
            mViewModel.loginMode.set(b)
        }

        /**
         * 获取验证码
         */
        fun sendVerifyCode() {
            // Only checks for an empty value; the format check happens when the field loses focus.
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
            } else {
                getRequestViewModel().userGetCode(mViewModel.phone.get())
            }
        }

        fun submitRegister() {
            // Checks run in order: phone, code, then agreement. When agreement is missing, the
            // popup is shown instead of sending the request.
            if (mViewModel.phone.get().isEmpty()) {
                CommonUtils.showToast("请填写账号")
            } else if (mViewModel.verifyCode.get().isEmpty()) {
                CommonUtils.showToast("请填写验证码")
            } else if (!mViewModel.loginMode.get()) {
                showProtocolPopup()
            } else {
                // The same request is sent from the popup's confirm button. That path does not set
                // loginMode, so the checkbox stays unchecked.
                getRequestViewModel().userVerCode(
                    mViewModel.phone.get(),
                    mViewModel.verifyCode.get(),
                    "Android",
                    "register"
                )
            }
        }

        fun clearAccount() {
            mViewModel.phone.set("")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
        // A new RegisterActions is made on each initView, and it keeps a reference to this
        // fragment through the inner class.
        binding.handler = RegisterActions()
        // 沉浸式状态栏适配
        ImmersionBar.setTitleBar(this, binding.divider)
        // 初始化标题栏
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar("注册账号", R.mipmap.icon_back) {
            this@RegisterFrgment.nav().navigateUp()
        }
        // Marks the host activity's window as secure, which keeps its content out of screenshots
        // and screen recordings.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back each time the user returns to this
        // screen.
        val etLoginName = requireView().findViewById<EditText>(R.id.etLoginName)
        CommonUtils.showKeyboard(etLoginName)
    }

    /**
     * 打开协议弹窗
     */
    private fun showProtocolPopup() {
        // The popup is destroyed on dismiss, so each unagreed submit builds a new one.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(ProtocolBottomPopup(context, object : ProtocolBottomPopup.ProtocolClickListener {
                override fun onClick(view: View?) {
                    // 点击确定提交
                    if (view?.id == R.id.tvConfirm) {
                        getRequestViewModel().userVerCode(
                            mViewModel.phone.get(), mViewModel.verifyCode.get(), "Android", "register"
                        )
                    }
                }
            }))
            .show()
    }

    override fun createObserver() {
        // All three collectors start inside one block that is suspended while the fragment is not
        // resumed.
        lifecycleScope.launchWhenResumed {
            // 观察协议事件
            launch {
                // distinctUntilChanged drops an event equal to the one just handled, so a repeated
                // equal click may not reopen the page.
                getEventViewModel().events.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { event ->
                    // 处理协议事件
                    if (event is AppEvents.ProtocolClick) {
                        when (event.type) {
                            // Type 0 opens the user agreement using getPolicyUrl(1), and type 1
                            // opens the privacy policy using getPolicyUrl(0).
                            0 -> {
                                startActivity(
                                    Intent(activity, H5Activity::class.java).putExtra(
                                        "url", CommonUtils.getPolicyUrl(1)
                                    ).putExtra("title", "用户协议")
                                )
                            }

                            1 -> {
                                startActivity(
                                    Intent(activity, H5Activity::class.java).putExtra(
                                        "url", CommonUtils.getPolicyUrl(0)
                                    ).putExtra("title", "隐私政策")
                                )
                            }
                        }
                        // 添加淡入动画
                        activity?.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    }
                }
            }

            // 观察验证码获取结果
            launch {
                // Null results are skipped, and a result equal to the previous one is not handled
                // again.
                getRequestViewModel().codeResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { result ->
                    if (result == null) return@collect
                    this@RegisterFrgment.parseState(result, {
                        CommonUtils.showToast("短信发送成功")
                        // The countdown runs in lifecycleScope rather than the collector, so it
                        // continues if collection pauses, until the fragment's lifecycle is
                        // destroyed.
                        lifecycleScope.launch {
                            flow {
                                // The range 0..60 gives 61 ticks, one each second. Tick 0 shows
                                // "60s后重试" after 1 s and tick 60 shows "0s后重试" after 61 s.
                                for (i in 0..60) {
                                    delay(1000)
                                    emit(i)
                                }
                            }.onCompletion {
                                // 恢复获取验证码按钮
                                mViewModel.agreed.set(false)
                                // onCompletion also runs if the scope is cancelled, so agreed is
                                // reset and the button text restored in both cases.
                                mViewModel.codeButtonText.set("重新获取")
                            }.flowOn(Dispatchers.Main).collect { count ->
                                mViewModel.agreed.set(true)
                                mViewModel.codeButtonText.set("${60 - count}s后重试")
                            }
                        }
                    }, {
                        CommonUtils.showToast(it.errorMsg)
                    })
                }
            }

            // 观察注册结果
            launch {
                // The same null and duplicate filtering applies here as for the code result.
                getRequestViewModel().verCodeResult.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect { result ->
                        if (result == null) return@collect
                        this@RegisterFrgment.parseState(result, {
                            try {
                                // 检查是否已注册
                                if (it?.is_register == true) {
                                    CommonUtils.showToast("该手机号已注册")
                                } else {
                                    // 保存token并跳转
                                    AppPrefs.setToken(it?.token)
                                    this@RegisterFrgment.nav().navigateAction(
                                        R.id.action_registerFrgment_to_initPasswordFragment,
                                        // 传递参数给下一个页面
                                        Bundle().apply {
                                            // The !! throws if the data is null, and the catch
                                            // below then only prints the stack trace, so nothing
                                            // visible happens.
                                            putString("phone", it!!.phone)
                                        })
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, {
                            // 捕获异常
                            CommonUtils.showToast(it.errorMsg)
                        })
                    }
            }
        }
    }
}
