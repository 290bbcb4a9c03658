/*
 * Shows the account-and-security screen: the logged-in phone number as the title, a route to a
 * password screen, and a confirmed account deletion. `initView` binds `AccountActions` as the
 * layout's click handler. Confirming the deletion popup calls `cancelAccount` on the fragment's
 * view model. `createObserver` collects the `cancellation` result. On success it wipes stored
 * preferences, drops whichever device link is up, clears app-wide state, and restarts at
 * `LoginChooseActivity`.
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
import com.belririo.jd_smartbed.databinding.FragmentAccountDeatilBinding
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.viewmodel.request.RequestUserViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import com.lxj.xpopup.XPopup
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ScreenUtils
import app.ble.BleCommand
import app.ble.WifiCommand
import kotlinx.android.synthetic.main.fragment_account_deatil.toolbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AccountDetailFragment : BaseFragment<BaseViewModel, FragmentAccountDeatilBinding>() {
    private val viewModel: RequestUserViewModel by viewModels()

    override fun initData() {
        // The title is set only when a login response already exists; otherwise the layout's own
        // text stays.
        getAppViewModel().loginResponse.value?.let {
            binding.titleView.text = it.user_info.phone
        }
    }

    
    override fun initView(savedInstanceState: Bundle?) {
        // Registers the fragment-scoped view model with the base class so that it takes part in
        // the base fragment's handling.
        bindViewModel(viewModel)

        binding.clickHandler = AccountActions()

        ImmersionBar.setTitleBar(this, binding.divider)

        toolbar.setupToolbar("账号与安全") {
            nav().navigateUp()
        }
    }

    override fun createObserver() {
        // Collection runs only while the fragment is resumed. `flowWithLifecycle` also stops it
        // when the lifecycle drops below started.
        lifecycleScope.launchWhenResumed {
            // 监听注销账号结果
            launch {
                // `distinctUntilChanged` stops an equal state from re-running the logout sequence,
                // and null values are skipped by `let`.
                viewModel.cancellation.flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { data ->
                        data?.let {
                            // The first lambda handles success; on failure the second lambda shows
                            // the returned `errorMsg` as a toast.
                            parseState(it, {
                                CommonUtils.showToast("注销成功")
                                try {
                                    // If any step throws, the exception is only printed and the
                                    // remaining steps are skipped, so the user can stay on this
                                    // screen.
                                    AppPrefs.clearAll()
                                    // Wi-Fi is checked first, so when both flags are true only the
                                    // Wi-Fi disconnect is sent. When neither is true, nothing is
                                    // dispatched.
                                    when {
                                        getAppViewModel().wifiConnected.value -> getWifiViewModel().dispatch(WifiCommand.Disconnect)
                                        getAppViewModel().bleConnected.value -> getBleViewModel().dispatch(
                                            BleCommand.Disconnect(true)
                                        )
                                    }
                                    // This runs after the connection flags are read, so the
                                    // disconnect choice above sees the state from before the
                                    // clear.
                                    getAppViewModel().clear()
                                    startActivity(
                                        Intent(
                                            activity,
                                            LoginChooseActivity::class.java
                                        )
                                    )
                                    activity?.finish()
                                    // Called right after `finish` so the activity change fades
                                    // instead of using the default animation.
                                    activity?.overridePendingTransition(
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }, { msg -> CommonUtils.showToast(msg.errorMsg) })
                        }
                    }
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 点击事件处理类
    inner class AccountActions {
        fun navigateToChangePassword() {
            // A null login response gives null, which is not equal to 0. So only an explicit 0
            // opens the set-password screen; every other case opens the change-code screen.
            val isShowOld = getAppViewModel().loginResponse.value?.user_info?.initial_password == 0
            if (isShowOld) {
                nav().navigateAction(R.id.action_accountDetailFragment_to_setPwdFragment)
            } else {
                nav().navigateAction(R.id.action_accountDetailFragment_to_changeCodeFragment)
            }
        }

        fun showLogoutConfirm() {
            // The popup is destroyed on dismiss, has no shadow background, and its width is capped
            // at the screen width.
            XPopup.Builder(context).hasStatusBar(true)
                .isDestroyOnDismiss(true)
                .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
                .hasShadowBg(false)
                .asCustom(
                    ConfirmHasTitlePopup(
                        context,
                        0,
                        textTitle = "注销账号",
                        textContent = "账号注销后，该账号下的所有个人数据（包含该账号下连接的智能电动床，设置的个人信息内容等）都将被彻底删除。是否确定注销账号？",
                        textCancel = "取消",
                        textConfirm = "确定注销",
                        listener = object : ConfirmHasTitlePopup.ConfirmClickListener {
                            override fun onAction(view: View?) {
                                // Only the confirm button triggers deletion; any other view id
                                // does nothing here.
                                when (view?.id) {
                                    R.id.tvConfirm -> {
                                        val uId =
                                            getAppViewModel().loginResponse.value?.user_info?.id
                                        // `uId` is null when no login response is held, and it is
                                        // passed to `cancelAccount` unchanged.
                                        viewModel.cancelAccount(uId)
                                    }
                                }
                            }

                        })
                ).show()
        }
    }
}
