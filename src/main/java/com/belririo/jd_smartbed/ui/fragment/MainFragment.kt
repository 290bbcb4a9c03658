/*
 * Runs the app's main screen: it builds a two-page pager with a bottom bar, routes the bed action
 * to the snore screen or to a connect/choose-bed prompt, and reacts to request results from
 * RequestMainViewModel. lazyLoadData refreshes the token. A successful login result stores the
 * response and then fires the user, bed-side, bind-list, anti-snore-config and one-time version
 * requests, all of which read that stored response. Shared state lives in the app-wide view model
 * (selectedBed, loginResponse, bedList, bleConnected) plus this fragment's firstLoad flag and
 * downloadFlow. The Wi-Fi receiver is registered in initData and unregistered in onDestroy.
 */
package com.belririo.jd_smartbed.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.framework.common.ContextCompat
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupItems
import com.belririo.jd_smartbed.app.ext.setupNavigation
import com.belririo.jd_smartbed.app.ext.setupPager
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.databinding.FragmentMainBinding
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.fragment.bed.CtrlFragment
import com.belririo.jd_smartbed.ui.fragment.me.MyFragment
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.ConfirmSingleHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.UpdatePopup
import com.belririo.jd_smartbed.viewmodel.request.RequestMainViewModel
import com.belririo.jd_smartbed.viewmodel.view.MainViewModel
import com.belririo.jetpackmvvm.ext.download.DownloadState
import com.belririo.jetpackmvvm.ext.download.download
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.lxj.xpopup.XPopup
import java.io.File
import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.receiver.WifiStateReceiver
import result.ApiResult
import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ScreenUtils

class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>() {

    /**
     * Scoped to this fragment by viewModels(). It is separate from the MainViewModel type
     * argument, and every request and result flow here goes through it.
     */
    val viewModel: RequestMainViewModel by viewModels()

    /**
     * Starts idle and is the flow handed to download(), so both download paths in showUpdate
     * report into this same flow.
     */
    val downloadFlow = MutableStateFlow<DownloadState>(DownloadState.idle())

    /**
     * Stays true until requestAppVersionOnce first runs. A login success that arrives again in
     * this fragment instance therefore does not repeat the version request.
     */
    private var firstLoad: Boolean = true

    /**
     * One instance for the fragment's life, because onDestroy must unregister the same object that
     * initData registered.
     */
    private val wifiReceiver = WifiStateReceiver()
    override fun createObserver() {
        // The block starts once the fragment is resumed and is suspended while it is not. Each
        // collector gets its own child launch, so a collect that never returns does not hold up
        // the others. All of them end with lifecycleScope.
        lifecycleScope.launchWhenResumed {
            launch {
                collectLoginFlow()
            }
            launch {
                collectVersionFlow()
            }
            launch {
                viewModel.antiSnoreState.collect { result ->
                    result ?: return@collect
                    // The first lambda reloads the selected bed's auth info. The second is empty,
                    // so the other outcome does nothing here.
                    this@MainFragment.parseState(result, { loadBedDeviceInfo() }, { })
                }
            }
            launch {
                collectSnoreAntiFlow()
            }
            launch {
                collectUserInfoFlow()
            }
            launch {
                observeSelectBed()
            }
            launch {
                observeBindBeds()
            }
            launch {
                observeAuthors()
            }
            launch {
                observeDownload()
            }
        }
    }

    override fun initData() {
        super.initData()
        registerWifiReceiver()
    }

    private fun registerWifiReceiver() {
        val intentFilter = IntentFilter()
        // Both Wi-Fi actions go into one filter, so a single receiver gets network state changes
        // and Wi-Fi on/off changes.
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        // The receiver is passed the permission string shown here and a null handler.
        ContextCompat.registerReceiver(
            requireContext(),
            wifiReceiver,
            intentFilter,
            "com.belririo.jd_smartbed.ble_sms",
            null
        )
    }

    override fun initView(bundle: Bundle?) {
        // Binding the view model and setting the callback before the pager is set up lets the
        // layout's bindings reach both from the first draw.
        bindViewModel(viewModel)
        binding.setCallback(BedActionHandler())

        // Two page factories are given, so CtrlFragment is page 0 and MyFragment is page 1.
        mainViewpager.setupPager(this, ::CtrlFragment, ::MyFragment)

        // setCurrentItem with false switches pages without a scroll animation. Ids not matched
        // here, such as navigation_sleep, do nothing in this lambda.
        mainBottom.setupNavigation { itemId ->
            when (itemId) {
                R.id.navigation_home -> {
                    mainViewpager.setCurrentItem(0, false)
                }

                R.id.navigation_me -> {
                    mainViewpager.setCurrentItem(2, false)
                }
            }
        }
        mainBottom.setupItems(
            R.id.navigation_home, R.id.navigation_sleep, R.id.navigation_me
        )
    }

    /**
     * Set as the binding callback in initView, so the layout can call checkBedState.
     */
    inner class BedActionHandler {
        fun checkBedState() {
            // Branches on the selected bed's type id. For example, id 103 with bleConnected false
            // shows the connect popup; confirming with two beds in bedList opens the bind screen.
            // Ids 101 and 102 go straight to the snore activity whatever the BLE state.
            when (getAppViewModel().selectedBed.value.bed_type.id) {
                101, 102 -> {
                    this@MainFragment.nav().navigateAction(R.id.action_mainFragment_to_snoreActivity)
                }

                103, 104 -> {
                    if (!getAppViewModel().bleConnected.value) {
                        // The popup is destroyed on dismiss, closes on an outside tap, is capped
                        // at the screen width and has no shadow.
                        XPopup.Builder(requireContext())
                            .isDestroyOnDismiss(true).dismissOnTouchOutside(true)
                            .maxWidth(
                                ScreenUtils.getScreenWidth(
                                    requireContext()
                                ) as Int
                            )
                            .hasShadowBg(false)
                            .asCustom(
                                ConfirmHasTitlePopup(
                                    requireContext(),
                                    1,
                                    "温馨提示",
                                    "您的智能电动床还未连接，连接后才能触发打鼾干预功能哦！",
                                    "去连接",
                                    "取消",
                                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                                        override fun onAction(view: View?) {
                                            when (view?.id) {
                                                // Cancel adds no action of its own.
                                                R.id.tvCancel -> {
                                                }

                                                R.id.tvConfirm -> {
                                                    // With beds already in the list the user is sent to
                                                    // bind one. With an empty list they go to choosing a
                                                    // bed type first.
                                                    if (getAppViewModel().bedList.value.isNotEmpty()) {
                                                        this@MainFragment.nav().navigateAction(R.id.action_to_bedBindFragment)
                                                    } else {
                                                        this@MainFragment.nav().navigateAction(
                                                            R.id.action_to_bedTypeFragment
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    })
                            ).show()
                    } else {
                        this@MainFragment.nav().navigateAction(R.id.action_mainFragment_to_snoreActivity)
                    }
                }

                else -> {
                    // Any other type id gets the same prompt, but confirming always goes to
                    // bed-type selection without checking bedList.
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true).dismissOnTouchOutside(true)
                        .maxWidth(ScreenUtils.getScreenWidth(requireContext()) as Int).hasShadowBg(false)
                        .asCustom(
                            ConfirmHasTitlePopup(
                                requireContext(),
                                1,
                                "温馨提示",
                                "您的智能电动床还未连接，连接后才能触发打鼾干预功能哦！",
                                "去连接",
                                "取消",
                                object : ConfirmHasTitlePopup.ConfirmClickListener {
                                    override fun onAction(view: View?) {
                                        when (view?.id) {
                                            R.id.tvCancel -> {
                                            }

                                            R.id.tvConfirm -> {
                                                this@MainFragment.nav().navigateAction(
                                                    R.id.action_to_bedTypeFragment
                                                )
                                            }
                                        }
                                    }
                                })

                        ).show()
                }
            }
        }
    }

    /**
     * Only type ids 101 and 102 request auth info, using the selected bed's device id. Every other
     * type makes no request.
     */
    fun loadBedDeviceInfo() {
        val bedTypeId = getAppViewModel().selectedBed.value.bed_type.id
        if (bedTypeId == 101 || bedTypeId == 102) {
            viewModel.getAuthInfo(getAppViewModel().selectedBed.value.bed_info.device_id)
        }
    }

    private fun loadUserPhoneInfo() {
        // The safe-call chain passes null when loginResponse or its user_info is null.
        viewModel.getUserInfo(getAppViewModel().loginResponse.value?.user_info?.phone)
    }

    private fun loadUserPhoneStatus() {
        viewModel.getSelectBedSideInfo(getAppViewModel().loginResponse.value?.user_info?.phone)
    }

    private fun loadUserId() {
        viewModel.getAntiSnoreConfByUserId(getAppViewModel().loginResponse.value?.user_info?.id)
    }

    /**
     * Clearing the flag before the request means a second call, even one made while the first
     * request is pending, does nothing.
     */
    private fun requestAppVersionOnce() {
        if (firstLoad) {
            firstLoad = false
            viewModel.getNewestVersion("JD_Android")
        }
    }

    private fun loadUserPhoneList() {
        viewModel.requestBindInfo(getAppViewModel().loginResponse.value?.user_info?.phone)
    }

    override fun lazyLoadData() {
        // The refresh uses whatever token the stored login response holds at this moment; the
        // build check then runs in its own coroutine.
        viewModel.refreshToken(getAppViewModel().loginResponse.value?.token)
        lifecycleScope.launch {
            lazyLoadBuildCheck()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerWifiReceiver in initData.
        ContextCompat.unregisterReceiver(requireContext(), wifiReceiver)
    }

    fun installApk(filePath: String) {
        val file = File(filePath)
        val intent = Intent(Intent.ACTION_VIEW)
        // Assigning flags replaces any earlier ones; the grants below are added on top. NEW_TASK
        // allows the start to work from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The authority is the package name plus ".FileProvider". It must match a declared
        // provider whose paths cover the file, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.FileProvider",
            file
        )
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        // The read grant lets the receiving installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        // The APK MIME type routes the intent to the package installer. If the fragment is
        // detached, activity is null and nothing starts.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity?.startActivity(intent)
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // Prefs and the app view model are cleared before the login screen starts, so it begins
        // with no stored session.
        AppPrefs.clearAll()
        getAppViewModel().clear()
        startActivity(Intent(activity, LoginChooseActivity::class.java))
        // Finishing the activity keeps Back from returning to the logged-out main screen.
        activity?.finish()
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Turns each emitted login result into state and follow-up requests, or into a forced re-login
     * prompt.
     */
    inner class LoginStateCollector : FlowCollector<ApiResult<LoginResponse>?> {
        override suspend fun emit(value: ApiResult<LoginResponse>?) {
            value ?: return
            this@MainFragment.parseState(value, { data ->

                getAppViewModel().loginResponse.value = data
                // The new token is also persisted to prefs.
                AppPrefs.setToken(data.token)
                loadUserPhoneList()
                requestAppVersionOnce()
                loadUserId()
                loadUserPhoneStatus()
                loadUserPhoneInfo()
            }, {

                // Back and outside taps are disabled, so the only way out is the confirm button,
                // which logs out.
                XPopup.Builder(
                    context
                )
                    .dismissOnBackPressed(false).dismissOnTouchOutside(
                        false
                    )
                    .maxWidth(
                        ScreenUtils.getScreenWidth(
                            context
                        ) as Int
                    )
                    .asCustom(
                        ConfirmSingleHasTitlePopup(
                            context,
                            0,
                            "登录提示",
                            "由于您长时间未使用App，为保护您的账号安全，请重新登录。",
                            "确定",
                            object : ConfirmSingleHasTitlePopup.SingleConfirmListener {
                                override fun onConfirm(view: View?) {
                                    when (view?.id) {
                                        R.id.tvConfirm -> {
                                            logout()
                                        }
                                    }
                                }
                            })

                    ).show()
            })
        }

    }


    /**
     * Shows the update dialog; confirming downloads the package from url into downloadFlow.
     */
    fun showUpdate(
        version: String, content: String, url: String
    ) {
        XPopup.Builder(context).maxWidth(ScreenUtils.getScreenWidth(context) as Int)
            .asCustom(UpdatePopup(
                context,
                version,
                content,
                object : UpdatePopup.UpdateConfirmListener {
                    override fun onConfirm(view: View?) {
                        // On Wi-Fi the download starts at once with a toast; otherwise the user is
                        // asked first.
                        if (CommonUtils.isWifiConnected(context)) {
                            CommonUtils.showToast("开始下载")
                            // Launched in lifecycleScope, so the download coroutine is cancelled
                            // when the fragment is destroyed.
                            lifecycleScope.launch { download(url, downloadFlow) }
                        } else {

                            // Not on Wi-Fi: ask before downloading over mobile data
                            XPopup.Builder(
                                context
                            )
                                .maxWidth(
                                    (ScreenUtils.getScreenWidth(
                                        context
                                    ) as Int) - 48
                                ).asCustom(
                                    ConfirmHasTitlePopup(
                                        context,
                                        0,
                                        "温馨提示",
                                        resources
                                            .getString(R.string.download_no_wifi),
                                        resources.getString(R.string.confirm),
                                        "取消",
                                        object : ConfirmHasTitlePopup.ConfirmClickListener {
                                            override fun onAction(view: View?) {
                                                // Only the confirm button starts the download; any
                                                // other view does nothing.
                                                if (view?.id == R.id.tvConfirm) {
                                                    lifecycleScope.launch { download(url, downloadFlow) }
                                                }
                                            }
                                        }
                                    )
                                ).show()

                        }

                    }
                })).show()
    }

}
