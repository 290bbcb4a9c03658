/*
 * Shows the signed-in user's profile and the selected bed on the "me" screen, and lets the user
 * unbind that bed or open other screens. createObserver collects three flows while the fragment is
 * resumed. The app-wide login response fills the name, signature, gender icon and avatar through
 * bindUserInfo. The app-wide selected bed switches the device card between a connected state and a
 * connect prompt. The unbind result from requestBedViewModel ends the link and resets the selected
 * bed. Layout clicks reach MyFragmentNavigator, whose onDeviceClick either opens the unbind popup
 * or navigates to a bed screen.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.databinding.FragmentMyBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jd_smartbed.viewmodel.view.MyViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import app.ble.BleCommand
import app.ble.WifiCommand
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.CommonUtils
import app.util.ScreenUtils

class MyFragment : BaseFragment<MyViewModel, FragmentMyBinding>() {

    // 床相关请求的ViewModel
    private val requestBedViewModel: RequestBedViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // 设置ViewModel
        binding.viewModel = mViewModel
        // Exposes the inner navigator to the data-bound layout as its listener variable; layout
        // click bindings call its methods by these names.
        binding.listener = MyFragmentNavigator()
        // Lets ImmersionBar treat the statusBar view as the title bar, so the header content
        // clears the system status bar.
        ImmersionBar.setTitleBar(this, binding.statusBar)
    }

    /**
     * Nothing is loaded here; all screen data arrives through the collectors in createObserver.
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // Each launch runs one collector as a child coroutine, so the three flows are collected
        // side by side. distinctUntilChanged drops an emission equal to the previous one, so
        // re-setting the same value does not redraw.
        lifecycleScope.launchWhenResumed {
            // 用户信息监听
            launch {
                getAppViewModel().loginResponse.flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { user ->
                        if (user != null) {
                            // A null user skips binding, so the fields keep whatever was shown
                            // before.
                            bindUserInfo(user)
                        }
                    }
            }

            // 床铺信息监听
            launch {
                getAppViewModel().selectedBed.flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { bed ->
                        if (bed != null) {
                            // An empty device_id selects the connect-prompt branch; any non-empty
                            // id shows the bed as connected.
                            if (bed.bed_info.device_id.isNotEmpty()) {
                                // 显示床铺信息
                                mViewModel.deviceTypeName.set(
                                    getAppViewModel().selectedBed.value!!.bed_info.custom_name.ifEmpty { "智能电动床" }
                                )
                                mViewModel.deviceName.set("床ID：${getAppViewModel().selectedBed.value!!.bed_info.device_id}")
                                mViewModel.connectState.set("取消连接")
                                mViewModel.bedTypePrefix.set("床型：${getAppViewModel().selectedBed.value!!.bed_type.bed_type}")
                                mViewModel.connectVisibility.set(View.VISIBLE)
                                mViewModel.bedTypeVisibility.set(View.GONE)

                                // 根据床类型设置名称可见性
                                when (getAppViewModel().selectedBed.value!!.bed_type.id) {
                                    // Types 101 and 102 are the ones disconnected over WiFi below.
                                    // The name text shows when authorList is empty, or when the
                                    // first entry's apply_account equals the logged-in phone;
                                    // otherwise it is hidden. Type ids outside these four leave
                                    // its visibility as it was.
                                    101, 102 -> {
                                        if (getAppViewModel().authorList.value.isEmpty()) {
                                            binding.nameText.setVisibility(View.VISIBLE)
                                        }else{
                                            // Only element 0 of authorList is compared, and
                                            // loginResponse.value!! throws if no user is stored at
                                            // this point.
                                            if(getAppViewModel().authorList.value[0].apply_account == getAppViewModel().loginResponse.value!!.user_info.phone){
                                                binding.nameText.setVisibility(View.VISIBLE)
                                            }else{
                                                binding.nameText.setVisibility(View.GONE)
                                            }
                                        }
                                    }
                                    // Types 103 and 104, disconnected over BLE below, always hide
                                    // the name text.
                                    103, 104 -> {
                                        binding.nameText.setVisibility(View.GONE)
                                    }
                                }
                            } else {
                                // 显示连接床提示
                                mViewModel.connectState.set("连接床")
                                // Hides the connect row, shows the bed-type prompt and hides the
                                // name text.
                                mViewModel.connectVisibility.set(View.GONE)
                                mViewModel.bedTypeVisibility.set(View.VISIBLE)
                                binding.nameText.setVisibility(View.GONE)
                            }
                        }
                    }
            }

            // 取消连接结果监听
            launch {
                requestBedViewModel.unBindFlow.flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { response ->
                        response?.apply {
                            // The first lambda runs on a successful unbind and the second receives
                            // the error.
                            parseState(response, {
                                // 取消连接成功：按床类型断开连接，并清空当前选中的床
                                when (getAppViewModel().selectedBed.value.bed_type.id) {
                                    101, 102 -> getWifiViewModel().dispatch(WifiCommand.Disconnect)
                                    103, 104 -> getBleViewModel().dispatch(BleCommand.Disconnect(true))
                                }
                                // Assigning a new SelectBedResponse makes selectedBed emit again,
                                // and the bed collector above redraws the card from it.
                                getAppViewModel().selectedBed.value = SelectBedResponse()
                            }, {
                                // On failure only the error message is shown; the selected bed and
                                // the connection stay as they were.
                                CommonUtils.showToast(it.errorMsg)
                            })
                        }
                    }
            }
        }
    }

    /**
     * Fills the profile fields from one login response; it is called only for non-null users.
     */
    private fun bindUserInfo(user: LoginResponse) {
        // 设置用户名
        mViewModel.loginHint.set(
            if (user.user_info.user_name.length > 0 && user.user_info.user_name != "default user") {
                user.user_info.user_name
            } else {
                // Masks the phone when the name is empty or equals "default user". For example,
                // "13812345678" becomes "138****5678". A phone shorter than 4 characters makes a
                // substring call throw.
                user.user_info.phone.substring(0, 3) + "****" +
                        user.user_info.phone.substring(user.user_info.phone.length - 4)
            }
        )

        // 设置签名提示
        mViewModel.sleepTip.set(
            if (user.user_info.signature.isEmpty())
                "好睡眠，选云眠，云眠好眠！"
            else
                user.user_info.signature
        )

        // 设置性别图标
        mViewModel.tipVisibility.set(if (user.user_info.gender == 0) View.INVISIBLE else View.VISIBLE)
        // tipVisibility is INVISIBLE only for gender 0, which keeps its space in the layout. The
        // icon is 1 → women, 2 → man; any other value clears it.
        if (user.user_info.gender == 1) {
            binding.settingsIcon.setImageResource(R.mipmap.women)
        } else if (user.user_info.gender == 2) {
            binding.settingsIcon.setImageResource(R.mipmap.man)
        } else {
            binding.settingsIcon.setImageDrawable(null)
        }

        // 加载头像
        if (user.user_info.head_portrait_time.isNotEmpty()) {
            // The upload time is used as the Glide signature, so a new time fetches the same URL
            // again while an unchanged time reuses the cache. The current avatar drawable serves
            // as the placeholder to avoid a blank frame.
            Glide.with(requireContext())
                .load(user.user_info.head_portrait_url)
                .placeholder(binding.avatar.drawable)
                .error(R.mipmap.default_avatar)
                .signature(ObjectKey(user.user_info.head_portrait_time))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.avatar)
        } else {
            // With no upload time, the default avatar is shown with the same circle crop.
            Glide.with(requireContext())
                .load(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.avatar)
        }
    }



    /**
     * The popup is destroyed on dismiss and its width is capped at the screen width; the listener
     * below starts the unbind request, whose result the unBindFlow collector handles.
     */
    private fun showCancelConnectPopup() {
        // 显示取消连接确认弹窗
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "取消连接",
                    "确定要取消连接当前的智能电动床吗？",
                    "暂不",
                    "确定取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(view: View?) {
                            // The left button, tvCancel, reads "确定取消" (the cancel text above)
                            // and triggers the unbind; "暂不" on tvConfirm only closes the popup.
                            if (view?.id == R.id.tvCancel) {
                                // 调用取消绑定
                                requestBedViewModel.unBind(
                                    getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                                    getAppViewModel().selectedBed.value!!.bed_info.device_id
                                )
                            }
                        }
                    }
                )
            ).show()
    }

    /**
     * An inner class, so it can reach nav(), the app view models and showCancelConnectPopup of the
     * enclosing fragment.
     */
    inner class MyFragmentNavigator {
        fun navigateToSettings() {
            // 导航到个人信息页面
            nav().navigateAction(R.id.action_to_personalFragment)
        }

        fun navigateToBedDetail() {
            // 导航到床信息详情
            nav().navigateAction(R.id.action_to_authorFragment,
                Bundle().apply {
                    // Passes the selected bed's device_id under "deviceId"; the !! throws if no
                    // bed is selected.
                    putString("deviceId", getAppViewModel().selectedBed.value!!.bed_info.device_id)
                }
            )
        }

        fun navigateToOrders() {
            // 导航到我的订单
            nav().navigateAction(R.id.action_to_captureFragment)
        }

        fun navigateToBedList() {
            // 导航到床列表
            nav().navigateAction(R.id.action_to_bedBindFragment)
        }

        fun onDeviceClick() {
            // With a bed selected, the click asks to unbind it. With none selected, it opens the
            // bed list if any beds exist, and otherwise the bed-type screen for adding a bed.
            if (getAppViewModel().selectedBed.value!!.bed_info.device_id.isNotEmpty()) {
                showCancelConnectPopup()
            }

            else if(getAppViewModel().bedList.value.isNotEmpty()){
                // 导航到床列表
                nav().navigateAction(R.id.action_to_bedBindFragment)
            }else{
                // 导航到添加床
                nav().navigateAction(R.id.action_to_bedTypeFragment)
            }
        }

        /**
         * Opens the customer screen through the same nav action helper as the other entries.
         */
        fun navigateToHelp(){
            nav().navigateAction(R.id.action_to_customerFragment)
        }

        fun navigateToAbout() {
            // 导航到关于
            nav().navigateAction(R.id.action_to_aboutFragment)
        }

        fun navigateToFeedback() {
            nav().navigateAction(R.id.action_to_feedbackFragment)
        }

        fun navigateToAccount() {
            // 导航到账号与安全
            nav().navigateAction(R.id.action_to_settingFragment)
        }
    }
}
