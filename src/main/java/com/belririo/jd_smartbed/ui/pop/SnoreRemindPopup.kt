/*
 * A full-screen snoring reminder with a checkbox, a Next button and a toolbar. Pressing Next can
 * store the checkbox choice, then tells the caller's listener and closes the popup. The toolbar's
 * navigation icon closes the popup without calling the listener.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.lxj.xpopup.impl.FullScreenPopupView

class SnoreRemindPopup(context: Context?,private val listener: SnoreRemindListener) : FullScreenPopupView(context!!) {
    private val views: MutableMap<Int, View> = mutableMapOf()
    private lateinit var nextButton: Button
    private lateinit var checkBox: CheckBox
    private lateinit var toolbar: CenterTitleToolbar

    override fun getImplLayoutId(): Int {
        return R.layout.popup_snore_remind
    }

    override fun onCreate() {
        super.onCreate()
        toolbar = findViewById(R.id.toolbar)
        nextButton = findViewById(R.id.btNext)
        checkBox = findViewById(R.id.ivCheck)

        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        nextButton.setOnClickListener {
            // Only persist the choice when the box is ticked
            if(checkBox.isChecked){
                // Both stores only ever receive true here. If the box is unticked, the view model
                // value and the AppPrefs setting keep whatever they held before.
                getAppViewModel().snoreRemindShown.value = checkBox.isChecked
                AppPrefs.setSnoreTipEnabled(checkBox.isChecked)
            }
            // The listener gets this popup and the Next button, and it runs before dismiss is
            // requested.
            listener.onClick(this,it)
            dismiss()

        }

    }

    /**
     * The caller implements this to learn that Next was pressed, whether or not the box was
     * ticked.
     */
    interface SnoreRemindListener {
        fun onClick(view: SnoreRemindPopup, v:View)
    }
}
