/*
 * Shows a web page in an AgentWeb view, using the address, title and optional page type passed in
 * the launching intent. initView reads the extras and styles the toolbar and system bars for the
 * page type. It then builds the AgentWeb in setupAgentWeb, so mAgentWeb must exist before
 * onKeyDown, onDestroy or a back action runs, because each of them calls into it. Toolbar taps end
 * in goBack, which either closes the screen or first steps back through the web history.
 */
package com.belririo.jd_smartbed.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.util.CommonUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.ActivityH5Binding
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel

class H5Activity : BaseActivity<BaseViewModel, ActivityH5Binding>() {

    private lateinit var mAgentWeb: AgentWeb
    /**
     * Holds the address to load; initView replaces it from the "url" extra before setupAgentWeb
     * reads it.
     */
    private var url: String = ""

    //页面类型
    private  var pageType = 0


    override fun initView(savedInstanceState: Bundle?)  {
        url = intent.getStringExtra("url").toString()

        // Without a "type" extra, pageType stays 0 and the light toolbar style below is used.
        if (intent.hasExtra("type")){
            pageType = intent.getIntExtra("type",0)
        }


        // 设置状态栏
        ImmersionBar.setTitleBar(this, binding.overlayView )

        // Type 0 gets a light toolbar with dark status bar icons. Any other value gets a black
        // toolbar and black parent background with light icons. Type 2 also changes what goBack
        // does.
        when(pageType){
            0 -> {
                val toolbar = findViewById<CenterTitleToolbar>(R.id.toolbar)
                toolbar.setupToolbar(
                    title = intent.getStringExtra("title").toString(),
                    navigationIconResId = R.mipmap.icon_back,
                    textColorResId = com.just.agentweb.filechooser.R.color.black
                ) {
                    backFromToolbar()
                }
                findViewById<LinearLayout>(com.belririo.jd_smartbed.R.id.llParent).background = null
                ImmersionBar.with(this)
                    .navigationBarColorInt(ContextCompat.getColor(this, R.color.colorF7F7F7))
                    .statusBarColorInt(ContextCompat.getColor(this, R.color.transparent))
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .init()
            }
            else -> {
                //默认类型
                val toolbar = findViewById<CenterTitleToolbar>(com.belririo.jd_smartbed.R.id.toolbar)
                toolbar.setupToolbar(
                    title = intent.getStringExtra("title").toString(),
                    navigationIconResId = R.mipmap.icon_back_white,
                    backgroundResId = com.just.agentweb.filechooser.R.color.black
                ) {
                    backFromToolbar()
                }
                // 其他页面使用黑色背景
                findViewById<LinearLayout>(com.belririo.jd_smartbed.R.id.llParent).setBackgroundColor(
                    ContextCompat.getColor(appContext, com.just.agentweb.filechooser.R.color.black)
                )
                ImmersionBar.with(this)
                    .navigationBarColorInt(ContextCompat.getColor(this, R.color.colorF7F7F7))
                    .statusBarColorInt(ContextCompat.getColor(this, R.color.transparent))
                    .statusBarDarkFont(false)
                    .autoDarkModeEnable(true)
                    .init()
            }
        }


        // An empty address only shows a toast. The AgentWeb is still built and loads whatever url
        // holds.
        if(StringUtils.isEmpty(url)){
            CommonUtils.showToast("获取网址失败")
        }
        setupAgentWeb()
        //添加Toolbar的导航点击事件
        findViewById<CenterTitleToolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }


    override fun onDestroy() {
        // Passes the destroy to the web view's lifecycle before the activity itself is torn down.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If AgentWeb reports the key as handled, the event stops here. Otherwise the default
        // activity handling runs. This path never checks pageType, so on type 2 pages the hardware
        // back key still goes through AgentWeb rather than goBack.
        return if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun setupAgentWeb(){

        // The -1, -1 layout params are MATCH_PARENT for width and height, so the web view fills
        // frameLayout.
        this.mAgentWeb = AgentWeb.with(this) //传入activity
            .setAgentWebParent(
                findViewById<FrameLayout>(com.belririo.jd_smartbed.R.id.frameLayout),
                ViewGroup.LayoutParams(-1, -1)
            )
            .useDefaultIndicator() //使用默认进度条
            .createAgentWeb()
            .ready()
            .go(url)
    }


    /**
     * Type 2 closes at once. Other types try web history first: back() returning false means there
     * is nothing to go back to, so the screen closes. An exception also closes the screen, so a
     * back tap always leaves when history cannot be used.
     */
    private fun goBack() {
        when (pageType) {
            2 -> {
                // 直接关闭页面
                finish()
            }
            else -> {
                // 其他类型，使用WebView的返回功能
                try {
                    if (!mAgentWeb.back()) {
                        finish()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
        }
    }


    private fun backFromToolbar() {
        goBack()
    }


    private fun onNavigationClick(v: View) {
        goBack()
    }

}
