/*
 * Runs a smart-bed remote-control screen: button touches become bed commands sent over Wi-Fi or
 * Bluetooth, and the bed's massage levels and timer are shown as labels. onTouch picks the
 * transport from the selected bed's type. Each transport handler checks the link first; if it is
 * down, it starts a reconnect behind a loading dialog and sends nothing for that touch.
 * createObserver collects four flows: connection events close that dialog and may show one of the
 * two failure popups built in initData, bed data from either transport feeds updateBedStatus, and
 * the Bluetooth flag tints the status icon. The popups appear only after initData has built them,
 * because the observer skips null fields.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.databinding.FragmentRemotePlusBinding
import com.belririo.jd_smartbed.ui.pop.RetractionPopup
import com.belririo.jd_smartbed.viewmodel.state.BleEvent
import com.belririo.jd_smartbed.viewmodel.state.DeviceEvent
import com.belririo.jd_smartbed.viewmodel.view.RemoteViewModel
import com.lxj.xpopup.core.BasePopupView

import app.util.CommonUtils
import app.util.ScreenUtils

import ble.BleManager

import ext.gone

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import com.lxj.xpopup.XPopup

import protocol.BedInstructionBuilder

import app.ble.AppEvents
import app.ble.BleCommand
import app.ble.WifiCommand

/**
 * The fragment registers itself as the touch listener of every remote button, so one onTouch sees
 * all presses and dispatches on the view id.
 */
class RemotePlusFragment : BaseFragment<RemoteViewModel, FragmentRemotePlusBinding>(),
    View.OnTouchListener {
    /**
     * Set to true on entry to either touch handler and cleared when a button's release or cancel
     * is handled.
     */
    private var touchActive = false
    /**
     * The failure popups are built once in initData and reused, so the observer can check
     * isDismiss before showing one again.
     */
    private var bleFailPopup: BasePopupView? = null
    private var wifiFailPopup: BasePopupView? = null

    /**
     * The lint suppression is needed because these touch listeners consume events and never call
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding.btnFootDown.setOnTouchListener(this)
        binding.btnFootUp.setOnTouchListener(this)
        binding.btnHeadDown.setOnTouchListener(this)
        binding.btnHeadUp.setOnTouchListener(this)
        binding.btnMassageStage.setOnTouchListener(this)
        binding.btnHeadMassageFast.setOnTouchListener(this)
        binding.btnHeadMassageSlow.setOnTouchListener(this)
        binding.btnWaistMassageFast.setOnTouchListener(this)
        binding.btnWaistMassageSlow.setOnTouchListener(this)
        binding.btnLegMassageFast.setOnTouchListener(this)
        binding.btnLegMassageSlow.setOnTouchListener(this)
        binding.btnFootMassageFast.setOnTouchListener(this)
    }

    /**
     * Builds both connection-failure popups ahead of time; their confirm listeners do nothing, so
     * the popups only inform the user.
     */
    override fun initData() {
        super.initData()

        // The width is 48 less than the screen width ScreenUtils reports, so a 1080-wide screen
        // gives a 1032-wide popup; the popup lists likely causes of a failed Bluetooth reconnect.
        bleFailPopup = XPopup.Builder(context)
            .popupWidth(
                ScreenUtils.getScreenWidth(context) as Int - 16 * 3
            )
            .asCustom(
                RetractionPopup(
                    context, "蓝牙重连失败",
                    "可能原因：\n1.与智能电动床离得太远，建议将手机靠近床；\n2.智能电动床未通电，检查床是否异常；\n3.智能电动床已被他人连接，让他人断开蓝牙连接。",
                    "我知道了", BleRetryDismissListener()
                )
            )
        // Same width rule as the Bluetooth popup; this one lists likely causes of a failed Wi-Fi
        // connection.
        wifiFailPopup =  XPopup.Builder(context)
            .popupWidth(
                ScreenUtils.getScreenWidth(context) as Int - 16 * 3
            )
            .asCustom(
                RetractionPopup(context, "wifi连接失败",
                    "可能原因：\n1.床配网Wifi与手机当前连接Wifi不一致；\n2.WiFi处于5G频段下，需将WiFi频段设置为2.4G；\n3.智能电动床未通电，检查床是否异常；\n4.WiFi信号不稳定。",
                    "我知道了", WifiRetryDismissListener())
            )
    }
    class BleRetryDismissListener: RetractionPopup.ConfirmListener {
        override fun onConfirm(view: View?) {
            // The popup is informational only; its button needs no extra handling.
        }
    }
    class WifiRetryDismissListener: RetractionPopup.ConfirmListener {
        override fun onConfirm(view: View?) {
            // The popup is informational only; its button needs no extra handling.
        }
    }

    /**
     * Always returns true, so the touch is consumed and the view's own click and pressed-state
     * handling never runs; that is why the handlers set isPressed themselves.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null view or event is consumed without any command being sent.
        if (view == null || event == null) return true
        // Bed types 101/102 are driven over Wi-Fi, 103/104 over Bluetooth
        when (getAppViewModel().selectedBed.value.bed_type.id) {
            101, 102 -> {
                handleWifiTouch(view, event)
            }

            103, 104 -> {
                handleBleTouch(view, event)
            }
        }
        // Beds whose type matches neither branch still have their touches consumed, so their
        // buttons do nothing.
        return true
    }

    /**
     * Sends commands over Wi-Fi, but only after two checks: the phone must be on Wi-Fi, and the
     * app's bed session must report connected.
     */
    private fun handleWifiTouch(view: View, event: MotionEvent) {
        if (!touchActive) {
            touchActive = true
        }
        // Without a phone Wi-Fi link only a toast is shown and no reconnect is tried.
        if (!CommonUtils.isWifiConnected(context)) {
            CommonUtils.showToast("请连接Wi-Fi")
            return
        }
        // When the bed session is down, this touch starts a reconnect to the selected bed's IP
        // address and is otherwise dropped; the loading dialog stays up until a WifiStatusEvent
        // reaches createObserver.
        if (!getAppViewModel().wifiConnected.value) {
            showLoading("wifi重连中")
            getWifiViewModel().dispatch(
                WifiCommand.Connect(
                    getAppViewModel().selectedBed.value?.bed_info?.ip_address
                )
            )
            return
        }
        // Motor buttons send a press/release pair, massage buttons a single setting
        when (view.id) {
            R.id.footDown -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendRepeat(0x08))
                    // Pressed state is set by hand because onTouch consumes the event before the
                    // view could update it.
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    // Every motor release or cancel sends StopRepeat, which pairs with the
                    // SendRepeat started on ACTION_DOWN.
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.footUp -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendRepeat(0x04))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.headDown -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendRepeat(0x02))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.headUp -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendRepeat(0x01))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getWifiViewModel().dispatch(WifiCommand.StopRepeat)
                    touchActive = false
                    view.isPressed = false
                }
            }

            // The remaining buttons send one SendSingle on ACTION_DOWN and nothing on release, so
            // lifting the finger only clears the pressed state.
            R.id.rlFlat -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x08000000))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlFootMassage -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x400))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlHeadMassage -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x800))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP){
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlMassageOpen -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x200))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlSnore -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x8000))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlSpa -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x40000))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlTv -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x4000))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlZerog -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getWifiViewModel().dispatch(WifiCommand.SendSingle(0x1000))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }
        }
    }

    /**
     * Sends commands over Bluetooth, using the same codes as the Wi-Fi handler wrapped by
     * BedInstructionBuilder.buildInstruct.
     */
    private fun handleBleTouch(view: View, event: MotionEvent) {
        if (!touchActive) {
            touchActive = true
        }
        // If Bluetooth is off, the user is only asked to enable it. The reconnect below runs only
        // when the bed session is down while no link is under way (connection.state is -1).
        if (!BleManager.getInstance().isBluetoothOn) {
            CommonUtils.showToast("请先打开蓝牙保持连接")
            return
        }
        // Both conditions must hold, so a touch made while a link is already forming falls through
        // to the command branches below instead of starting another connect.
        if (!getAppViewModel().bleConnected.value && BleManager.getInstance()
                .connection.state == -1
        ) {
            showLoading("蓝牙重连中")
            // The selected bed's device id and 6000L are passed to the connect command; the
            // loading dialog is closed when a BleStatusEvent arrives.
            getBleViewModel().dispatch(
                BleCommand.Connect(
                    getAppViewModel().selectedBed.value.bed_info.device_id,
                    6000L
                )
            )
            return
        }
        // Motor buttons send a Write on press and BleCommand.Stop on release or cancel; the
        // remaining buttons send a WriteLong on press and nothing on release.
        when (view.id) {
            R.id.footDown -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The instruction is built from the same value used in the Wi-Fi footDown
                    // branch, so both transports share one command code per button.
                    getBleViewModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildInstruct(0x08)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    // Stop is the Bluetooth counterpart of StopRepeat, ending the motor movement
                    // begun on ACTION_DOWN.
                    getBleViewModel().dispatch(BleCommand.Stop)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.footUp -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildInstruct(0x04)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.headDown -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildInstruct(0x02)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.headUp -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildInstruct(0x01)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    getBleViewModel().dispatch(BleCommand.Stop)
                    touchActive = false
                    view.isPressed = false
                }
            }

            // Single-setting buttons use WriteLong rather than Write, with no stop command on
            // release.
            R.id.rlFlat -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x08000000)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlFootMassage ->{
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x400)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlHeadMassage -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x800)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlMassageOpen -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x200)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlSnore -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x8000)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlSpa -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x40000)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlTv -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x4000)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }

            R.id.rlZerog -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getBleViewModel().dispatch(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x1000)))
                    view.isPressed = true
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    touchActive = false
                    view.isPressed = false
                }
            }
        }
    }

    /**
     * The API level requirement comes from compoundDrawableTintList, which the Bluetooth status
     * collector sets.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun createObserver() {
        // Four collectors run as sibling coroutines in lifecycleScope, and each is paused by
        // flowWithLifecycle whenever the view drops below the STARTED state.
        lifecycleScope.launchWhenCreated {
            launch {
                // Closes the loading dialog on every connection result, whether it succeeded or
                // failed.
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle)
                    .collect { e ->
                        when (e) {
                            is AppEvents.BleStatusEvent -> {
                                dismissLoading()
                                // A failure popup appears only when the selected bed has a
                                // non-empty device id, so a bed that has no Bluetooth id does not
                                // get the Bluetooth popup.
                                if (!e.connected && getAppViewModel().selectedBed.value.bed_info.device_id.isNotEmpty()) {
                                    // The isDismiss check keeps repeated failure events from
                                    // showing the popup again while it is already open.
                                    if (bleFailPopup != null && bleFailPopup!!.isDismiss) bleFailPopup!!.show()
                                }
                            }

                            is AppEvents.WifiStatusEvent -> {
                                dismissLoading()
                                if (!e.connected && getAppViewModel().selectedBed.value.bed_info.ip_address.isNotEmpty()) {
                                    if (wifiFailPopup != null && wifiFailPopup!!.isDismiss) wifiFailPopup!!.show()
                                }
                            }
                            else -> {}
                        }
                    }
            }

            // Parses Bluetooth notification frames and keeps only those whose first byte is 0xA5
            // and whose second byte is 11.
            launch {
                getBleViewModel().events
                    .flowWithLifecycle(lifecycle)
                    .collect { e ->
                        when (e) {
                            is BleEvent.NotifData -> {
                                val b = e.data
                                // 0xA5 is an Int, so it is converted to a Byte before comparing;
                                // as a signed byte it equals -91, which is how the frame stores
                                // it.
                                if (b[0] == 0xA5.toByte() && b[1].toInt() == 11) {
                                    // Bytes 3 and 4 are the timer left in seconds, high byte
                                    // first, each read unsigned.
                                    val hh1: Int = b[3].toInt() and 0xFF
                                    val ll1: Int = b[4].toInt() and 0xFF
                                    // toString then toInt yields the byte's signed decimal value,
                                    // so a byte above 127 becomes negative and shows as closed in
                                    // updateBedStatus.
                                    val minutes: Int = b[6].toString().toInt()
                                    val second: Int = b[7].toString().toInt()
                                    // For example, hh1 = 4 and ll1 = 226 give 1250 seconds.
                                    // Bytes 6 and 7 are passed as the head and foot levels,
                                    // and updateBedStatus maps them to gear labels.
                                    updateBedStatus(minutes, second, (ll1 + 256 * hh1).toLong())
                                }
                            }
                            else -> {}
                        }
                    }
            }
            // Wi-Fi state updates are shown only while the Wi-Fi session reports connected, and
            // their time is divided by 100 before use; for example, 125000 becomes 1250, which
            // displays as 30 minutes.
            launch {
                getWifiViewModel().uiState
                    .flowWithLifecycle(lifecycle)
                    .collect { e ->
                        when (e) {
                            is DeviceEvent.FreshMassageLevel -> {
                                if (getAppViewModel().wifiConnected.value) {
                                    updateBedStatus(
                                        e.headLevel,
                                        e.footLevel,
                                        e.time / 100
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
            }
            // Drives the Bluetooth status icon from the app-wide connected flag, re-evaluated on
            // every emission.
            launch {
                getAppViewModel().bleConnected
                    .flowWithLifecycle(lifecycle)
                    .collect { e ->
                        if (getAppViewModel().selectedBed.value.bed_info.ip_address.isNotEmpty()) {
                            // A bed with an IP address is treated as a Wi-Fi bed, so its Bluetooth
                            // icon is hidden and mViewModel.connected is left untouched.
                            binding.tvBle.gone()
                        }else{
                            if (e){
                                binding.tvBle.compoundDrawableTintList = ContextCompat.getColorStateList(requireContext(), R.color.blue_32B2D6)
                            }else{

                                binding.tvBle.compoundDrawableTintList = ContextCompat.getColorStateList(requireContext(), R.color.gray_C2C2C2)
                            }
                            // Mirrors the flag into the screen's view model so the bound layout
                            // can react to it.
                            mViewModel.connected.set(e)
                        }
                    }
            }
        }
    }

    /**
     * Both the Bluetooth frame parser and the Wi-Fi state collector call this method, so it sets
     * all three labels at once.
     */
    fun updateBedStatus(hh: Int, ll: Int, second: Long) {
        // Only the levels 1, 3 and 6 map to gears 1, 2 and 3; any other value, including 0, 2 or a
        // negative number, shows as closed.
        binding.tvHeadLevel.text = when (hh) {
            0x01 -> "1档"
            0x03 -> "2档"
            0x06 -> "3档"
            else -> "关闭"
        }
        binding.tvFootLevel.text = when (ll) {
            0x01 -> "1档"
            0x03 -> "2档"
            0x06 -> "3档"
            else -> "关闭"
        }
        // Thresholds are checked from the top: 1250 seconds shows 30 minutes, 700 shows 20, 1
        // shows 10, and 0 or less shows closed.
        binding.tvTimer.text = when {
            second > 1200 -> "30分钟"
            second > 600 -> "20分钟"
            second > 0 -> "10分钟"
            else -> "关闭"
        }
    }

    /**
     * Binds the screen view model into the layout, which is where the connected flag set by the
     * Bluetooth collector is read.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
