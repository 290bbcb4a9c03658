/*
 * Lets the user pick one of four snore levels and submit it. Once data loading starts, the
 * fragment requests the user's anti-snore config, stores it in the app-wide view model and, if a
 * first choice was already made, highlights the stored level. Taps from the data-bound handler
 * update the shared snoreLevel field and the label highlights. Pressing next sends snoreLevel and,
 * on success, navigates to the sleep screen. Both the config observer and the handler write
 * snoreLevel, so the value sent is whichever write came last.
 */
package com.belririo.jd_smartbed.ui.fragment.snore

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.databinding.FragmentSnoreSetOneBinding
import com.belririo.jd_smartbed.viewmodel.request.RequestSnoreViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.CommonUtils

class SnoreSetFragment : BaseFragment<BaseViewModel, FragmentSnoreSetOneBinding>(){
    /**
     * 0 means nothing chosen, and onNextClicked only sends values from 1 to 4.
     */
    private var snoreLevel: Int = 0
    private val snoreViewModel: RequestSnoreViewModel by viewModels()

    /**
     * Marks exactly one label as selected for levels 1 to 4. For example, level 2 selects only
     * tvMiddle, while 0 or any other value clears all four labels.
     */
    private fun updateLevelViews(level: Int) {
        when (level) {
            0 -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = false
            }
            1 -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = true
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = false
            }
            2 -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = true
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = false
            }
            3 -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = true
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = false
            }
            4 -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = true
            }
            else -> {
                requireView().findViewById<android.widget.TextView>(R.id.tvLow).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvMiddle).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvHigh).isSelected = false
                requireView().findViewById<android.widget.TextView>(R.id.tvVeryHigh).isSelected = false
            }
        }
        // For example, level 3 leaves btNext selected and level 0 leaves it unselected.
        requireView().findViewById<android.widget.TextView>(R.id.btNext).isSelected = (level != 0)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(savedInstanceState: Bundle?) {
        // The handler is set on the binding so the layout's bound clicks reach onLevelSelected and
        // onNextClicked.
        bindViewModel(snoreViewModel)
        binding.setHandler(SnoreLevelHandler())
        ImmersionBar.setTitleBar(this, binding.dividerView)
        // The toolbar's back action finishes the hosting activity and plays the exit animation.
        val toolbar: com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar = requireView().findViewById(R.id.toolbar)
        toolbar.setupToolbar("睡眠设置", textColorResId = R.color.title_black) {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.translate_in,R.anim.translate_out)
        }
    }

    override fun lazyLoadData() {
        // The user id comes from the shared login response and is passed on as null when no login
        // response or user info is stored.
        snoreViewModel.getAntiSnoreConfByUserId(getAppViewModel().loginResponse.value?.user_info?.id, 0)
    }

    override fun createObserver() {
        // Both child collectors run side by side while the fragment is resumed.
        // distinctUntilChanged skips an emission equal to the previous one, so a repeated equal
        // state does not toast or navigate twice.
        lifecycleScope.launchWhenResumed {
            launch {
                snoreViewModel.modifyResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    // A null value means no request result has been posted yet.
                    if (it != null) {
                        parseState(it,
                            {
                                // Only a successful level change leaves this screen.
                                nav().navigateAction(R.id.action_snoreSetFragment_to_snoreSleepActivity)
                            },
                            {
                                CommonUtils.showToast(it.errorMsg)
                            }
                        )
                    }
                }
            }
            launch {
                snoreViewModel.antiSnoreConfResult.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    if (it != null) {
                        parseState(it,
                            { it2 ->
                                getAppViewModel().snoreAnti.value = it2
                                // The config is kept app-wide so onNextClicked can copy it.
                                // snoreLevel takes the stored level even when the labels are left
                                // unchanged below.
                                snoreLevel = it2.snore_level
                                // With snore_level_first at 0, the user has not chosen yet, so the
                                // labels keep their current state.
                                if(it2.snore_level_first != 0) {
                                    updateLevelViews(snoreLevel)
                                }
                            },
                            {
                                CommonUtils.showToast(it.errorMsg)
                            }
                        )
                    }
                }
            }
        }
    }


    /**
     * It is an inner class so it can read and write the fragment's snoreLevel and reach its views.
     */
    inner class SnoreLevelHandler {
        /**
         * Updates the field and the highlights only; nothing is sent until next is pressed.
         */
        fun onLevelSelected(level: Int) {
            snoreLevel = level
            updateLevelViews(level)
        }
        fun onNextClicked() {
            // A level of 0 or outside 1 to 4 makes the tap do nothing.
            if (snoreLevel >= 1 && snoreLevel <= 4) {
                // Marks the first-level choice as made, so a later config load shows the stored
                // level. Skipped if no config has loaded yet; the level is still sent.
                getAppViewModel().snoreAnti.value?.let { getAppViewModel().snoreAnti.value = it.copy(snore_level_first = 1) }
                // The outcome arrives through modifyResult, which createObserver turns into
                // navigation or a toast.
                snoreViewModel.modifyAntiLevel(getAppViewModel().loginResponse.value?.user_info?.id, snoreLevel)
            }
        }
    }
}
