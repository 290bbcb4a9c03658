/*
 * Shows a centered dialog with a title, body text and two buttons, filling all four texts from the
 * constructor arguments when the popup builds its view. One of three button styles may recolor the
 * buttons and center the body, and any other buttonStyle value keeps the layout's own look. Both
 * buttons dismiss the popup and then call the same listener with the clicked view, so callers tell
 * confirm from cancel by that view.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 通用确认/取消弹出框（带标题，支持三种按钮样式）。
 *
 * 按钮样式：
 *   1 = 仅改变取消按钮的背景与文字颜色
 *   2 = 取消按钮与确认按钮使用相同的背景与文字颜色
 *   3 = 取消按钮同上，确认按钮使用另一背景与白色文字，内容居中
 */
class ConfirmHasTitlePopup(
    context: Context?,
    private val buttonStyle: Int,
    private val textTitle: String,
    private val textContent: String,
    private val textConfirm: String,
    private val textCancel: String,
    private val listener: ConfirmClickListener,
) : CenterPopupView(context!!) {

    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_confirm_has_title
    }

    override fun onCreate() {
        super.onCreate()
        titleText = findViewById(R.id.tvTitle)
        titleText.text = textTitle
        confirmButton = findViewById(R.id.tvConfirm)
        confirmButton.text = textConfirm
        contentText = findViewById(R.id.tvContent)
        contentText.text = textContent
        cancelButton = findViewById(R.id.tvCancel)
        cancelButton.text = textCancel

        // If a drawable or color lookup throws Resources.NotFoundException, the trace is printed
        // and styling stops at that step. Changes made before it stay in place, and the texts and
        // click handlers are still set up below.
        try {
            if (1 == buttonStyle) {
                cancelButton.setBackgroundResource(R.drawable.shape_corner8_frame_blue)
                cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.pop_text_blue))
            } else if (2 == buttonStyle) {
                cancelButton.setBackgroundResource(R.drawable.shape_corner8_frame_blue)
                cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.pop_text_blue))
                confirmButton.setBackgroundResource(R.drawable.shape_corner8_frame_blue)
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.pop_text_blue))
            } else if (3 == buttonStyle) {
                cancelButton.setBackgroundResource(R.drawable.shape_corner8_frame_blue)
                cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.pop_text_blue))
                // Only style 3 gives confirm a filled background with white text and centers the
                // body. Style 2 gives confirm the same framed look as cancel.
                confirmButton.setBackgroundResource(R.drawable.shape_corner8_bg_blue)
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), com.just.agentweb.R.color.white))
                contentText.gravity = Gravity.CENTER
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        confirmButton.setOnClickListener { view: View? ->
            if (listener != null) {
                dismiss()
                listener.onAction(view)
            }
        }
        // Cancel reports through the same onAction callback as confirm, so a listener that ignores
        // the view treats both buttons alike.
        cancelButton.setOnClickListener { view: View? ->
            dismiss()
            listener.onAction(view)
        }
    }

    /**
     * Receives the clicked button view after the popup has been dismissed.
     */
    interface ConfirmClickListener {
        fun onAction(view: View?)
    }
}
