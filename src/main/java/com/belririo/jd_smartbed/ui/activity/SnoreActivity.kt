/*
 * Hosts the snore feature's navigation flow and picks the graph's start destination from the snore
 * settings kept in the app view model. When snore_level_first is non-zero it starts at
 * snoreSleepFragment, otherwise at snoreSetFragment. initData sets pan mode for the keyboard and
 * styles the status and navigation bars. Back pops one level until the graph's start destination
 * is reached, then closes the activity with a slide animation.
 */
package com.belririo.jd_smartbed.ui.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.data.model.bean.SnoreAnti
import com.belririo.jd_smartbed.databinding.ActivityLoginChooseBinding
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import network.NetworkUtils
import app.util.CommonUtils

class SnoreActivity : BaseActivity<BaseViewModel, ActivityLoginChooseBinding>() {

    override fun initData() {
        // 检查网络连接
        if (!NetworkUtils.isConnected(this)) {
            CommonUtils.showToast("网络未连接")
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 沉浸式状态栏
        ImmersionBar.with(this).navigationBarColorInt(ContextCompat.getColor(this, com.just.agentweb.R.color.white))
            .statusBarColorInt(ContextCompat.getColor(this, R.color.transparent)).statusBarDarkFont(true).autoDarkModeEnable(true).init()

    }

    override fun initView(savedInstanceState: Bundle?) {

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    val navController = Navigation.findNavController(this@SnoreActivity, R.id.host_fragment)
                    // Back goes up a level unless the current destination is the graph's start
                    // one, where the activity closes instead.
                    if(navController.currentDestination != null&&navController.currentDestination!!.id!=navController.graph.startDestination){
                        navController.navigateUp()
                    }else {
                        finish()
                        // Called right after finish so the slide-in-left and slide-out-right pair
                        // replaces the default transition for this close.
                        this@SnoreActivity.overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    }
                }

            }
        )

        // The cast throws if snoreAnti holds no value or another type, so a SnoreAnti must already
        // be stored in the app view model when this activity builds its view.
        val snoreAnti = getAppViewModel().snoreAnti.value as SnoreAnti
        // 初始化 Navigation Controller
        val navController = Navigation.findNavController(this, R.id.host_fragment)
        // 获取 Navigation Graph
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_navation)
        // 设置初始目的地
        if(snoreAnti.snore_level_first!=0){
            navGraph.setStartDestination(R.id.snoreSleepFragment)
        }else{
            navGraph.setStartDestination(R.id.snoreSetFragment)
        }
        // 设置导航图
        navController.graph = navGraph

    }

}
