/*
 * Drives a smart-bed Wi-Fi search screen. It starts EasyLink and an mDNS search through the shared
 * Wi-Fi view model, reads device names from FindDevice events, and asks the request view model for
 * the matching beds. Names are deduplicated into bleNameList, and each time the list grows, all
 * names are re-queried as one comma-joined string. A 31-second countdown decides whether to show
 * the empty-Wi-Fi page. A successful bind stores the selected bed, connects to its IP and moves to
 * the bed-name screen, while onPause stops both searches.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.wifi

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.bindLoadService
import com.belririo.jd_smartbed.app.ext.setupRecyclerView
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.app.weight.loadCallBack.EmptyWifiCallback
import com.belririo.jd_smartbed.app.weight.recyclerview.SpaceItemDecoration
import com.belririo.jd_smartbed.databinding.FragmentSearchWifiBinding
import com.belririo.jd_smartbed.ui.adapter.SearchAdapter
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jd_smartbed.viewmodel.state.DeviceEvent
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import com.kingja.loadsir.core.LoadService
import app.ble.WifiCommand
import kotlin.text.contains
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import app.util.CommonUtils

class SearchFragment : BaseFragment<BaseViewModel, FragmentSearchWifiBinding>() {
    private val viewModel: RequestBedViewModel by viewModels()
    /**
     * Starts empty and is filled only by a successful searchFlow result; resetSearch empties it.
     */
    private val adapter: SearchAdapter by lazy { SearchAdapter(arrayListOf()) }
    /**
     * Names gathered from FindDevice broadcasts; a non-empty list is what countWifi treats as a
     * found device.
     */
    private val bleNameList: ArrayList<String> = arrayListOf()
    inner class UnusedHolder
    /**
     * Once true, later countdown ticks are no longer emitted, but the loop keeps sleeping until
     * all 31 iterations end.
     */
    private var wifiFound = false
    /**
     * Assigned in initView; reading it before that throws, as lateinit requires.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * A missing animation resource is only printed, so the screen still works without the spinning
     * image.
     */
    private fun setSearchAnimation(isShow: Boolean) {
        try {
            if (isShow) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.repeat_90)
                binding.imageView.startAnimation(animation) //开始动画
            } else {
                binding.imageView.clearAnimation() //结束动画
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Expects a JSON array of objects that each hold a "Devicename" key. A bad element is skipped
     * alone, but an unparsable array is dropped whole. Example: with [A] stored, the input
     * [{A},{B}] grows the list from 1 to 2 and queries "A,B"; sending [{A}] again changes nothing
     * and sends no query.
     */
    private fun parseDeviceList(data: String) {
        try {
            val oldSize = bleNameList.size
            val datas = JSONArray(data)
            for (i in 0 until datas.length()) {
                try {
                    val deviceName = datas.getJSONObject(i).getString("Devicename")
                    // Names are deduplicated across broadcasts, so the list only grows until a
                    // new search starts.
                    if (!bleNameList.contains(deviceName)) {
                        bleNameList.add(deviceName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Re-queries only when this broadcast added a name, and always sends the full list
            // rather than just the new names.
            if (oldSize != bleNameList.size && bleNameList.size != 0) {
                requestDeviceList(bleNameList.joinToString(separator = ","))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The phone number comes from the login response and the bed type from the app view model; if
     * bedType is unset, the !! throws, and the catch below only prints it. The result arrives
     * later through selectFlow.
     */
    private fun bindDevice(deviceId: String) {
        try {
            viewModel.addBindAndSelect(
                getAppViewModel().loginResponse.value?.user_info?.phone.toString(),
                deviceId,
                getAppViewModel().bedType.value!!
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun requestDeviceList(deviceName: String) {
        viewModel.requestBeds(deviceName)
    }


    /**
     * Ticks once a second up to 31 times, about 31 seconds in all. The collector flips wifiFound
     * and swaps the layouts as soon as a name exists. When the flow ends, an empty name list shows
     * the empty-Wi-Fi callback. Each call launches its own countdown in lifecycleScope.
     */
    fun countWifi() {
        wifiFound = false
        lifecycleScope.launch {
            flow {
                repeat(31) { seconds ->
                    delay(1000)
                    if (!wifiFound) {
                        emit(seconds)
                    }
                }
            }.onCompletion {
                if (bleNameList.size == 0) {
                    loadsir.showCallback(EmptyWifiCallback::class.java)
                }
            }.flowOn(Dispatchers.Main)
                .collect {
                    if(bleNameList.size>0){
                        wifiFound = true
                        binding.subtitleView.visibility = View.VISIBLE
                        binding.firstLayout.visibility = View.INVISIBLE
                    }
                }
        }

    }

    /**
     * The countdown's first tick comes after a one-second delay, so clearing the adapter and names
     * right after launching it still happens before any tick is checked.
     */
    fun resetSearch(){
        countWifi()
        adapter.setList(null)
        bleNameList.clear()
        binding.subtitleView.visibility = View.INVISIBLE
        binding.firstLayout.visibility = View.VISIBLE
    }

    override fun initData() {
        resetSearch()
        // EasyLink starts only after the screen state has been reset.
        getWifiViewModel().dispatch(WifiCommand.StartEasyLink)
    }


    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(viewModel)
        binding.presenter = UnusedHolder()
        ImmersionBar.setTitleBar(this, binding.overlayView)
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar("搜索智能电动床") {
            nav().navigateUp()
        }
        // Retrying from the empty page hides it and restarts the countdown, but dispatches no new
        // search command.
        loadsir = binding.container.bindLoadService {
            loadsir.showSuccess()
            resetSearch()
        }
        binding.recyclerView.setupRecyclerView(
            LinearLayoutManager(
                context
            ), adapter
        )
            .addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
        // A bind_flag of 0 means the bed can be bound; any other value shows a toast that another
        // user already has it.
        adapter.setClickMethod { data, view, position ->
            if(data.bind_flag==0){
                bindDevice(data.device_id)
            }else{
                CommonUtils.showToast("该床已被他人连接")
            }
        }
    }

    override fun lazyLoadData() {
        // Android reports "<unknown ssid>" when the current network name is unavailable, so the
        // search is skipped and the user is told to check the connection. The !! throws if the
        // fragment has no context.
        if (CommonUtils.getWifiSsid((context as Activity?)!!).contains("<unknown ssid>")) {
            CommonUtils.showToast("请检查网络连接")
            return
        }
        setSearchAnimation(true)
        LogUtils.e("mdns", "++++++++start search mdns")
        getWifiViewModel().dispatch(WifiCommand.StartMdnsSearch)
    }

    /**
     * Collection of FindDevice events also pauses here, because it is gated on the RESUMED state.
     */
    override fun onPause() {
        super.onPause()
        getWifiViewModel().dispatch(WifiCommand.StopMdnsSearch)
        getWifiViewModel().dispatch(WifiCommand.StopEasyLink)
        setSearchAnimation(false)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun createObserver() {
        // Three independent collectors share this scope: device events, bed search results and
        // bind results.
        lifecycleScope.launchWhenCreated {
            launch {
                // 监听设备扫描事件
                getWifiViewModel().uiState
                    .flowWithLifecycle(  // 自动感知生命周期
                        lifecycle,
                        Lifecycle.State.RESUMED
                    )
                    .collect { event ->
                        when (event) {
                            is DeviceEvent.FindDevice -> parseDeviceList(event.data)
                            else -> {}
                        }
                    }
            }

            // Null results are ignored, and an equal consecutive result is not handled twice. A
            // failed search shows the same empty page as a timeout.
            launch {
                // 监听搜索结果
                viewModel.searchFlow.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect { result ->
                        if (result != null) {
                            parseState(
                                result,
                                {
                                    loadsir.showSuccess()
                                    adapter.setList(it)
                                },
                                {
                                    loadsir.showCallback(EmptyWifiCallback::class.java)
                                }
                            )
                        }
                    }
            }

            launch {
                // 监听绑定结果
                viewModel.selectFlow.flowWithLifecycle(lifecycle).distinctUntilChanged()
                    .collect { result ->
                        if (result != null) {
                            parseState(
                                result,
                                {
                                    if (it != null) {
                                        getAppViewModel().selectedBed.value = it
                                        // The connect command uses the selected bed's IP and is
                                        // sent before navigating, so it is already under way when
                                        // the bed-name screen opens.
                                        getWifiViewModel().dispatch(WifiCommand.Connect(it.bed_info.ip_address))

                                        //导航
                                        val navController = nav()
                                        val args = Bundle().apply {
                                            putParcelable("bed", it.bed_info)
                                            // A type of 0 is passed along with the bed info to the
                                            // bed-name screen.
                                            putInt("type", 0)
                                        }
                                        navController.navigateAction(R.id.action_searchWifiFragment_to_bedNameFragment, args)
                                    }
                                },
                                { CommonUtils.showToast(it.errorMsg) }
                            )
                        }
                    }
            }
        }
    }

}
