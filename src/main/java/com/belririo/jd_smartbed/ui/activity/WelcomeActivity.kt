package com.belririo.jd_smartbed.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ble.AppEvents
import app.util.AppPrefs
import app.util.CommonUtils
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.databinding.ActivityWelcomeBinding
import com.belririo.jd_smartbed.ui.pop.ProtocolPopup
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch

/**
 * The launcher, and the screen the app restarts on after a crash. Until the user has agreed to the
 * user agreement and the privacy policy it asks for that first; then it goes on to the home screen
 * when a login is stored, else to the login choice.
 */
class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The flag is saved in preferences, so once the user agrees, every later start skips the
        // popup.
        if (AppPrefs.isPolicyAgreed()) {
            goNext()
            return
        }
        // Touching outside and pressing back are both blocked, so only the two buttons can close
        // the popup.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(ProtocolPopup(this, object : ProtocolPopup.AgreeListener {
                // Both buttons report here: agreeing goes on, disagreeing leaves the app.
                override fun onAgree(view: View) {
                    if (view.id == R.id.tvAgree) {
                        // The agreement is saved before leaving, so the next start goes straight
                        // on even if this process dies.
                        AppPrefs.setPolicyAgreed(true)
                        goNext()
                    } else {
                        finish()
                    }
                }
            }))
            .show()
    }

    override fun createObserver() {
        // The links in the agreement: type 0 opens the user agreement (getPolicyUrl(1)), type 1 the
        // privacy policy (getPolicyUrl(0)), as on the login choice.
        lifecycleScope.launch {
            // Events are collected only while this screen is started. A tap delivered while it is
            // stopped is not handled here.
            getEventViewModel().events.flowWithLifecycle(lifecycle).collect { event ->
                if (event is AppEvents.ProtocolClick) {
                    startActivity(
                        Intent(this@WelcomeActivity, H5Activity::class.java)
                            .putExtra("url", CommonUtils.getPolicyUrl(if (event.type == 0) 1 else 0))
                            .putExtra("title", if (event.type == 0) "用户协议" else "隐私政策")
                    )
                }
            }
        }
    }

    private fun goNext() {
        // The app-wide flag is set on both paths, the stored agreement and the fresh one, so other
        // screens see agreement in this process.
        getAppViewModel().isPolicyAgreed.value = true
        val next = if (AppPrefs.isLoggedIn()) MainActivity::class.java else LoginChooseActivity::class.java
        startActivity(Intent(this, next))
        // Finishing keeps back from the next screen from returning here.
        finish()
    }
}
