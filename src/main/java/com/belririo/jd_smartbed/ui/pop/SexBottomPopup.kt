/*
 * Shows a bottom sheet with a number picker over the R.array.sex strings, preselected at the
 * caller's index, plus confirm and cancel buttons with caller-supplied labels. Both buttons
 * dismiss the sheet and then call SexSelectListener.onSelect with the clicked view and an index.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.BottomPopupView

class SexBottomPopup(
    context: Context?,
    private val textConfirm: String,
    private val textCancel: String,
    private val selectedIndex: Int,
    private val listener: SexSelectListener
) : BottomPopupView(context!!) {

    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView
    private lateinit var sexPicker: NumberPickerView

    override fun getImplLayoutId(): Int = R.layout.popup_sex

    override fun onCreate() {
        super.onCreate()

        cancelView = findViewById(R.id.tvCancel)
        cancelView.text = textCancel

        confirmView = findViewById(R.id.tvConfirm)
        confirmView.text = textConfirm

        sexPicker = findViewById(R.id.npSex)
        val sexArray = resources.getStringArray(R.array.sex)
        sexPicker.refreshByNewDisplayedValues(sexArray)
        // The value is set after refreshByNewDisplayedValues, so the picker's range already
        // matches the array. selectedIndex must be a valid position in it.
        sexPicker.value = selectedIndex

        cancelView.setOnClickListener { onCancelClick(it) }
        confirmView.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        // Cancel reports index 0 whatever the picker currently shows.
        listener.onSelect(view, 0)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // Confirm reports the value the picker holds at tap time, which is still selectedIndex if
        // the user did not scroll.
        val index = sexPicker.value
        listener.onSelect(view, index)
    }

    interface SexSelectListener {
        fun onSelect(view: View, index: Int)
    }
}
