/*
 * Shows the account settings screen and handles logging out, with an optional prompt to set a
 * login password first. Layout clicks reach SettingActions through data binding. The nick and
 * password results from RequestUserViewModel are collected in createObserver. Logging out clears
 * stored prefs and the shared app state, drops any device link, and restarts at
 * LoginChooseActivity.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.databinding.FragmentSetBinding
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.pop.SetPasswordPopup
import com.belririo.jd_smartbed.viewmodel.request.RequestUserViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import app.ble.BleCommand
import app.ble.WifiCommand
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ScreenUtils

//设置
class SettingFragment : BaseFragment<BaseViewModel, FragmentSetBinding>() {

    /**
     * Scoped to this fragment via viewModels() and registered with bindViewModel in initView, so
     * its request state is observed only while this screen exists.
     */
    private val viewModel: RequestUserViewModel by viewModels()

    /**
     * Instance handed to the layout's binding as its listener; the layout invokes these methods
     * directly.
     */
    inner class SettingActions {
        
        // When the account still has an initial password, a popup asks for one. Confirm sends it
        // to the server, and logout then happens only once the password flow reports success. The
        // cancel callback logs out only when the tapped view is tvCancel, so other dismissals keep
        // the user signed in.
        fun onLogoutClick() {
            if (checkPasswordSetupNeeded()) {
                val popup = SetPasswordPopup(
                    context,
                    "为便于下次使用“密码登录”，请设置登录密码",
                    "提交",
                    "直接退出",
                    object : SetPasswordPopup.PasswordListener {
                        override fun onCancel(view: View?) {
                            if (view?.id == R.id.tvCancel) logout()
                        }

                        override fun onConfirm(password: String?) {
                            updatePassword(password)
                        }
                    }
                )
                XPopup.Builder(context).autoOpenSoftInput(true).maxWidth(ScreenUtils.getScreenWidth(context) as Int).asCustom(popup).show()
            } else {
                logout()
            }
        }

        fun navigateToSettings() {
            this@SettingFragment.nav().navigateAction(R.id.action_to_accountDetailFragment)
        }

        fun navigateToAlternate() {
            this@SettingFragment.nav().navigateAction(R.id.action_to_aboutFragment)
        }
    }
    
    /**
     * Only an exact 0 counts. A missing loginResponse or user_info compares null == 0, yields
     * false, and logout proceeds without the popup.
     */
    private fun checkPasswordSetupNeeded(): Boolean =
        getAppViewModel().loginResponse.value?.user_info?.initial_password == 0
    
    private fun updatePassword(password: String?) =
        viewModel.initPassword(getAppViewModel().loginResponse.value?.user_info?.phone, password)
    
    /**
     * Local prefs and shared app state are wiped before the login screen starts, so the new
     * activity sees a logged-out state.
     */
    private fun logout() {
        AppPrefs.setLoggedIn(false)
        AppPrefs.clearAll()
        getAppViewModel().clear()
        // The when runs at most one branch: if both Wi-Fi and BLE report connected, only the Wi-Fi
        // disconnect is dispatched.
        when {
            getAppViewModel().wifiConnected.value -> getWifiViewModel().dispatch(WifiCommand.Disconnect)
            getAppViewModel().bleConnected.value -> getBleViewModel().dispatch(BleCommand.Disconnect(true))
        }
        val intent = Intent(activity, LoginChooseActivity::class.java)
        startActivity(intent)
        activity?.finish()
        // Called after finish so the fade replaces the default activity transition.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun createObserver() {
        // Collectors start only when the fragment is resumed. distinctUntilChanged skips an
        // identical state emitted again, and null states are ignored.
        lifecycleScope.launchWhenResumed {
            launch {
                viewModel.nick.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { uiState ->
                    if (uiState != null) {
                        parseState(
                            uiState,
                            {
                                // A fresh LoginResponse replaces the shared one, carrying the
                                // returned user info and the previous token, so observers of
                                // loginResponse see the updated profile.
                                val loginResponse = LoginResponse()
                                loginResponse.user_info = it
                                loginResponse.token = getAppViewModel().loginResponse.value?.token.toString()
                                getAppViewModel().loginResponse.value = loginResponse
                                nav().navigateUp()
                            },
                            { CommonUtils.showToast(it.errorMsg) }
                        )
                    }
                }
            }
            // A successful password set ends in logout, completing the flow started from the
            // logout popup.
            launch {
                viewModel.password.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { uiState ->
                    if (uiState != null) {
                        parseState(
                            uiState,
                            {
                                CommonUtils.showToast("设置成功")
                                logout()
                            },
                            { CommonUtils.showToast(it.errorMsg) }
                        )
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定ViewModel
        bindViewModel(viewModel)
        
        // 使用DataBinding设置事件处理器
        binding.setListener(SettingActions())
                
        //沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.divider)
        
        // 标题栏
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        // Back on the toolbar pops this destination instead of finishing the activity.
        toolbar.setupToolbar(
            title = "设置",
            onBackClick = {
                nav().navigateUp()
            }
        )
    }
        
}
