/*
 * Shows a bottom sheet asking the user to accept two agreements before logging in, with each
 * agreement title in the message turned into a span. Confirm dismisses the popup and notifies the
 * listener, while the cancel image only dismisses.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.BottomPopupView
import span.LinkClickSpan

/**
 * 隐私协议确认底部弹出框，含《用户协议》和《隐私政策》可点击链接。
 */
class ProtocolBottomPopup(context: Context?, private val listener: ProtocolClickListener) : BottomPopupView(context!!) {

    private lateinit var messageText: TextView
    private lateinit var cancelButton: ImageView
    private lateinit var confirmButton: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_protocol
    }

    override fun onCreate() {
        super.onCreate()
        cancelButton = findViewById(R.id.tvCancel)
        confirmButton = findViewById(R.id.tvConfirm)
        messageText = findViewById(R.id.tvMessage)
        applyLinkSpans()
        cancelButton.setOnClickListener(this::onCancelClick)
        confirmButton.setOnClickListener(this::onConfirmClick)
    }

    /**
     * The span ranges are character offsets into raw. 10 to 16 covers the first bracketed title
     * including both brackets, and 17 to 23 covers the second, so any change to the sentence means
     * recounting the offsets.
     */
    private fun applyLinkSpans() {
        val raw: String = "登录前请先阅读并同意《用户协议》与《隐私政策》。"
        val span: SpannableStringBuilder = SpannableStringBuilder(raw)
        // The second LinkClickSpan argument, 0 here and 1 below, is the only difference between
        // the two link spans.
        span.setSpan(LinkClickSpan(getContext(), 0), 10, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(BackgroundColorSpan(Color.TRANSPARENT), 10, 16, 1)
        span.setSpan(LinkClickSpan(getContext(), 1), 17, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(BackgroundColorSpan(Color.TRANSPARENT), 17, 23, 1)
        // LinkMovementMethod lets the TextView pass taps to clickable spans in its text, and it is
        // set before the spanned text is assigned.
        messageText.movementMethod = LinkMovementMethod.getInstance()
        messageText.text = span
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        listener.onClick(view)
    }

    /** 协议确认点击监听器。 */
    interface ProtocolClickListener {
        fun onClick(view: View?)
    }
}
