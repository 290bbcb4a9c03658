/*
 * Handles the code step before a password change: it fills the phone field from the app-wide login
 * response, requests and checks a code through the request view model, and reacts to both results.
 * The layout binds ClickProxy as its handler, so its methods are the click entry points, while
 * createObserver collects the two result flows. A successful send starts a countdown that drives
 * the button text and the agreed flag on the form view model. A successful check stores the
 * returned token and moves to the password change screen.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import android.view.WindowManager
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
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.databinding.FragmentChangeCodeBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestLoginRegisterViewModel
import com.belririo.jd_smartbed.viewmodel.view.LoginRegisterViewModel
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 *  忘记密码
 */
class ChangeCodeFragment : BaseFragment<LoginRegisterViewModel, FragmentChangeCodeBinding>() {
    /**
     * Request view model, scoped to this fragment by viewModels(). It makes the network calls and
     * exposes codeResult and verCodeResult, while mViewModel holds the bound form state.
     */
    private val viewModel: RequestLoginRegisterViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
        binding.handler = ClickProxy()
        ImmersionBar.setTitleBar(this, binding.divider)
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar(
            title = "修改密码",
        ) { nav().navigateUp() }
        // FLAG_SECURE is set on the host activity's window, so the content is kept out of
        // screenshots and non-secure displays while the flag stays set.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    override fun initData() {
        super.initData()
        // Kotlin's toString on a nullable value turns a missing login response or phone into the
        // text "null", so the field always gets a string.
        mViewModel.phone.set(getAppViewModel().loginResponse.value?.user_info?.phone.toString())
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the keyboard opens again on the code input after the
        // screen returns to the foreground.
        CommonUtils.showKeyboard(binding.codeInput)
    }

    inner class ClickProxy {
        fun sendCode() {
            viewModel.userGetCode(
                getAppViewModel().loginResponse.value?.user_info?.phone.toString()
            )
        }

        fun submit() {
            // Only emptiness is checked. Any non-empty code is sent with the phone and the fixed
            // "Android" and "forget" arguments.
            if (mViewModel.verifyCode.get().isEmpty()) {
                CommonUtils.showToast("请填写验证码")
            } else {
                viewModel.userVerCode(
                    getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                    mViewModel.verifyCode.get(), "Android", "forget"
                )
            }
        }
    }

    override fun createObserver() {
        // launchWhenResumed holds both collectors until the fragment is resumed. Each flow is
        // collected in its own child coroutine, so one never blocks the other.
        lifecycleScope.launchWhenResumed {
            launch {
                // distinctUntilChanged drops a result equal to the previous one, so a re-delivered
                // identical result does not show the toast again or restart the countdown.
                viewModel.codeResult
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { apiResult: ApiResult<EmptyObj>? ->
                        if (apiResult != null) {
                            this@ChangeCodeFragment.parseState(apiResult, {
                                CommonUtils.showToast("短信发送成功")
                                // The countdown runs in a separate coroutine, so this collector
                                // can keep receiving results. While it runs, agreed is set to true
                                // on each tick.
                                lifecycleScope.launch {
                                    flow {
                                        // Emits 0..60 once per second after a one-second delay
                                        // each, so the label counts down from "60s" to "0s", about
                                        // 61 seconds in all, and resets to the retry text when it
                                        // finishes.
                                        for (i in 0..60) {
                                            delay(1000)  // 延迟1秒钟
                                            emit(i)        // 发射当前计数
                                        }
                                    }
                                        .catch {
                                            // If the countdown fails, the button state is reset
                                            // the same way as when it finishes normally.
                                            mViewModel.agreed.set(false)
                                            mViewModel.codeButtonText.set(
                                                "重新获取"
                                            )
                                        }
                                        .flowOn(Dispatchers.Main)  // 确保与 UI 线程的交互在主线程进行
                                        .collect { count ->
                                            mViewModel.agreed.set(true)
                                            mViewModel.codeButtonText.set("${60 - count}s后重试")
                                        }
                                    // This is reached after all 61 values have been emitted, so
                                    // agreed becomes false and the retry text returns.
                                    mViewModel.agreed.set(false)
                                    mViewModel.codeButtonText.set(
                                        "重新获取"
                                    )
                                }
                            }, {
                                // On a failed send, only the error message is shown and no
                                // countdown starts.
                                CommonUtils.showToast(it.errorMsg)
                            })
                        }
                    }
            }
            launch {
                viewModel.verCodeResult
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { value ->
                        if (value != null) {
                            this@ChangeCodeFragment.parseState(
                                value, { apiObj ->
                                    try {
                                        // The token is saved before navigating. If either step
                                        // throws, the exception is only printed and the user stays
                                        // on this screen.
                                        AppPrefs
                                            .setToken(apiObj.token)
                                        nav().navigateAction(R.id.action_changeCodeFragment_to_changePwdFragment)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, {
                                    // On a failed check, the error message is shown and the token
                                    // and screen are left unchanged.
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
