/*
 * Picks which remote-control child fragment fills flRemote from the bed type in the app view
 * model's selectedBed flow, and on the first emission starts a permission chain for that type.
 * Types 101 and 102 start the location chain: a permission check, an optional explanation popup,
 * an XXPermissions request, then a location-service check. Types 103 and 104 start the Bluetooth
 * chain: a permission check, a request, a location-service check, then the system Bluetooth-enable
 * activity, whose result comes back through activityLauncher. Both chains share the app-wide
 * permissionDeniedTime. Each denial stamps it, and its age decides whether an explanation popup or
 * a settings dialog appears next.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.databinding.FragmentCtrlBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import ble.BleManager
import com.lxj.xpopup.XPopup
import app.util.CommonUtils
import app.util.ScreenUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Hosts one child fragment at a time in R.id.flRemote. The three fields below each keep the most
 * recently created instance of their kind, and every replace takes the previous occupant out of
 * the container.
 */
class CtrlFragment : BaseFragment<BaseViewModel, FragmentCtrlBinding>() {
    private var remoteNormalFragment: RemoteNormalFragment? = null
    private var remotePlusFragment: RemotePlusFragment? = null
    private var remoteEmptyFragment: RemoteEmptyFragment? = null
    /**
     * Assigned only in checkBlePermissions. requestBlePermissions and PermissionSettingsListener
     * read it, so both rely on checkBlePermissions having run first. Every path shown meets this,
     * since both are reached from checkBlePermissions or from the denial callback of its request.
     */
    private lateinit var permissions: Array<String>
    /**
     * Cleared in onDestroyView, so any views stored here are not kept referenced after the
     * fragment's view hierarchy is torn down.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Binds a listener object to the layout. ImmersionBar then treats binding.background as a
     * title bar, so that area is laid out below the status bar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.listener = BindingListener()

        ImmersionBar.setTitleBar(this, binding.background)
    }

    inner class BindingListener {

    }
    /**
     * Registered in a property initializer, so registration happens while the fragment is created
     * and before it starts, as the Activity Result API requires. checkBleState launches the
     * Bluetooth-enable request through it.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleBluetoothResult(result)
        }

    /**
     * Only a RESULT_OK result is re-checked, and a declined request shows nothing. On OK the
     * adapter is queried again, and a toast appears if Bluetooth still reports off.
     */
    private fun handleBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // 处理成功的结果
            //判断蓝牙是否开启
            if (!isBluetoothEnabled()) {
                CommonUtils.showToast("蓝牙未打开")
            }
        }
    }
    /**
     * Returns false when the device exposes no Bluetooth adapter; otherwise returns the adapter's
     * current enabled state.
     */
    private fun isBluetoothEnabled(): Boolean {
        val bluetoothManager =
            activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bluetoothManager.adapter ?: return false
        return adapter.isEnabled
    }

    /**
     * Location-services prompt used by checkBleState. Confirming opens the system location
     * settings through LocationSettingsListener, and tapping outside or pressing back dismisses it
     * with no action.
     */
    private fun showGpsDialog(context: Context) {
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(
                ScreenUtils.getScreenWidth(context) as Int
            )
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "温馨提示",
                    context.resources.getString(
                        com.tencent.bugly.R.string.app_name)
                            + "需要您开启“定位”服务进行连接，您可以在设置里面打开。",
                    "去设置",
                    "取消",
                    LocationSettingsListener(context),
                )
            )
            .show()
    }
    /**
     * Shown after a Bluetooth permission denial, or when the last denial is less than three days
     * old. Confirming sends the user to the app's permission settings for the current permissions
     * array.
     */
    private fun showBlePermissionDialog(context: Context) {
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .maxWidth(
                ScreenUtils.getScreenWidth(context) as Int
            )
            .hasShadowBg(false)
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "权限申请",
                    context.resources.getString(
                        com.tencent.bugly.R.string.app_name)
                            + " 需要您开启“蓝牙”权限和“连接附近的设备”权限进行连接，您可以在应用权限管理设置里面打开。",
                    "去设置",
                    "取消",
                    PermissionSettingsListener(context, this)
                )
            )
            .show()
    }
    //判断蓝牙状态
    fun checkBleState(context: Context) {
        //判断GPS是否开启
        if (CommonUtils.isGpsEnabled(context)) {
            //判断蓝牙是否开启
            if (!BleManager.getInstance().isBluetoothOn) {
                // Runs only when BleManager.getInstance().isBluetoothOn is false and GPS is already on. Location services are
                // checked first, and the Bluetooth prompt is never shown while they are off.
                activityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        } else {
            showGpsDialog(context)
        }
    }
    //申请蓝牙权限
   fun requestBlePermissions(context: Context) {
        XXPermissions.with(context)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                // A partial grant (all == false) ends the flow with no message. Only when every
                // requested permission is granted does it go on to check location services and
                // Bluetooth.
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (!all) {
                        return
                    } else {
                        checkBleState(context)
                    }
                }

                // Stamping permissionDeniedTime starts the three-day window in which
                // checkBlePermissions and checkLocationPermissions skip their explanation popups.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    //更新申请时间戳
                    getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                    showBlePermissionDialog(context)
                }
            })
    }
    //申请定位权限
    fun requestLocationPermissions(context: Context) {
        XXPermissions.with(context)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                // Unlike the Bluetooth request, a partial grant here shows the settings hint toast
                // before stopping. A full grant goes on to the location-service check.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        CommonUtils.showToast("请前往设置-应用-" + context.resources.getString(
                            com.tencent.bugly.R.string.app_name) + "-权限中开启定位权限，以正常使用配网、遥控等功能")
                        return
                    } else {
                        checkGpsEnabled(context)
                    }

                }

                // Records the denial time for the three-day window and shows the same settings
                // hint as a toast, with no dialog.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                    getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                    CommonUtils.showToast("请前往设置-应用-" + context.resources.getString(
                        com.tencent.bugly.R.string.app_name) + "-权限中开启定位权限，以正常使用配网、遥控等功能")
                }
            })
    }

    /**
     * Acts only when location services are off, by showing showGpsSettingsDialog; with them on it
     * does nothing. Any exception from the check or the dialog is printed and swallowed.
     */
    fun checkGpsEnabled(context: Context) {
        try {
            if (!CommonUtils.isGpsEnabled(context)) {
                showGpsSettingsDialog(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Runs for every selectedBed emission. Each call builds a fresh child fragment and replaces
     * whatever occupies flRemote, so repeated emissions with the same type still recreate it.
     */
    fun replaceRemoteFragment(bedType: Int?) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            // For example, 101 or 103 picks RemoteNormalFragment, 102 or 104 picks
            // RemotePlusFragment, and anything else picks RemoteEmptyFragment, including null or
            // the 0 sent for a null bed.
            if (bedType == 101 || bedType == 103) {
                remoteNormalFragment = RemoteNormalFragment()
                transaction.replace(R.id.flRemote, remoteNormalFragment!!)
            } else if (bedType == 102 || bedType == 104) {
                remotePlusFragment = RemotePlusFragment()
                transaction.replace(R.id.flRemote, remotePlusFragment!!)
            } else {
                remoteEmptyFragment = RemoteEmptyFragment()
                transaction.replace(R.id.flRemote, remoteEmptyFragment!!)
            }
            // commitAllowingStateLoss lets the swap go through even after the fragment's state was
            // saved, but then the change is not kept in that saved state. A failure is printed,
            // and the first-load block below still runs.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //只执行一次
        if (isFirstLoad) {
            // The flag is cleared before the type is tested, so the first emission uses up the
            // one-time check even when its type, such as 0, matches neither range.
            isFirstLoad = false
            // IntRange includes both ends, so this matches 101 and 102 and starts the
            // location-permission chain.
            IntRange(
                101,
                102,
            ).let {
                if (bedType != null) {
                    if (it.contains(bedType)) {
                        checkLocationPermissions(requireContext())
                    }
                }
            }
            // Matches 103 and 104 and starts the Bluetooth-permission chain. The two ranges do not
            // overlap, so at most one chain starts.
            IntRange(
                103,
                104,
            ).let {
                if (bedType != null) {
                    if (it.contains(bedType)) {
                        checkBlePermissions(requireContext())
                    }
                }
            }
        }
    }
    //是否为第一次加载
    private var isFirstLoad = true
    /**
     * Connects the flow to the fragment: each emitted bed, or null, becomes a bed type passed to
     * replaceRemoteFragment.
     */
    class BedResponseCollector(private val fragment: CtrlFragment) : FlowCollector<SelectBedResponse?> {
        override suspend fun emit(value: SelectBedResponse?) {
            // A null bed maps to 0, which selects RemoteEmptyFragment and matches neither
            // permission range.
            val bedType = if (value != null) value.bed_type.id else 0
            fragment.replaceRemoteFragment(bedType)
        }
    }
    override fun createObserver() {
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and starts a
        // new collection when it returns. Whatever the flow emits after each restart passes
        // through replaceRemoteFragment again.
        lifecycleScope.launchWhenStarted {
            launch {
                getAppViewModel().selectedBed
                    .flowWithLifecycle(lifecycle)
                    .collect(BedResponseCollector(this@CtrlFragment))
            }
        }
    }
    /**
     * Location-services prompt used by checkGpsEnabled. It behaves like showGpsDialog, but its
     * message is a fixed string rather than one built from the app name resource, and confirming
     * goes through LocationServiceListener.
     */
    fun showGpsSettingsDialog(context: Context) {
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(
                ScreenUtils.getScreenWidth(context) as Int
            )
            .asCustom(
                ConfirmHasTitlePopup(
                    context,
                    0,
                    "温馨提示",
                    "安睡助手 需要您“开启定位”服务进行连接，您可以在设置里面打开。",
                    "去设置",
                    "取消",
                    LocationServiceListener(context)
                )
            )
            .show()
    }
    /**
     * If location permissions are held, goes straight to the location-service check. Otherwise, a
     * denial less than three days old also goes only to that check, and an older denial shows an
     * explanation popup whose confirm button calls requestLocationPermissions.
     */
    fun checkLocationPermissions(context: Context) {
        if (XXPermissions.isGranted(
                context,
                arrayOf(
                    *arrayOf(
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION
                    )
                )
            )
        ) {
            //GPS是否开
            checkGpsEnabled(context)
        } else {//判断是否需要弹权限说明弹窗
            //检查是否超过3天
            val currentTimeMillis = System.currentTimeMillis()
            // Long division truncates the elapsed time to whole days. A denial 71 hours ago gives
            // 255600000 ms / 1000 / 3600 / 24 = 2 and takes this branch, while 72 hours gives 3
            // and falls through to the popup.
            if (((currentTimeMillis - getAppViewModel().permissionDeniedTime
                    .value) / 1000 / 3600 / 24).toInt() < 3 ){
                // Inside the window no permission request is made; only location services are
                // checked.
                checkGpsEnabled(context)
                return
            }
            //弹权限说明弹窗
            XPopup.Builder(context)
                .maxWidth(
                    (ScreenUtils.getScreenWidth(context) as Int) - 48
                )
                .asCustom(
                    ConfirmHasTitlePopup(
                        context,
                        0,
                        "权限说明",
                        context.resources.getString(
                            com.tencent.bugly.R.string.app_name)
                                + "需要定位权限来正常使用配网、遥控等功能",
                        context.resources.getString(R.string.confirm),
                        "取消",
                        object : ConfirmHasTitlePopup.ConfirmClickListener {
                            override fun onAction(v: View?) {
                                if (v?.id == R.id.tvConfirm) {
                                    requestLocationPermissions(context)
                                }
                            }
                        }
                    )
                )
                .show()
        }
    }
    /**
     * Picks the permission set by API level and stores it in permissions for the later request and
     * settings screen, then calls checkBleState if all are granted. Otherwise a denial less than
     * three days old opens the settings dialog directly, and an older one shows an explanation
     * popup whose confirm leads to requestBlePermissions.
     */
    fun checkBlePermissions(context: Context) {
        //蓝牙网配相关权限
        permissions = if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and above, the runtime Bluetooth advertise, connect and scan permissions
            // join the two location permissions; below that, only the location pair is requested.
            arrayOf(
                Permission.BLUETOOTH_ADVERTISE,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_SCAN,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        }
        //包含了所有权限，表示权限申请成功
        if (XXPermissions.isGranted(context, permissions)) {
            //蓝牙是否开启
            checkBleState(context)
        } else {
            //检查是否超过3天
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the same whole-day arithmetic as checkLocationPermissions. Here, though, a
            // recent denial sends the user to the app permission settings instead of asking again.
            if (((currentTimeMillis - getAppViewModel().permissionDeniedTime
                    .value
                    ) / 1000 / 3600 / 24).toInt() < 3 ){
                //弹权限设置窗
                showBlePermissionDialog(context)
                return
            }
            //弹权限说明弹窗
            XPopup.Builder(context)
                .maxWidth(
                    (ScreenUtils.getScreenWidth(context) as Int) - 48
                )
                .asCustom(
                    ConfirmHasTitlePopup(
                        context,
                        0,
                        "权限说明",
                        context.resources.getString(
                            com.tencent.bugly.R.string.app_name)
                                + "需要"
                                + "开启“蓝牙”权限和“连接附近的设备”权限来正常使用床连接等功能",
                        context.resources.getString(R.string.confirm),
                        "取消",
                        object : ConfirmHasTitlePopup.ConfirmClickListener {
                            override fun onAction(v: View?) {
                                if (v?.id == R.id.tvConfirm) {
                                    requestBlePermissions(context)
                                }
                            }
                        }
                    )
                )
                .show()
        }
    }
    /**
     * Handles the popup buttons. A null view or cancel does nothing, and confirm opens the system
     * location-source settings; a failure to start that activity is printed, not thrown.
     */
    class LocationServiceListener(private val context: Context) :
        ConfirmHasTitlePopup.ConfirmClickListener {
        override fun onAction(v: View?) {
            when (v?.id ?: return) {
                R.id.tvCancel -> {
                }
                R.id.tvConfirm -> {
                    try {
                        // 跳转到系统设置页面
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * On confirm, opens the XXPermissions permission settings page for fragment.permissions, so it
     * must be used only after checkBlePermissions has assigned that array. Cancel or a null view
     * does nothing.
     */
    class PermissionSettingsListener(
        private val context: Context,
        private val fragment: CtrlFragment
    ) : ConfirmHasTitlePopup.ConfirmClickListener {
        override fun onAction(v: View?) {
            when (v?.id ?: return) {
                R.id.tvCancel -> {
                }
                R.id.tvConfirm -> {
                    //打开权限设置页
                    XXPermissions.startPermissionActivity(context, fragment.permissions)
                }
            }
        }
    }
    /**
     * Handles buttons the same way as LocationServiceListener: confirm opens the location-source
     * settings, and failures to start that activity are caught and printed.
     */
    class LocationSettingsListener(private val context: Context) :
        ConfirmHasTitlePopup.ConfirmClickListener {
        override fun onAction(v: View?) {
            when (v?.id ?: return) {
                R.id.tvCancel -> {
                }
                R.id.tvConfirm -> {
                    try {
                        // 跳转到系统设置页面
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    override fun initListener() {

    }

    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Calls super first, then empties viewCache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
