/*
 * Hosts the app's main navigation graph, styles the window and status bar, and reports when the
 * soft keyboard appears. initData warns when there is no network, puts the window in pan mode for
 * the keyboard, and adds a global layout listener on the root layout. That listener measures the
 * content frame and sends a keyboard event through the shared event view model. initView registers
 * back handling and inflates the graph with mainfragment as its start. Back goes up the navigation
 * stack, and at mainfragment a second press within two seconds closes the activity.
 */
package com.belririo.jd_smartbed.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.databinding.ActivityMainBinding
import com.belririo.jd_smartbed.viewmodel.view.MainViewModel
import app.ble.AppEvents
import network.NetworkUtils
import app.util.CommonUtils
import app.util.StatusBarUtils

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Time in milliseconds of the last back press handled at mainfragment. It starts at zero, so
     * the first press there always shows the hint instead of closing.
     */
    var lastBackPressTime: Long = 0

    override fun initData() {
        // 检查网络连接
        if (!NetworkUtils.isConnected(this)) {
            CommonUtils.showToast("网络未连接")
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 沉浸式状态栏
        ImmersionBar.with(this).navigationBarColorInt(ContextCompat.getColor(this, com.just.agentweb.R.color.white))
            .statusBarColorInt(ContextCompat.getColor(this, R.color.transparent)).statusBarDarkFont(true).autoDarkModeEnable(true).init()
        StatusBarUtils.setStatusBar(this)
        val content = findViewById<FrameLayout>(android.R.id.content)
        // Global layout callbacks fire on every layout pass, so the event can be emitted many
        // times while the keyboard stays open. Only the visible state is reported here.
        binding.mainLayout.viewTreeObserver
            .addOnGlobalLayoutListener {
                if (isKeyboardVisible(content)) {
                    getEventViewModel().emitWithOldEvent(AppEvents.KeyboardEvent(true))
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    val navController = Navigation.findNavController(this@MainActivity, R.id.host_fragment)
                    // Any destination other than mainfragment pops one level, and closing is
                    // reserved for mainfragment.
                    if(navController.currentDestination != null&&navController.currentDestination!!.id!=R.id.mainfragment){
                        navController.navigateUp()
                    }else {
                        // Example: a press at 10000 ms stores that time. A press at 11500 ms gives
                        // 1500, which is not above 2000, so the activity finishes. A press at
                        // 12500 ms gives 2500 instead, which shows the hint again and restarts the
                        // window.
                        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                            CommonUtils
                                .showToast("再按一次退出程序")
                            lastBackPressTime = System.currentTimeMillis()
                        } else {
                            finish()
                        }
                    }
                }

            }
        )
        // 读取登录状态，结果未使用
        getAppViewModel().loginResponse.value != null
        // 初始化 Navigation Controller
        val navController = Navigation.findNavController(this, R.id.host_fragment)
        // 获取 Navigation Graph
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_navation)
        // 设置初始目的地
        navGraph.setStartDestination(R.id.mainfragment)
        // 设置导航图
        navController.graph = navGraph
    }

    /**
     * Compares the view's bottom edge with the bottom of the visible window frame. On a density 3
     * screen the threshold is 300 px, so the keyboard counts as shown only when it hides more than
     * 300 px below the content frame.
     */
    private fun isKeyboardVisible(view: View): Boolean {
        // 视图底部超出可见区域底部 100dp 以上时，认为是键盘弹出
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val displayMetrics: DisplayMetrics = view.getResources().getDisplayMetrics()
        return view.bottom - r.bottom > 100 * displayMetrics.density
    }

    /**
     * Only defers to the base class.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

    }
}
