/*
 * Displays a centered notice whose title, body and confirm label all come from the caller.
 * onCreate fills the views and gives the body a hanging indent. The single confirm button
 * dismisses the popup and then hands the clicked view to the ConfirmListener.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.CenterPopupView

class RetractionPopup(
    context: Context?,
    private val textTitle: String,
    private val textContent: String,
    private val textConfirm: String,
    private val listener: ConfirmListener
) : CenterPopupView(context!!) {

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var confirmView: TextView

    override fun getImplLayoutId(): Int = R.layout.dialog_retraction

    override fun onCreate() {
        super.onCreate()

        titleView = findViewById(R.id.tvTitle)
        titleView.text = textTitle

        confirmView = findViewById(R.id.tvConfirm)
        confirmView.text = textConfirm

        contentView = findViewById(R.id.tvContent)

        // Indent every line after the first
        val spannable = SpannableString(textContent).apply {
            // LeadingMarginSpan.Standard(0, rest) leaves the first line flush and indents
            // following lines by SizeUtils.dp2px(15f).
            setSpan(
                LeadingMarginSpan.Standard(0, SizeUtils.dp2px(15f)),
                0,
                textContent.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // With an empty textContent the span covers 0 to 0, and the content view shows nothing.
        contentView.text = spannable

        confirmView.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Within this class, only the confirm click reaches this method. It always closes the popup
     * before calling onConfirm, so there is no path that keeps the dialog open.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        listener.onConfirm(view)
    }

    interface ConfirmListener {
        fun onConfirm(view: View?)
    }
}
