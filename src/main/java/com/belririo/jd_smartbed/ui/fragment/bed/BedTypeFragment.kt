/*
 * Lets the user pick a bed type from a radio group and routes the confirm button to one of two
 * flows. Each check sets both the local bedType flag and the shared bedType code in the app view
 * model. For Bluetooth types, checkPermissions builds the permission list and then continues, asks
 * again after a rationale, or points to settings. checkBluetoothEnabled then requires location
 * services and Bluetooth to be on, and the enable request returns through enableBluetoothLauncher.
 * The shared permissionDeniedTime, written on each denial, decides which dialog a user without the
 * permissions sees.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.databinding.FragmentBedtypeBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import app.util.CommonUtils
import app.util.ScreenUtils
import kotlinx.android.synthetic.main.fragment_bedtype.*

class BedTypeFragment : BaseFragment<BaseViewModel, FragmentBedtypeBinding>() {

    // Starts at 1, so confirming before any radio button is checked takes the non-Bluetooth route.
    private var bedType = 1
    // Assigned only in checkPermissions; requestPermissions and the settings button in
    // showPermissionDialog read it, so they must run after checkPermissions or the lateinit access
    // throws.
    private lateinit var permissions: Array<String>
    // Registered as a field initializer because the Activity Result API requires registration
    // before the fragment is started; the system enable-Bluetooth result arrives in
    // onEnableBluetoothResult.
    private val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEnableBluetoothResult(it)
    }
    private fun onBedTypeChecked(group: RadioGroup, checkedId: Int) {
        // Only rb_ble_1 and rb_ble_2 set bedType to 0, and only type 0 needs Bluetooth permissions and a
        // Bluetooth check before pairing; every other choice, including no selection, goes to the
        // new match screen.
        bedType = when (checkedId) {
            R.id.rb_ble_1, R.id.rb_ble_2 -> 0
            else -> 1
        }
        // Shared bed type code: rb_ble_1→103, rb_ble_2→104, rb_wifi_1→101, rb_wifi_2→102, and 0 for any
        // other id.
        getAppViewModel().bedType.value = when (checkedId) {
            R.id.rb_ble_1 -> 103
            R.id.rb_ble_2 -> 104
            R.id.rb_wifi_1 -> 101
            R.id.rb_wifi_2 -> 102
            else -> 0
        }
    }
    // A cancelled request does nothing. With RESULT_OK the adapter is checked again, and the user
    // only moves on to the BLE search screen if it really is enabled; otherwise a toast is shown.
    private fun onEnableBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (isBluetoothEnabled()) {
                nav().navigateAction(R.id.action_bedTypeFragment_to_bleSearchMainFragment)
            } else {
                CommonUtils.showToast("蓝牙未打开")
            }
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        // Needs the fragment to be attached: a null activity fails the cast to the non-null
        // BluetoothManager type.
        val bluetoothManager = activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // A device with no Bluetooth adapter gives a null adapter, which counts as disabled.
        return bluetoothAdapter?.isEnabled == true
    }
    // Shown when location services are off. Confirm opens the system location settings, and any
    // exception from starting that screen is caught and only logged. Cancel just dismisses the
    // popup.
    private fun showLocationDialog() {
        com.lxj.xpopup.XPopup.Builder(context).isDestroyOnDismiss(true).hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .maxWidth(
                ScreenUtils.getScreenWidth(context) as Int
            )
            .asCustom(
                ConfirmHasTitlePopup(
                    context, 0, "温馨提示", (getString(R.string.app_name) + "需要您开启“定位”服务进行连接，" +
                        "您可以在设置里面打开。"), "去设置", "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            if (v?.id == R.id.tvCancel) {

                            } else if (v?.id == R.id.tvConfirm) {
                                try {
                                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                )
            )
            .show()
    }
    // Confirm opens the app's permission settings for the current permissions array. The user must
    // come back and press confirm again, because nothing here re-checks on return.
    private fun showPermissionDialog() {
        com.lxj.xpopup.XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(true)
            .maxWidth(
                ScreenUtils.getScreenWidth(context) as Int
            ).hasShadowBg(false)
            .asCustom(
                ConfirmHasTitlePopup(
                    context, 0, "权限申请", (getString(R.string.app_name) + " 需要您开启“蓝牙”权限和“连接附近的设备”权限进行连接，" +
                        "您可以在应用权限管理设置里面打开。"), "去设置", "取消",
                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                        override fun onAction(v: View?) {
                            if (v?.id == R.id.tvCancel) {

                            } else if (v?.id == R.id.tvConfirm) {
                                XXPermissions.startPermissionActivity(context, permissions)
                            }
                        }
                    }
                )
            )
            .show()
    }
    // Location services are checked first; while they are off, only the location dialog appears
    // and Bluetooth is never queried.
    @SuppressLint("MissingPermission")
    fun checkBluetoothEnabled() {
        if (CommonUtils.isGpsEnabled(requireContext())) {
            val ba= ble.BleManager.getInstance()
            if (!ba.isBluetoothOn) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The outcome is handled in onEnableBluetoothResult, not here.
                enableBluetoothLauncher.launch(enableBtIntent)
            } else {
                // 蓝牙已经启用
                nav().navigateAction(R.id.action_bedTypeFragment_to_bleSearchMainFragment)
            }
        } else {
            showLocationDialog()
        }

    }
    // If only some permissions are granted, onGranted does nothing. A denial records the current
    // time, which suppresses the rationale dialog in checkPermissions for the next three days.
    fun requestPermissions() {
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(grantedList: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    checkBluetoothEnabled()
                }
            }

            override fun onDenied(deniedList: MutableList<String>, doNotAskAgain: Boolean) {
                getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                showPermissionDialog()
            }
        })
    }
    fun checkPermissions() {
        // On API 31 (S) and above, the three runtime Bluetooth permissions are requested along
        // with location; older versions request location only.
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
        // If everything is already granted, the flow goes straight to the location and Bluetooth
        // checks with no dialog.
        if (XXPermissions.isGranted(context, permissions)) {
            checkBluetoothEnabled()
        } else {
            // Integer division turns the elapsed milliseconds into whole days. For example, 2 days
            // 23 hours after a denial gives 2, so the settings dialog appears; at 3 days the
            // result is 3, so the rationale popup appears and can request the permissions again.
            if (((System.currentTimeMillis() - getAppViewModel().permissionDeniedTime.value) / 1000 / 3600 / 24).toInt() >= 3) {
                // This rationale popup calls requestPermissions only on confirm; cancel leaves the
                // flow.
                com.lxj.xpopup.XPopup.Builder(context)
                    .maxWidth(ScreenUtils.getScreenWidth(context) as Int - 48)
                    .asCustom(
                        ConfirmHasTitlePopup(
                            context,
                            0,
                            "权限说明",
                            (resources.getString(R.string.app_name)
                                .toString() + "需要开启“蓝牙”权限和“连接附近的设备”权限来正常使用床连接等功能"),
                            resources.getString(R.string.confirm),
                            "取消",
                            object : ConfirmHasTitlePopup.ConfirmClickListener {
                                override fun onAction(v: View?) {
                                    if (v?.id == R.id.tvConfirm) {
                                        requestPermissions()
                                    }
                                }
                            }
                        )
                    )
                    .show()

            } else {
                showPermissionDialog()
            }
        }
    }

    // Bound to the layout through binding.handler in initView, which routes confirm by the bedType
    // flag and the hint link to the bed type tips screen.
    inner class BedTypeClickHandler {
        fun onConfirmClick() {
            if (bedType == 0) {
                checkPermissions()
            } else {
                this@BedTypeFragment.nav().navigateAction(R.id.action_bedTypeFragment_to_connectedOneFragment)
            }
        }

        fun onHintClick() {
            this@BedTypeFragment.nav().navigateAction(R.id.action_bedTypeFragment_to_typeTipFragment)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.handler = BedTypeClickHandler()
        //沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.toolbarContainer)
        toolbar.setupToolbar(
            title = "选择床型",
            onBackClick = {
                nav().navigateUp()
            }
        )
    }


    override fun initData() {
    }

    override fun initListener() {
        // bedType only changes through this listener, so the value set at declaration stays in
        // effect until the user checks a button.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId -> onBedTypeChecked(group,checkedId)  }
    }
}
