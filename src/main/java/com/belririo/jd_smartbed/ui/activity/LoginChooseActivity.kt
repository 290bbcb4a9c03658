/*
 * Hosts the login navigation graph and handles concerns shared by the whole flow: back presses,
 * system bar styling, a keyboard check and opening agreement pages. initView registers the back
 * callback, styles the bars, then inflates the graph with loginCodeFragment forced as its start.
 * createObserver warns when offline and attaches a layout listener that emits a keyboard event
 * whenever the keyboard looks open. It also collects app events and opens H5Activity when a
 * protocol link is clicked.
 */
package com.belririo.jd_smartbed.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import network.NetworkUtils

import app.util.CommonUtils
import app.util.StatusBarUtils

import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.databinding.ActivityLoginChooseBinding
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.ble.AppEvents

class LoginChooseActivity : BaseActivity<BaseViewModel, ActivityLoginChooseBinding>() {

    /**
     * Time of the last back press on the start screen. Starting at 0 means the first press always
     * shows the toast instead of exiting.
     */
    var lastBackPressTime = 0L

    override fun initView(savedInstanceState: Bundle?) {

        // 注册全局的返回按钮回调
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = Navigation.findNavController(this@LoginChooseActivity, R.id.host_fragment)
                    // On any destination other than loginCodeFragment, back navigates up. A null
                    // destination falls through to the exit logic below.
                    if ((navController.currentDestination != null) && (navController.currentDestination!!.id != R.id.loginCodeFragment)) {
                        navController.navigateUp()
                        return
                    }
                    // Two presses within 2000 ms exit. Example: a press at 5000 shows the toast; a
                    // press at 6500 gives 1500, which is not over 2000, so the activity finishes.
                    // A press at 7500 instead gives 2500, so the toast shows again and the timer
                    // resets.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        CommonUtils.showToast("再按一次退出程序")
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }
            }
        )

        // 设置软键盘模式
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        
        // 设置状态栏
        ImmersionBar.with(this)
                    .navigationBarColorInt(ContextCompat.getColor(this, com.just.agentweb.R.color.white))
                    .statusBarColorInt(ContextCompat.getColor(this, R.color.transparent))
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .init()





        val isPolicyAgreed = getAppViewModel().isPolicyAgreed.value // 获取是否已同意隐私政策

        val navController =
            Navigation.findNavController(this@LoginChooseActivity, R.id.host_fragment)
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_navation)
        // The start destination is set before setGraph, so the flow always opens on
        // loginCodeFragment, whatever the graph resource declares.
        navGraph.setStartDestination(R.id.loginCodeFragment)
        navController.setGraph(navGraph)
    }

    // ============ 全局键盘监听方法 ============
    
    /**
     * 检查键盘状态并发布事件
     */
    private fun checkKeyboardVisibility(rootView: FrameLayout) {
        // Only the shown state emits an event; a hidden keyboard sends nothing.
        if (isKeyboardShown(rootView)) {
            // 键盘弹出时发布事件
            getEventViewModel().emitWithOldEvent(AppEvents.KeyboardEvent(true))
        }
    }

    /**
     * 视图底部超出可视区域底部 100dp 以上时视为键盘弹出
     */
    private fun isKeyboardShown(rootView: View): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val displayMetrics = rootView.resources.displayMetrics
        // The 100 dp threshold is converted to pixels. Example: at density 3.0 the threshold is
        // 300 px. A view bottom of 2400 with a visible bottom of 1500 gives 900, so the keyboard
        // counts as shown.
        return rootView.bottom - rect.bottom > 100 * displayMetrics.density
    }
    
    override fun createObserver() {
        //检查网络连接状态
        if (!NetworkUtils.isConnected(this)) {
            // Only warns; the login flow still continues offline.
            CommonUtils.showToast("网络未连接")
        }
        StatusBarUtils.setStatusBar(this)
        
        // 监听键盘状态变化
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        // The listener runs on every layout pass, so the keyboard event can be emitted many times
        // while the keyboard stays open.
        binding.chooserLayout.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardVisibility(content)
        }

        // launchWhenStarted combined with flowWithLifecycle means events are collected only while
        // the activity is at least started.
        lifecycleScope.launchWhenStarted {
            launch {
                getEventViewModel().events
                    .flowWithLifecycle(lifecycle)
                    .collect { event ->
                        if (event is AppEvents.ProtocolClick) {
                            // Type 0 opens the user agreement with getPolicyUrl(1), and type 1
                            // opens the privacy policy with getPolicyUrl(0). No "type" extra is
                            // passed, so H5Activity uses its page type 0 style.
                            when (event.type) {
                                0 -> {
                                    // 用户协议
                                    startActivity(
                                        Intent(this@LoginChooseActivity, H5Activity::class.java)
                                            .putExtra("url", CommonUtils.getPolicyUrl(1))
                                            .putExtra("title", "用户协议")
                                    )
                                }

                                1 -> {
                                    // 隐私政策
                                    startActivity(
                                        Intent(this@LoginChooseActivity, H5Activity::class.java)
                                            .putExtra("url", CommonUtils.getPolicyUrl(0))
                                            .putExtra("title", "隐私政策")
                                    )
                                }
                            }
                            // The fade transition is applied for every ProtocolClick, including a
                            // type other than 0 or 1 that starts no activity.
                            overridePendingTransition(
                                android.R.anim.fade_in, // 进入动画
                                android.R.anim.fade_out // 退出动画
                            )
                        }

                    }
            }
        }

    }



}
