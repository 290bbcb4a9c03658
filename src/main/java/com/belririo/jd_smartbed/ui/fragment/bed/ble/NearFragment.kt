/*
 * Finds nearby beds over Bluetooth and lets the user pick a free one to bind. A scan dispatched to
 * the shared BLE view model returns device names, which are joined and sent to requestBeds; the
 * search result then fills the adapter. Tapping an unbound entry dispatches a connect, and a
 * connected BleStatusEvent triggers addBindAndSelect. A successful bind stores the bed as selected
 * and navigates on. The four collectors in createObserver carry these steps, so the scan, connect
 * and request calls only have effect while those collectors run.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.ble

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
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
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.bindLoadService
import com.belririo.jd_smartbed.app.ext.setupRecyclerView
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.app.weight.loadCallBack.EmptyBleCallback
import com.belririo.jd_smartbed.app.weight.recyclerview.SpaceItemDecoration
import com.belririo.jd_smartbed.databinding.FragmentSearchNearBinding
import com.belririo.jd_smartbed.ui.adapter.SearchAdapter
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jd_smartbed.viewmodel.state.BleEvent
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import com.kingja.loadsir.core.LoadService
import app.util.CommonUtils
import rolling.cancelRollingText
import ble.BleManager
import app.ble.AppEvents
import app.ble.BleCommand
import org.apache.commons.lang3.StringUtils.join
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NearFragment : BaseFragment<BaseViewModel, FragmentSearchNearBinding>() {

    /**
     * Starts with an empty list; startScan clears it and a successful search result replaces it.
     */
    private val adapter by lazy { SearchAdapter(arrayListOf()) }
    /**
     * Assigned in initView; the retry lambda reads it only when it runs, by which time it is set.
     */
    private lateinit var loadsir: LoadService<Any>
    private val requestViewModel by viewModels<RequestBedViewModel>()
    /**
     * Holds no members; a fresh instance is handed to the binding in initView.
     */
    inner class Marker

    override fun initView(savedInstanceState: Bundle?) {
        binding.setFragment(Marker())
        // Lets ImmersionBar offset the separator view by the status bar height.
        ImmersionBar.setTitleBar(this,binding.separatorView)
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("搜索中..."){
            nav().navigateUp()
        }
        val root = binding.rootLayout
        // On retry, hides the error callback first and then scans again, clearing the old list.
        loadsir = root.bindLoadService{
            loadsir.showSuccess()
            startScan()
        }
        // Items are spaced 8dp apart along one axis and 0 along the other.
        binding.deviceList.setupRecyclerView(LinearLayoutManager(context), adapter)
            .addItemDecoration(
                SpaceItemDecoration(
                0,
                ConvertUtils.dp2px(8f)
            )
        )
        // A bind_flag of 0 marks a bed nobody is connected to; any other value only shows a toast.
        adapter.setClickMethod { it, view, position ->
            if(it.bind_flag == 0){
                showLoading("正在连接...")
                // Waits up to 6000 ms; the outcome arrives as AppEvents.BleStatusEvent and is
                // handled in createObserver, which also dismisses this loading dialog.
                getBleViewModel().dispatch(BleCommand.Connect(it.device_id, 6000L))
            }else{
                CommonUtils.showToast("该床已被他人连接")
            }
        }

    }

    /**
     * A missing animation resource is printed and ignored, so the screen still works without the
     * spinner.
     */
    private fun animateLoading(start: Boolean) {
        try {
            if (start) {
                val rotateAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.rotation_animation)
                binding.iconImage.startAnimation(rotateAnimation)
            } else {
                binding.iconImage.clearAnimation()
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Runs the first scan and starts the spinner together.
     */
    override fun lazyLoadData() {
        startScan()
        animateLoading(true)
    }


    /**
     * Stops the spinner and drops any open connection (state -1 is skipped) before super tears
     * down the view.
     */
    override fun onDestroyView() {
        animateLoading(false)
        if(BleManager.getInstance().connection.state != -1){
            BleManager.getInstance().disconnect()
        }
        super.onDestroyView()
    }

    /**
     * Expects the scanned names already joined with commas.
     */
    private fun requestDeviceList(devices:String){
        requestViewModel.requestBeds(devices)
    }
    /**
     * If bedType has no value, the !! throws, the catch prints it and no bind request is sent.
     */
    private fun queryBedsByPhone(mac:String) {
        try {
            requestViewModel.addBindAndSelect(
                getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                mac,
                getAppViewModel().bedType.value!!
            )

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Resets the list and shows the scanning layout instead of the hint.
     */
    fun startScan(){
        adapter.setList(null)
        binding.hintText.visibility = View.INVISIBLE
        binding.hintText.visibility = View.INVISIBLE
        binding.leftLayout.visibility = View.VISIBLE
        // The empty name matches every nearby device and connects to none, so the whole scan
        // list comes back. requestPermission is false, so this call does not ask for permissions
        // itself.
        getBleViewModel().dispatch(BleCommand.Connect("", 8000L,requestPermission = false))
    }

    /**
     * All four collectors share one coroutine started once the fragment is created.
     */
    override fun createObserver() {
        lifecycleScope.launchWhenCreated {
            launch {
                // Only collected while RESUMED, so events emitted while the screen is paused are
                // not handled here.
                getEventViewModel().events.flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.RESUMED)
                    .collect { event ->
                        when(event){
                            is AppEvents.BleStatusEvent ->{
                                dismissLoading()
                                // A connected event carries the device, used as the MAC for
                                // binding; a failed connect swaps in the empty-device screen.
                                if(event.connected){
                                    queryBedsByPhone(event.device)
                                }else {
                                    loadsir.showCallback(EmptyBleCallback::class.java)
                                }
                            }else->{}
                        }

                    }
            }
            launch {
                // Also collected only while RESUMED.
                getBleViewModel().events.flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.RESUMED)
                    .collect { event->
                        when(event){
                            is BleEvent.ScanList ->{
                                // Ends the scanning UI: the rolling hint stops and becomes visible
                                // while the left layout is hidden.
                                dismissLoading()
                                binding.hintText.cancelRollingText()
                                binding.hintText.visibility = View.VISIBLE
                                binding.leftLayout.visibility = View.INVISIBLE
                                // An empty scan sends no request, so the list stays as cleared by
                                // startScan.
                                if(event.data.size!=0){
                                    // For example names A and B become "A,B".
                                    requestDeviceList(join(event.data.toTypedArray(), ","))
                                }
                            }else->{}
                        }

                    }
            }
            launch {
                // Null states are skipped and an equal state repeated back to back is not parsed
                // twice.
                requestViewModel.searchFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(
                            state,
                            onSuccess = {
                                loadsir.showSuccess()
                                adapter.setList(it)
                            },
                            onError = { CommonUtils.showToast(it.errorMsg) }
                        )
                    }

                }
            }
            launch {
                // Uses the same null and repeat filtering as the search collector.
                requestViewModel.selectFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { result ->
                    result?.let { state ->
                        parseState(
                            state,
                            onSuccess = {
                                it?.let { bedInfo->
                                    getAppViewModel().selectedBed.value =bedInfo

                                    // Opens the naming screen with the bound bed and a type of 0.
                                    nav().navigateAction(
                                        R.id.action_nearFragment_to_bedNameFragment,
                                        Bundle().apply {
                                            this.putParcelable("bed",bedInfo.bed_info)
                                            this.putInt("type",0)
                                        }
                                    )
                                }
                            },
                            onError = { CommonUtils.showToast(it.errorMsg) }
                        )
                    }
                }
            }
        }
    }
}
