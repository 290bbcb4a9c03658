package com.belririo.jd_smartbed.ui.activity

import android.os.Bundle
import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseActivity
import com.belririo.jd_smartbed.databinding.ActivityErrorBinding
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The screen CustomActivityOnCrash opens after a crash (App's CaocConfig): no details and no
 * restart, only a button that closes the app.
 */
class ErrorActivity : BaseActivity<BaseViewModel, ActivityErrorBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The config is null when the intent did not come from the crash handler. The close button
        // then only finishes this screen.
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        findViewById<View>(R.id.btn_close).setOnClickListener {
            if (config != null) CustomActivityOnCrash.closeApplication(this, config) else finish()
        }
    }
}
