/*
 * Shows a bottom sheet with a number picker filled from the level string array and preselected
 * from the level argument. Cancel only dismisses, while confirm dismisses and passes the picker's
 * current value to the listener.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 级别选择底部弹出框。
 * 传入的 [level] 决定 NumberPicker 的默认选中位置。
 */
class LevelBottomPopup(context: Context?, private val level: Int, private val listener: LevelSelectListener) : BottomPopupView(context!!) {

    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView
    private lateinit var levelPicker: NumberPickerView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_level
    }

    override fun onCreate() {
        super.onCreate()
        cancelButton = findViewById(R.id.tvCancel)
        confirmButton = findViewById(R.id.tvConfirm)
        levelPicker = findViewById(R.id.npLevel)

        val levels: Array<String> = resources.getStringArray(R.array.level)
        levelPicker.refreshByNewDisplayedValues(levels)

        // Levels 1 to 4 map to positions 0 to 3, and any other level, such as 0 or 7, falls back
        // to position 0.
        val defaultIndex: Int = when (level) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }
        levelPicker.value = defaultIndex

        cancelButton.setOnClickListener(this::onCancelClick)
        confirmButton.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The reported value is the picker position, not the level scale passed in. Opening with
        // level 3 and confirming without scrolling reports 2.
        listener.onLevelSelected(view, levelPicker.value)
    }

    /** 级别选择监听器。 */
    interface LevelSelectListener {
        fun onLevelSelected(view: View?, level: Int)
    }
}
