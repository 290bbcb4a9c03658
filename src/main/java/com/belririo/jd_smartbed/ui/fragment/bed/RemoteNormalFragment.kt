/*
 * Turns touches on the bed remote's keys into control commands, sent over Wi-Fi or Bluetooth LE
 * depending on the selected bed's type. initListener registers the fragment as the touch listener
 * of each key. onTouch picks a transport from the bed type, and the matching handler either starts
 * a reconnect or dispatches a command to the shared Wi-Fi or Bluetooth view model. createObserver
 * watches connection events to close the loading dialog and show one of the two failure popups
 * built in initData, and mirrors the Bluetooth link state into textView1 and mViewModel. The
 * popups are nullable, so an event that arrives before initData has run shows nothing.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ble.BleManager
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.databinding.FragmentRemoteNormalBinding
import com.belririo.jd_smartbed.ui.pop.RetractionPopup
import com.belririo.jd_smartbed.viewmodel.view.RemoteViewModel
import com.lxj.xpopup.core.BasePopupView
import app.ble.AppEvents
import app.ble.BleCommand
import app.ble.WifiCommand
import kotlinx.coroutines.launch
import protocol.BedInstructionBuilder
import app.util.CommonUtils
import app.util.ScreenUtils

/**
 * Implements View.OnTouchListener itself so that every key shares one onTouch entry point, which
 * lets a key react separately to press and release.
 */
class RemoteNormalFragment: BaseFragment<RemoteViewModel, FragmentRemoteNormalBinding>(), View.OnTouchListener {
    /**
     * Built once in initData and reused; the event collector shows it only while it is dismissed,
     * so repeated failure events never stack copies.
     */
    private var bleFailPopup : BasePopupView? = null
    private var wifiFailPopup: BasePopupView? = null
    /**
     * Set to true by either handler at the start of every touch event, including events that then
     * return early, and cleared only when a recognised key gets ACTION_UP or ACTION_CANCEL.
     */
    private var isPressing = false
    /**
     * onTouch never calls performClick, which this lint check would otherwise flag for each
     * setOnTouchListener call below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // The image keys are the ones that send a command on press and a stop on release; see the
        // two handlers.
        binding.imageView4.setOnTouchListener(this)
        binding.imageView3.setOnTouchListener(this)
        binding.imageView2.setOnTouchListener(this)
        binding.imageView1.setOnTouchListener(this)

        // The layout keys send one command on press and nothing on release.
        binding.relativeLayout5.setOnTouchListener(this)
        binding.relativeLayout1.setOnTouchListener(this)
        binding.relativeLayout4.setOnTouchListener(this)
        binding.relativeLayout3.setOnTouchListener(this)
        binding.relativeLayout2.setOnTouchListener(this)
    }

    override fun initData() {
        super.initData()
        // The width is cast to Int so 48 can be taken off it for maxWidth; a screen width of 1080
        // gives popups at most 1032 wide.
        val screenWidth = ScreenUtils.getScreenWidth(context) as Int
        // The Bluetooth failure popup is created here but only shown from createObserver, after a
        // BleStatusEvent reports a lost link for a bed with a non-empty device_id.
        bleFailPopup = com.lxj.xpopup.XPopup.Builder(context)
            .maxWidth(screenWidth - 48)
            .asCustom(RetractionPopup(context, "蓝牙重连失败", "可能原因：\n1.与智能电动床离得太远，建议将手机靠近床；\n2.智能电动床未通电，检查床是否异常；\n3.智能电动床已被他人连接，让他人断开蓝牙连接。","我知道了", object : RetractionPopup.ConfirmListener{
                // The only branch matches R.id.button and runs no code, so confirming adds no
                // action beyond what RetractionPopup itself does.
                override fun onConfirm(view: View?) {
                    when (view?.id) {
                        R.id.button -> {
                        }
                    }
                }
            }))
        // Same width cap as the Bluetooth popup; createObserver shows it for a failed Wi-Fi link
        // when the bed has a non-empty ip_address.
        wifiFailPopup =  com.lxj.xpopup.XPopup.Builder(context).maxWidth(screenWidth - 48).asCustom(
            RetractionPopup(context,"wifi连接失败","可能原因：\n1.床配网Wifi与手机当前连接Wifi不一致；\n2.WiFi处于5G频段下，需将WiFi频段设置为2.4G；\n3.智能电动床未通电，检查床是否异常；\n4.WiFi信号不稳定。","我知道了", object : RetractionPopup.ConfirmListener{
                override fun onConfirm(v: View?) {
                    when (v?.id) {
                        R.id.button -> { }
                    }
                }
            })
        )
    }
    /**
     * Bluetooth path, used for bed types 103 and 104. It runs three gates in order: adapter on,
     * link up, then key dispatch. Each failing gate returns for every event action, so a release
     * that arrives while Bluetooth is off or a reconnect is starting dispatches no Stop.
     */
    private fun handleBleRemoteTouch(v : View, event: MotionEvent){
        if(!isPressing){
            isPressing = true
        }
        // Checked before the link state so that no reconnect is attempted while the adapter is
        // off; the toast repeats for each event of the touch, down and up alike.
        if(!BleManager.getInstance().isBluetoothOn){
            CommonUtils.showToast("请先打开蓝牙保持连接")
            return
        }
        // A reconnect starts only when the app state says disconnected and no link is under way
        // (connection.state is -1). If only one of these holds, the command below is still attempted.
        if(!getAppViewModel().bleConnected.value!! && BleManager.getInstance().connection.state == -1 ){
               // The loading dialog stays up until createObserver receives the next
               // BleStatusEvent, which dismisses it whether or not the link came back.
               showLoading("蓝牙重连中")

               // Reconnects by the selected bed's device_id, so selectedBed.value must be non-null
               // here or !! throws. The handler returns right after, so the key's own command is
               // not sent for this touch.
               getBleViewModel().dispatch(
                   BleCommand.Connect(
                       (getAppViewModel().selectedBed.value!!).bed_info.device_id,
                       6000L
                   )
               )
            return
        }
        // An id not listed below falls through with no action, and isPressing then stays true.
        when(v.id){
            R.id.imageView1 ->{
                // Press writes the command built from this key's value and release dispatches
                // Stop. ACTION_MOVE matches neither branch, so moving a held finger sends nothing
                // more.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(8)
                    getBleViewModel().dispatch(BleCommand.Write(command))
                    // Setting isPressed by hand gives the key its pressed look, because onTouch
                    // consumes the event before the view's own press handling runs.
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    // Stop is the counterpart of Write for the four image keys; the layout keys
                    // below never send it.
                    getBleViewModel().dispatch(BleCommand.Stop)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView2 ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(4)
                    getBleViewModel().dispatch(BleCommand.Write(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView3 ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(2)
                    getBleViewModel().dispatch(BleCommand.Write(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView4->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(1)
                    getBleViewModel().dispatch(BleCommand.Write(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    isPressing = false
                    v.isPressed = false
                }
            }
            // Layout keys dispatch WriteLong instead of Write and have no release command.
            R.id.relative_layout3 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(262144)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    // Release here only resets isPressing and the pressed look.
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout2 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(32768)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout5 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(4096)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout1 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(134217728)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout4 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(16384)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.rlFootMassage -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(1024)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.rlHeadMassage -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(2048)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.rlMassageOpen -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val command = BedInstructionBuilder.buildInstruct(512)
                    getBleViewModel().dispatch(BleCommand.WriteLong(command))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
        }
    }

    /**
     * wifi遥控
     */
    private fun handleWifiRemoteTouch(v : View, event: MotionEvent){
        // Wi-Fi path, used for bed types 101 and 102, with the same gate order as the Bluetooth
        // path: phone Wi-Fi first, then the bed link, then the key.
        if(!isPressing){
            isPressing = true
        }
        // Checks the phone's own Wi-Fi; a failed check returns for every action, so a release
        // arriving here sends no StopRepeat.
        if(!CommonUtils.isWifiConnected(context)){
            CommonUtils.showToast("请连接Wi-Fi")
            return
        }
        // wifiConnected.value must be non-null or !! throws. The reconnect branch returns, so the
        // touch that triggered it sends no key command, as on the Bluetooth path.
        if(!getAppViewModel().wifiConnected.value!!){
            showLoading("wifi重连中")
            // ip_address is read through safe calls, so Connect receives null when no bed is
            // selected.
            getWifiViewModel().dispatch(
                WifiCommand.Connect(getAppViewModel().selectedBed.value?.bed_info?.ip_address)
            )
            return
        }
        when(v.id){
            // ACTION_DOWN starts repeating the value and release stops it, mirroring the
            // Bluetooth image buttons.
            R.id.imageView1 ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(
                        WifiCommand.SendRepeat(8)
                    )
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView2 ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(
                        WifiCommand.SendRepeat(4)
                    )
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView3 ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(
                        WifiCommand.SendRepeat(2)
                    )
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.imageView4->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(
                        WifiCommand.SendRepeat(1)
                    )
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    isPressing = false
                    v.isPressed = false
                }
            }
            // Massage and position keys send their value once; release only clears the pressed
            // state.
            R.id.relative_layout3 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The value equals the one the Bluetooth path passes to buildInstruct for this
                    // key, but here it goes to the Wi-Fi view model as a plain number.
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(262144))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout2 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(32768))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout5 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(4096))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout1 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(134217728))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
            R.id.relative_layout4 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(16384))
                    v.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    isPressing = false
                    v.isPressed = false
                }
            }
        }
    }

    /**
     * Routes by selectedBed's bed_type.id: 101 and 102 use Wi-Fi, 103 and 104 use Bluetooth, and
     * any other id does nothing. The result is always true so that the view keeps delivering the
     * rest of the gesture, including ACTION_UP and ACTION_CANCEL, to this listener after
     * ACTION_DOWN.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null view or event is consumed without action.
        if (v == null || event == null) return true
        val bed = getAppViewModel().selectedBed.value
        when(bed.bed_type.id){
                101,102 ->{
                    handleWifiRemoteTouch(v,event)
                }
                103,104 ->{
                    handleBleRemoteTouch(v,event)
                }
            else ->{}
        }

        // Returning false on ACTION_DOWN would keep the release events from reaching the handlers,
        // leaving keys shown as pressed with no stop sent.
        return true
    }
  
    /**
     * setCompoundDrawableTintList, used below on textView1, needs API level 23.
     */
    @RequiresApi(23)
    override fun createObserver() {
        
        // Both collectors start once the fragment reaches CREATED and run as child coroutines of
        // this one.
        lifecycleScope.launchWhenCreated {
           // 监听wifi蓝牙连接状态变化
            launch {
                // flowWithLifecycle collects only while the fragment is RESUMED, cancelling when
                // it drops below that state and restarting on return, so popups are never shown
                // from a paused screen.
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect {
                  when(it){
                        is AppEvents.BleStatusEvent ->{
                            // Runs on success and failure alike, which closes the dialog opened by
                            // either reconnect path.
                            dismissLoading()
                            // Copied to a local so the null check and the calls below see the same
                            // reference.
                            val popup = bleFailPopup
                            if(!it.connected && (getAppViewModel().selectedBed.value!!).bed_info.device_id.isNotEmpty()){
                                if(popup != null) {
                                    // Showing only a dismissed popup keeps a single copy on screen
                                    // when several failure events arrive.
                                    if(popup.isDismiss){
                                        popup.show()
                                    }
                                }
                            }
                        }

                        is AppEvents.WifiStatusEvent ->{
                            dismissLoading()
                            val popup = wifiFailPopup
                            if(!it.connected && (getAppViewModel().selectedBed.value!!).bed_info.ip_address.isNotEmpty()){
                                if(popup != null) {
                                    if(popup.isDismiss){
                                        popup.show()
                                    }
                                }
                            }
                        }
                        else -> {}
                    }

                }
            }
            launch {
                // Uses the default STARTED state, so textView1 is updated while the fragment is
                // visible even when not resumed.
                getAppViewModel().bleConnected.flowWithLifecycle(lifecycle).collect{
                    val bed = (getAppViewModel().selectedBed.value!!)
                    // A bed with an ip_address hides the Bluetooth indicator and leaves
                    // mViewModel.connected untouched.
                    if(bed.bed_info.ip_address.isNotEmpty()){
                        binding.textView1.visibility = View.GONE
                    }else{
                        // Each new bleConnected value repaints the indicator, so the tint always
                        // follows the latest link state.
                        if(it){
                            binding.textView1.compoundDrawableTintList = ContextCompat.getColorStateList(requireContext(),
                                R.color.color75db93
                            )
                        }else{
                            binding.textView1.compoundDrawableTintList = ContextCompat.getColorStateList(requireContext(),
                                R.color.color99A1A7
                            )
                        }
                        // Mirrors the state into the view model that initView binds to the layout.
                        mViewModel.connected.set(it)
                    }
                }
            }
        }
   }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout access to mViewModel, including the connected value set from the
        // bleConnected collector.
        binding.viewModel = mViewModel
    }

    /**
     * Adds nothing to the base class teardown.
     */
    override fun onDestroyView() {
      
        super.onDestroyView()
    }
}
