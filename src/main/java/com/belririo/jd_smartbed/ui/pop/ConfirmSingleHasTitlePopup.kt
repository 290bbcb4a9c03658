/*
 * Shows a centered dialog with a title, body text and one confirm button. The texts are copied
 * from the constructor and applied when the popup builds its view. The centered flag sets the
 * body's alignment, and the button dismisses the popup before notifying the listener.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 通用单按钮确认弹出框（带标题，支持居中/居左两种内容对齐）。
 *
 * [centered] == 1 时内容居中，否则居左。
 */
class ConfirmSingleHasTitlePopup : CenterPopupView {

    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var confirmButton: TextView

    private val centered: Int
    private val title: String
    private val content: String
    private val confirmLabel: String
    private val listener: SingleConfirmListener

    /**
     * A null context fails the non-null assertion here, before any view exists.
     */
    constructor(
        context: Context?,
        centered: Int,
        textTitle: String,
        textContent: String,
        textConfirm: String,
        listener: SingleConfirmListener,
    ) : super(context!!) {
        this.centered = centered
        this.title = textTitle
        this.content = textContent
        this.confirmLabel = textConfirm
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_confirm_single_has_title
    }

    override fun onCreate() {
        super.onCreate()
        titleText = findViewById(R.id.tvTitle)
        titleText.text = title
        confirmButton = findViewById(R.id.tvConfirm)
        confirmButton.text = confirmLabel
        contentText = findViewById(R.id.tvContent)
        contentText.text = content
        // Only the value 1 centers the body. A value of 0, 2 or any other number aligns it to the
        // start.
        if (centered == 1) {
            contentText.gravity = Gravity.CENTER
        } else {
            contentText.gravity = Gravity.START
        }

        // The popup is dismissed before onConfirm runs, and onConfirm receives the button view
        // rather than any text.
        confirmButton.setOnClickListener { view: View? ->
            dismiss()
            listener.onConfirm(view)
        }
    }

    interface SingleConfirmListener {
        fun onConfirm(view: View?)
    }
}
