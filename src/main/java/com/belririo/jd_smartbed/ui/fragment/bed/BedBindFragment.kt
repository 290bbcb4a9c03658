/*
 * Shows the signed-in user's bound smart beds and lets each row be renamed, authorized, deleted,
 * connected or disconnected. Row taps either navigate with a bundle or call RequestBedViewModel,
 * whose result flows are collected in createObserver. A successful result updates the app view
 * model's selectedBed and bedList and sends a Wi-Fi or Bluetooth command chosen by bed type id.
 * The deviceId field carries the tapped row's device from its tap handler to clearCurrentBed,
 * which runs only after a later unbind or deselect succeeds. Every distinct change to selectedBed
 * triggers a fresh list request.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupRecyclerView
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.weight.recyclerview.SpaceItemDecoration
import com.belririo.jd_smartbed.data.model.bean.BedInfo
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.databinding.FragmentBedBindBinding
import com.belririo.jd_smartbed.ui.adapter.BedBindAdapter
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import app.ble.AppEvents
import app.ble.BleCommand
import app.ble.WifiCommand
import kotlinx.android.synthetic.main.fragment_bed_bind.*
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.CommonUtils
import app.util.ScreenUtils

class BedBindFragment : BaseFragment<BaseViewModel, FragmentBedBindBinding>() {

    private val viewModel by viewModels<RequestBedViewModel>()
    /**
     * Starts with an empty list; rows arrive only through setList once the bind-info request
     * succeeds.
     */
    private val adapter by lazy { BedBindAdapter(arrayListOf()) }
    /**
     * Holds the device of the most recent delete or connect tap, so clearCurrentBed can tell
     * whether the bed just removed or deselected is the currently selected one.
     */
    private var deviceId: String = ""

    /**
     * Does nothing unless the selected bed matches deviceId, so unbinding a bed other than the
     * selected one leaves the connection alone.
     */
    fun clearCurrentBed() {
        if (getAppViewModel().selectedBed.value.bed_info.device_id == deviceId) {
            // 101/102 are driven over Wi-Fi, 103/104 over Bluetooth
            when (getAppViewModel().selectedBed.value.bed_type.id) {
                101, 102 -> getWifiViewModel().dispatch(WifiCommand.Disconnect)
                103, 104 -> getBleViewModel().dispatch(BleCommand.Disconnect(true))
            }
            // This reset runs even for type ids outside 101–104, which get no disconnect command,
            // and it also changes selectedBed, which triggers the list reload observer.
            getAppViewModel().selectedBed.value = SelectBedResponse()
        }
    }

    override fun initView(bundle: Bundle?) {
        binding.clickHandler = NavigateUpHandler()
        ImmersionBar.setTitleBar(this, binding.toolbarView)
        toolbar.setupToolbar("我的智能电动床") { nav().navigateUp() }

        // Each row is separated by an 8 dp vertical gap, converted to pixels.
        binding.deviceList.setupRecyclerView(LinearLayoutManager(context), adapter)
            .addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))

        // footer view of the bed list
        val footView = layoutInflater.inflate(R.layout.view_foot, null)
        // The footer stays below the rows and does not receive the row callbacks.
        adapter.addFooterView(footView)
        adapter.apply {
            setEditNameMethod { data, _, _ ->
                val customName = data.custom_name
                val bedDeviceId = data.device_id
                // Type 1 goes along with the bed so the naming screen can tell how it was opened;
                // only device_id and custom_name are copied into the BedInfo.
                val bundle = bundleOf("bed" to BedInfo(bedDeviceId, custom_name = customName), "type" to 1)
                this@BedBindFragment.nav().navigateAction(R.id.action_bedBindFragment_to_bedNameFragment, bundle)
            }

            setDeleteMethod { data, _, _ ->
                deviceId = data.device_id
                com.lxj.xpopup.XPopup.Builder(this@BedBindFragment.context)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(true)
                    .maxWidth(ScreenUtils.getScreenWidth(this@BedBindFragment.context) as Int)
                    .asCustom(
                        ConfirmHasTitlePopup(this@BedBindFragment.context, 0, "删除",
                            "确定删除该智能电动床吗？",
                            "暂不", "确定删除",
                            object : ConfirmHasTitlePopup.ConfirmClickListener {
                                override fun onAction(v: View?) {
                                    // The unbind request is sent only when the clicked view's id
                                    // is R.id.tvCancel; any other click just closes the popup.
                                    if (v?.id == R.id.tvCancel) {
                                        viewModel.unBind(getAppViewModel().loginResponse.value?.user_info?.phone.toString(), data.device_id)
                                    }
                                }
                            })
                    )
                    .show()
            }

            setAuthorMethod { data, _, _ ->
                val bundle = bundleOf("deviceId" to data.device_id)
                this@BedBindFragment.nav().navigateAction(R.id.action_bedBindFragment_to_authorFragment, bundle)
            }

            setConnectMethod { data, _, _ ->
                deviceId = data.device_id

                // select_status decides the action: a selected row asks for confirmation before
                // deselecting, and an unselected row is selected at once with no popup.
                if (data.select_status) { // 取消连接
                    com.lxj.xpopup.XPopup.Builder(this@BedBindFragment.context)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(true)
                        .maxWidth(ScreenUtils.getScreenWidth(this@BedBindFragment.context) as Int)
                        .asCustom(
                            ConfirmHasTitlePopup(this@BedBindFragment.context, 0, "取消连接",
                                "确定要取消连接当前的智能电动床吗？",
                                "暂不", "确定取消",
                                object : ConfirmHasTitlePopup.ConfirmClickListener {
                                    override fun onAction(v: View?) {
                                        if (v?.id == R.id.tvCancel) viewModel.unSelectBed(getAppViewModel().loginResponse.value?.user_info?.phone.toString(), data.device_id)
                                    }
                                })
                        )
                        .show()
                } else {
                    viewModel.selectBed(getAppViewModel().loginResponse.value?.user_info?.phone.toString(), data.device_id)
                }
            }
        }
    }

    fun requestBindList() {
        // The phone is passed as-is, possibly null, unlike the other requests, which pass its
        // toString().
        viewModel.requestBindInfo(getAppViewModel().loginResponse.value?.user_info?.phone)
    }

    override fun lazyLoadData() {
        // The first list load is tied to the base fragment's lazy-load hook, not to initView.
        requestBindList()
    }

    override fun createObserver() {

        lifecycleScope.launchWhenCreated {
            launch {
                // Collected only while the fragment is resumed, so status events that arrive in
                // the background do not clear the loading dialog.
                getEventViewModel().events.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { event ->
                    if (event != null) {
                        if (event is AppEvents.BleStatusEvent) {
                            // Any Bluetooth or Wi-Fi status event ends the "connecting" dialog
                            // shown after a successful select, whether the connect succeeded or
                            // failed.
                            dismissLoading()
                        } else if (event is AppEvents.WifiStatusEvent) {
                            dismissLoading()
                        }
                    }
                }
            }

            launch {
                // distinctUntilChanged stops a repeat of the same selected bed from reloading;
                // every other change, including the reset in clearCurrentBed, requests the list
                // again.
                getAppViewModel().selectedBed.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    if (it != null) {
                        requestBindList()
                    }
                }
            }

            launch {
                viewModel.bindInfoFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { v ->
                    v?.let { state ->
                        parseState(state, { bindBeds ->
                            if (bindBeds != null) {
                                // The list is passed to the adapter and also shared through
                                // the app view model, so other screens see the same bound beds.
                                adapter.setList(bindBeds)
                                // Writes to bedList happen only here, after a non-null successful
                                // list.
                                getAppViewModel().bedList.value = bindBeds
                            }
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }

            launch {
                viewModel.unBindFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(state, {
                            // Must run before the reload so the disconnect and selection reset use
                            // the deviceId stored at delete time.
                            clearCurrentBed()
                            requestBindList()
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }

            launch {
                viewModel.selectFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(state, { bedResponse ->
                            getAppViewModel().selectedBed.value = bedResponse
                            showLoading("正在连接...")
                            // For example, type 102 connects over Wi-Fi to the bed's ip_address,
                            // and type 104 connects over Bluetooth by device_id; other ids
                            // dispatch nothing, so the loading dialog stays until a status event
                            // arrives.
                            when (bedResponse.bed_type.id) {
                                101, 102 -> getWifiViewModel().dispatch(WifiCommand.Connect(bedResponse.bed_info.ip_address))
                                103, 104 -> getBleViewModel().dispatch(BleCommand.Connect(bedResponse.bed_info.device_id, 6000L))
                            }
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }

            launch {
                viewModel.unSelectFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(state, {
                            // Deselecting only clears the local selection and connection; the list
                            // reload comes from the selectedBed change, not from an explicit
                            // request here.
                            clearCurrentBed()
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }

        }
    }

    /**
     * Bound as the layout's clickHandler; despite its name, onClick opens the bed-type screen
     * instead of navigating up.
     */
    inner class NavigateUpHandler {
        fun onClick() = this@BedBindFragment.nav().navigateAction(R.id.action_bedBindFragment_to_bedTypeFragment)
    }
}
