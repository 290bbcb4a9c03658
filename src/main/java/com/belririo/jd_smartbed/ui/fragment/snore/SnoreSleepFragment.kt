/*
 * Runs the snore-intervention sleep screen. The toggle checks Bluetooth state or bed type, shows a
 * reminder and gets recording and media permissions. It then switches to an animated ball view and
 * starts and binds a foreground monitoring service. That service's start time arrives through the
 * shared event flow and starts a once-per-second ticker, which shows elapsed sleep and ends the
 * session after 24 hours. Level changes go through the request view model, and a successful change
 * reloads the config, which is pushed to the bound service. Every stop path unbinds and stops the
 * service, then finishes the activity or opens the home screen, depending on ballMode.
 */
package com.belririo.jd_smartbed.ui.fragment.snore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.databinding.FragmentSnoreSleepBinding
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.LevelBottomPopup
import com.belririo.jd_smartbed.ui.pop.RetractionPopup
import com.belririo.jd_smartbed.ui.pop.SnoreAttachPopup
import com.belririo.jd_smartbed.ui.pop.SnoreRemindPopup
import com.belririo.jd_smartbed.ui.service.SnoreAndDurationService
import com.belririo.jd_smartbed.viewmodel.request.RequestSnoreViewModel
import com.belririo.jd_smartbed.viewmodel.view.SnoreSleepViewModel
import com.belririo.jetpackmvvm.ext.parseState
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import ble.BleManager
import app.ble.AppEvents
import app.ble.BleCommand
import ext.gone
import ext.visible
import kotlinx.android.synthetic.main.fragment_snore_sleep.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtil
import com.lxj.xpopup.XPopup
import app.util.CommonUtils
import app.util.ScreenUtils

class SnoreSleepFragment : BaseFragment<SnoreSleepViewModel,FragmentSnoreSleepBinding>() {

    /**
     * Level from the last loaded server config, passed to the level picker as its current
     * selection.
     */
    private var snoreLevel: Int = 0
    /**
     * Holds a requested level until the modify succeeds or the config reloads, when it is reset to
     * snoreLevel.
     */
    private var pendingLevel: Int = 0
    private var sleeping: Boolean = false
    /**
     * Set by resetSession after the service is started; together with fromUi it makes
     * exitPageOrResetSession leave the page.
     */
    private var finishOnStop: Boolean = false
    /**
     * True while the ball view is shown; it picks the toggle's action and makes exitPage go to the
     * home screen instead of finishing.
     */
    private var ballMode: Boolean = false
    /**
     * Cleared only when the user stops from the ball view, so onDestroy then skips a second
     * stopSleepSession.
     */
    private var snoreEnabled: Boolean = true
    // 开始时间（毫秒时间戳）
    private var startTimeMs: Long  = 0
    /**
     * Whole seconds since startTimeMs, as of the last tick that saw a change.
     */
    private var elapsedSeconds: Long  = 0
    /**
     * Follows onResume/onPause; toasts and the elapsed-time text are only shown while it is true.
     */
    private var resumed: Boolean = false
    private var tickerJob: Job? = null
    private val requestViewModel by viewModels<RequestSnoreViewModel>()
    /**
     * Most recent connection-failure popup, kept so showRetractionPopup can dismiss it before
     * building a new one.
     */
    private var popupView: BasePopupView? = null


    /**
     * Set asynchronously once the bind completes and null before that, so early config updates
     * reach only the app view model.
     */
    var snoreService: SnoreAndDurationService? = null

    /**
     * The same connection object must be passed to bindService and unbindService.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val b = (service as SnoreAndDurationService.LocalBinder).getService()
            snoreService = b
        }
        // snoreService is left as it is here.
        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * Wires the layout's click handlers and view model, pads the title bar and makes the back
     * button leave via exitPage.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(requestViewModel)
        binding.actions = Click()
        binding.viewModel = mViewModel
        ImmersionBar.setTitleBar(this, binding.backgroundView)
        ivBack.setOnClickListener { exitPage() }
        // Builds, without showing, a Bluetooth-failure popup that is screen width minus 48 pixels
        // wide.
        this.popupView = XPopup.Builder(context).maxWidth((ScreenUtils.getScreenWidth(context) as Int) - 48).asCustom(RetractionPopup(context, "蓝牙连接失败", "可能原因：\n1.与智能电动床离得太远，建议将手机靠近床；\n2.智能电动床未通电，检查床是否异常；\n3.智能电动床已被他人连接，让他人断开蓝牙连接。", "我知道了", object : RetractionPopup.ConfirmListener {
            override fun onConfirm(view: View?) { }
        }))

    }

    /**
     * 设置小球动画
     *
     * @param show 是否显示动画
     */
    private fun animateBall(show: Boolean) {
        // A missing animation resource throws NotFoundException, which is only printed.
        try {
            if (show) {
                val ball = AnimationUtils.loadAnimation(context, R.anim.ball)
                binding.ringView.startAnimation(ball)
            } else {
                binding.ringView.clearAnimation()
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Start path for bed types 103 and 104. With the Bluetooth radio off it only toasts. When not
     * connected it shows a loading dialog, dispatches a reconnect and returns, so the user must
     * tap again. The BleStatusEvent handler later dismisses the loading dialog.
     */
    private fun onSnoreStartClick() {
        if(!BleManager.getInstance().isBluetoothOn){
            CommonUtils.showToast("请先打开蓝牙保持连接")
            return
        }
        if (!getAppViewModel().bleConnected.value) {
            showLoading("蓝牙重连中")
            getBleViewModel().dispatch(BleCommand.Connect(getAppViewModel().selectedBed.value.bed_info.device_id, 6000L))
            return
        }
        if (!getAppViewModel().snoreRemindShown.value) {
            XPopup.Builder(context).asCustom(SnoreRemindPopup(context, object : SnoreRemindPopup.SnoreRemindListener {
                override fun onClick(popupView: SnoreRemindPopup, view: View) {
                    requestRecordPermissions()
                }
            })).show()
        } else {
            requestRecordPermissions()
        }
    }

    /**
     * Picks the permission set for the running API level and routes to start, explanation popup or
     * settings dialog.
     */
    private fun requestRecordPermissions() {
        val sdk = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is only requested on API 33 and later.
        val perms = if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO,
            )
        } else {
            arrayOf(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO,
            )
        }

        if (XXPermissions.isGranted(context, perms)) {
            startSleep()
        } else if (((System.currentTimeMillis() - getAppViewModel().permissionDeniedTime.value) / 1000 / 3600 / 24).toInt() >= 3) {
            XPopup.Builder(context).maxWidth((ScreenUtils.getScreenWidth(context) as Int) - 48).asCustom(
                ConfirmHasTitlePopup(context, 0, "权限说明", resources.getString(R.string.app_name)+"需要录音权限、通知权限来开启打鼾干预监听", resources.getString(R.string.confirm), "取消", object : ConfirmHasTitlePopup.ConfirmClickListener {
                    override fun onAction(view: View?) {
                        when (view?.id) {
                            R.id.tvConfirm -> {
                                requestPermissions(perms)
                            }
                        }
                    }
                })
            ).show()
        } else {
            requestPermissionRationale(perms)
        }
    }

    /**
     * Builds a sum of codes for missing permissions: recording adds 1, storage 3 and notification
     * 5. Each mix gives its own total, for example recording plus notification = 6, which
     * getPermissionLabel turns into text.
     */
    private fun requestPermissionRationale(perms: Array<String>) {
        showPermissionDialog("安睡宝 需要${getPermissionLabel((if(!XXPermissions.isGranted(requireContext(), android.Manifest.permission.RECORD_AUDIO)) 1 else 0) +(if(!XXPermissions.isGranted(requireContext(),
                Permission.Group.STORAGE)) 3 else 0 ) +(if(!XXPermissions.isGranted(requireContext(), "android.permission.NOTIFICATION_SERVICE")) 5 else 0))}，您可以在应用权限管理设置里面打开。",perms)
    }

    /**
     * Maps the sums built above to labels. A sum of 0, meaning nothing is missing, falls to the
     * generic label.
     */
    private fun getPermissionLabel(code: Int): String {
        return when (code) {
            1 -> "录音权限"                 // 只录音
            3 -> "存储权限"              // 只存储
            4 -> "录音和存储权限"
            5 -> "通知权限"    // 只通知
            6 -> "录音和通知权限"
            8 -> "通知和存储权限"
            9 -> "录音、通知和存储权限"
            else -> "权限"
        }
    }

    /**
     * Confirm opens the system permission settings for perms; cancel does nothing further.
     */
    private fun showPermissionDialog(message: String,perms: Array<String>){
        val context = context
        XPopup.Builder(context).dismissOnBackPressed(true).dismissOnTouchOutside(true).maxWidth(ScreenUtils.getScreenWidth(context) as Int).enableDrag(false)
            .asCustom(
                ConfirmHasTitlePopup(context, 0, "权限申请", message, "去设置", "取消", object :
                    ConfirmHasTitlePopup.ConfirmClickListener {
                    override fun onAction(view: View?) {
                        when (view?.id) {
                            R.id.tvCancel -> {

                            }
                            R.id.tvConfirm -> {
                                XXPermissions.startPermissionActivity(context, perms)
                            }
                        }
                    }
                })
            ).show()
    }


    /**
     * Asks for perms through the system dialog and starts sleep only when every one is granted.
     */
    private fun requestPermissions(perms: Array<String>) {
        XXPermissions.with(this).permission(perms).request(object : OnPermissionCallback {

            // allGranted false means a partial grant, so the missing permissions are listed in a
            // toast, coded as in requestPermissionRationale.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    startSleep()
                } else {
                    CommonUtils.showToast("安睡宝 需要${getPermissionLabel((if(!XXPermissions.isGranted(requireContext(), android.Manifest.permission.RECORD_AUDIO)) 1 else 0) +(if(!XXPermissions.isGranted(requireContext(),
                                Permission.Group.STORAGE)) 3 else 0 ) +(if(!XXPermissions.isGranted(requireContext(), "android.permission.NOTIFICATION_SERVICE")) 5 else 0))}，您可以在应用权限管理设置里面打开。")
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // Storing the denial time makes any attempt within the next 3 days skip the
                // explanation popup.
                getAppViewModel().permissionDeniedTime.value = System.currentTimeMillis()
                requestPermissionRationale(perms)
            }
        })
    }

    /**
     * The picker reports positions 0 to 3, which become levels 1 to 4; any other position sends 0.
     */
    private fun showLevelPicker() {
        XPopup.Builder(requireContext()).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false).asCustom(
            LevelBottomPopup(requireContext(),snoreLevel, object : LevelBottomPopup.LevelSelectListener {
                override fun onLevelSelected(popupView: View?, level: Int) {
                    var value = 0
                    // 将点击位置映射到等级
                    when(level){
                        0->{
                            value = 1
                        }
                        1->{
                            value = 2
                        }
                        2->{
                            value = 3
                        }
                        3->{
                            value = 4
                        }

                    }
                    requestLevelChange(value)
                }
            })
        ).show()
    }



    override fun initData() {
        // Loads the intervention config for the logged-in user; the result arrives through
        // antiSnoreConfResult.
        requestViewModel.getAntiSnoreConfByUserId(getAppViewModel().loginResponse.value?.user_info?.id, 0)
    }


    /**
     * The outcome is handled by the modifyResult collector in createObserver.
     */
    fun requestLevelChange(level: Int) {
        LogUtil.log("snoreAnti modify reqeust")
        pendingLevel = level
        requestViewModel.modifyAntiLevel(getAppViewModel().loginResponse.value?.user_info?.id, level)
    }

    fun showRetractionPopup(title: String, content: String) {
        // Dismissing the shown popup first means repeated failures replace each other instead of
        // stacking.
        this.popupView?.let { if (it.isShow) it.dismiss() }
        this.popupView = XPopup.Builder(context).maxWidth((ScreenUtils.getScreenWidth(context) as Int) - 48).asCustom(RetractionPopup(context, title, content, "我知道了", object : RetractionPopup.ConfirmListener {
            override fun onConfirm(view: View?) { }
        })).show()
    }

    /**
     * Attaches the tip to introButton at full screen width, lets taps pass through, and keeps it
     * open on back press.
     */
    private fun showSnoreTip(num:String) {
        XPopup.Builder(requireContext()).isViewMode(true)
            .atView(binding.introButton)
            .isClickThrough(true)
            .popupWidth(Resources.getSystem().displayMetrics.widthPixels)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .asCustom(SnoreAttachPopup(requireContext(),num)).show()
    }

    /**
     * Besides the label and icon, this keeps the sleeping flag in step with the button.
     */
    private fun updateStartButton(isSleeping: Boolean) {
        // 更新按鈕文字
        binding.statusText.text = if (isSleeping) "我要起床" else "开始睡觉"
        val btn = binding.toggleButton
        val bgRes = if (isSleeping) R.drawable.ic_sleeping else R.drawable.ic_start
        btn.setImageResource(bgRes)
        sleeping = isSleeping
    }

    /**
     * Start path for bed types 101 and 102: the reminder step of onSnoreStartClick without the
     * Bluetooth checks.
     */
    private fun checkReminderAndStart() {
        if(!getAppViewModel().snoreRemindShown.value){
            XPopup.Builder(context).asCustom(SnoreRemindPopup(context, object : SnoreRemindPopup.SnoreRemindListener {
                override fun onClick(popupView: SnoreRemindPopup, view: View) {
                    requestRecordPermissions()
                }
            })).show()
        }else{
            requestRecordPermissions()
        }
    }

    /**
     * Used by onDestroy. resetSleepState clears sleeping, so the page is left only if finishOnStop
     * was set by an earlier service start.
     */
    private fun stopSleepSession() {
        if (sleeping) {
            sleeping = false
        }
        ballMode = false
        resetSleepState(false)
    }

    /**
     * fromUi is not used; the reset always calls exitPageOrResetSession with true.
     */
    private fun resetSleepState(fromUi: Boolean) {
        sleeping = false
        exitPageOrResetSession(true)
    }


    private fun showSleepTime() {
        // 显示格式化后的时长
        val content = "已经睡了${formatDuration(elapsedSeconds)}"
        binding.elapsedText.visible()
        binding.elapsedText.text = content
    }

    /**
     * Zeroing elapsedSeconds makes the next tick count as a change and redraw the text.
     */
    private fun resetSession(fromUi: Boolean) {
        this.finishOnStop = fromUi
        elapsedSeconds = 0
    }

    /**
     * Outside ball mode it finishes the activity with a slide transition; in ball mode it opens
     * the home screen and leaves the activity in place.
     */
    private fun exitPage() {
        try {
            if (!ballMode) {
                getActivity()?.finish()
                getActivity()?.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left)
            } else {
                val home = Intent(Intent.ACTION_MAIN)
                home.addCategory(Intent.CATEGORY_HOME)
                startActivity(home)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always stops the service first. It leaves the page only when fromUi is true and either
     * finishOnStop or sleeping is set; otherwise it only logs.
     */
    fun exitPageOrResetSession(fromUi: Boolean) {
        try {
            unbindAndStopService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (finishOnStop && fromUi) {
            exitPage()
        } else if (fromUi && sleeping) {
            exitPage()
            LogUtil.log("重复或异常结束")
        } else {
            LogUtil.log("杀进程结束")
        }
    }

    private fun unbindAndStopService() {
        try {
            getActivity()?.unbindService(serviceConnection)
            getActivity()?.stopService(Intent(requireContext(), SnoreAndDurationService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 更新时长显示
    private fun updateElapsedTime() {
        // Drops milliseconds before subtracting. For example, start 10_900 ms and now 12_100 ms
        // gives 12 − 10 = 2 seconds.
        try{
            val nowMs = System.currentTimeMillis()
            val newElapsed = (nowMs / 1000) - (startTimeMs / 1000)
            if (newElapsed != elapsedSeconds) {
                elapsedSeconds = newElapsed

                // 超过24小时未操作则自动结束
                if (elapsedSeconds >= 24 * 60 * 60) {
                    if(resumed){
                        CommonUtils.showToast("打鼾干预长时间未操作自动结束")
                    }
                    if (sleeping) {
                        sleeping = false
                        ballMode = false
                        exitPageOrResetSession(true)
                    }
                    return
                }
                // While paused the count still advances, and the text catches up on the first tick
                // after resuming.
                if(resumed){
                    showSleepTime()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // 每秒刷新一次时长
    private fun updateTime(): Job {
        // The first tick comes about one second after launch. It runs until the returned Job is
        // cancelled or the lifecycle is destroyed.
        return lifecycleScope.launch {
            flow {
                while (true) {
                    delay(1000)
                    emit(true)
                }
            }.collect {
                updateElapsedTime()
            }
        }
    }

    /**
     * Runs on the IO dispatcher via startRecord. resetSession(true) sets finishOnStop so a later
     * stop leaves the page.
     */
    fun startRecording() {
        startSnoreService()
        resetSession(true)
    }

    private fun startSnoreService() {
        // API 26 and later need startForegroundService to start the service from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity()?.startForegroundService(Intent(requireContext(), SnoreAndDurationService::class.java))
        } else {
            getActivity()?.startService(Intent(requireContext(), SnoreAndDurationService::class.java))
        }
        // BIND_AUTO_CREATE ties the connection to the service; snoreService is filled in later in
        // onServiceConnected.
        getActivity()?.bindService(Intent(requireContext(), SnoreAndDurationService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        LogUtil.log("snoreAnti in start service =${getAppViewModel().snoreAnti.value}")
    }

    private fun startRecord() {
        // The launch runs on Main, and the service start is moved onto IO.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                startRecording()
            }
        }
    }

    /**
     * The UI switches at once, while the service starts asynchronously. sleeping is set right
     * after that launch, before startRecording has run.
     */
    fun startSleep() {
        showRecordingView()
        updateStartButton(true)
        startRecord()
        sleeping = true
    }


    /**
     * Outside ball mode it dispatches on bed type id, and other ids do nothing. In ball mode it
     * stops the session.
     */
    fun onToggleSleep() {
        if (!ballMode) {
            when (getAppViewModel().selectedBed.value.bed_type.id) {
                101, 102 -> checkReminderAndStart()
                103, 104 -> onSnoreStartClick()
            }
        } else {
            ivBack.visible()
            ivBall.gone()
            ivBall.clearAnimation()
            // Clearing ballMode before exitPageOrResetSession makes exitPage finish the activity
            // instead of opening the home screen; sleeping is still true there, so the page
            // closes.
            ballMode = false
            // Keeps onDestroy from stopping the session a second time.
            snoreEnabled = false
            tickerJob?.cancel()
            exitPageOrResetSession(true)
            updateStartButton(false)
            sleeping = false
        }
    }

    // 暴露給佈局的點擊行為
    inner class Click {
        fun toggleSleep() { onToggleSleep() }
        fun selectLevel() { showLevelPicker() }
        /**
         * The tip text depends on whether a session is running.
         */
        fun showTip() {
            val numTip  = if (sleeping) {
                "App正在监测您的鼾声情况，遇到您打鼾时，床头会微微抬起进行干预，缓解您的打鼾症状，点击“我要起床”即可结束监测。"
            } else {
                "点击“开始睡觉”后，App将实时监测您的鼾声情况，遇到您打鼾时，床头会微微抬起进行干预，缓解您的打鼾症状，干预等级设置越高越容易触发干预。"
            }
            showSnoreTip(numTip)
        }
    }

    /**
     * Switches to the ball view; ballMode then sends the next toggle to the stop branch.
     */
    private fun showRecordingView() {
        ivBall.visible()
        ivBack.gone()
        animateBall(true)
        ballMode = true
    }


    /**
     * A session the user did not stop from the toggle is stopped here, so the service does not
     * outlive the fragment.
     */
    override fun onDestroy() {
        if (snoreEnabled) {
            stopSleepSession()
        }
        super.onDestroy()
        tickerJob?.cancel()
    }

    /**
     * Leading zero units are dropped; once hours appear, all units show. For example, 65 →
     * "1分钟5秒", and 3605 → "1小时0分钟5秒".
     */
    private fun formatDuration(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            hours.toInt() == 0 && minutes.toInt() == 0 -> "${seconds}秒"
            hours.toInt() == 0                         -> "${minutes}分钟${seconds}秒"
            else                                       -> "${hours}小时${minutes}分钟${seconds}秒"
        }
    }


    override fun createObserver() {
        // Four collectors start once the fragment is resumed; the event flows are only collected
        // while RESUMED.
        lifecycleScope.launchWhenResumed {
            launch {
                getEventViewModel().events.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { event ->
                    when (event) {
                        is AppEvents.StartTime -> {
                            // A start time of 0 means no session is running. Any other value is
                            // the service's start timestamp in milliseconds and starts the
                            // per-second ticker in place of any running one.
                            startTimeMs = event.startTime
                            tickerJob?.cancel()
                            if(event.startTime!=0L){
                                tickerJob = updateTime()
                            }
                        }
                        is AppEvents.ModifySuccess -> {
                            // A successful modify reloads the config, which resets pendingLevel
                            // and snoreLevel from the server.
                            LogUtil.log("snoreAnti modify success")
                            pendingLevel = snoreLevel
                            requestViewModel.getAntiSnoreConfByUserId(getAppViewModel().loginResponse.value?.user_info?.id, 0)
                        }
                        is AppEvents.BleStatusEvent -> {
                            // Ends the loading dialog from both reconnect paths; only a failed
                            // connection shows the popup.
                            dismissLoading()
                            if(!event.connected){
                                showRetractionPopup("蓝牙重连失败", "可能原因：\n1.与智能电动床离得太远，建议将手机靠近床；\n2.智能电动床未通电，检查床是否异常；\n3.智能电动床已被他人连接，让他人断开蓝牙连接。")
                            }
                        }
                        else->{

                        }
                    }
                }

            }
            launch {
                getBleViewModel().events.flowWithLifecycle(lifecycle,Lifecycle.State.RESUMED).collect { }
            }

            launch {
                // distinctUntilChanged keeps a repeated identical result from being handled twice.
                // Success is turned into a ModifySuccess event, which reloads the config.
                requestViewModel.modifyResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    if(it!=null){
                        parseState(it, {
                            getEventViewModel().emitWithOldEvent(AppEvents.ModifySuccess(0))
                        }, { error ->
                            LogUtil.log("snoreAnti modify fail")
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }

            launch {
                // Applies a loaded config to the app view model, both level fields and the bound
                // service, if any.
                requestViewModel.antiSnoreConfResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    if(it!=null){
                        parseState(it, { it2 ->
                            getAppViewModel().snoreAnti.value = it2
                            snoreLevel = it2.snore_level
                            pendingLevel = snoreLevel
                            // The running service, if it is bound, receives the new settings right
                            // away. Before binding, the value is kept only in the app view model.
                            snoreService?.updateSnoreAnti(it2)
                            LogUtil.log("snoreAnti in request response =${getAppViewModel().snoreAnti.value}")
                        }, { error ->
                            CommonUtils.showToast(error.errorMsg)
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Runs on every visibility change, shown or hidden. It reconnects to the selected bed if the
     * radio is on and disconnects otherwise.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if(BleManager.getInstance().isBluetoothOn){
            showLoading("蓝牙重连中")
            getBleViewModel().dispatch(BleCommand.Connect(getAppViewModel().selectedBed.value.bed_info.device_id, 6000L))
        }else{
            getBleViewModel().dispatch(BleCommand.Disconnect(true))
        }
    }
}
