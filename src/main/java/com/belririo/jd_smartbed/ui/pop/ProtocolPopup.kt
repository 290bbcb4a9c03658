/*
 * Shows a centered agreement dialog whose message text has clickable spans, and it accepts the
 * confirm tap only while its checkbox is ticked. onCreate binds the views, builds the spanned
 * message, and wires up the checkbox and both buttons. The click handlers then dismiss the popup
 * and report to the AgreeListener supplied by the caller. The lateinit view fields are assigned
 * only in onCreate, so every handler depends on it having run first.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.belririo.jetpackmvvm.base.appContext
import com.lxj.xpopup.core.CenterPopupView
import span.LinkClickSpan

class ProtocolPopup(
    context: Context?,
    private val listener: AgreeListener
) : CenterPopupView(context!!) {

    private lateinit var confirmView: TextView
    private lateinit var cancelView: TextView
    private lateinit var messageView: TextView
    private lateinit var checkBox: CheckBox

    override fun getImplLayoutId(): Int = R.layout.dialog_protocol

    override fun onCreate() {
        super.onCreate()

        confirmView = findViewById(R.id.tvAgree)
        cancelView = findViewById(R.id.tvDisAgree)
        messageView = findViewById(R.id.tvMessage)
        checkBox = findViewById(R.id.ivCheck)

        // The span offsets below are fixed character positions in this string resource. Editing
        // the resource text can move the links, and setSpan throws if an end passes the string
        // length.
        val message = context.resources.getString(R.string.login_agreement_sub)

        // Make the two agreement titles inside the message clickable
        val spannableString = SpannableStringBuilder(message).apply {
            // The first link gets 0 and the second gets 1 as LinkClickSpan's second argument.
            setSpan(LinkClickSpan(context, 0), 41, 47, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(BackgroundColorSpan(Color.TRANSPARENT), 43, 49, 1)
            setSpan(LinkClickSpan(context, 1), 48, 54, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(BackgroundColorSpan(Color.TRANSPARENT), 50, 56, 1)
        }

        // LinkMovementMethod routes taps on the TextView to the click spans; without it the spans
        // would render but never fire.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.text = spannableString

        // The checkbox changes only the confirm button's opacity. The button stays clickable so
        // that an unchecked tap can reach the shake in onConfirmClick.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateConfirmAlpha(isChecked)
        }

        confirmView.setOnClickListener { onConfirmClick(it) }
        cancelView.setOnClickListener { onCancelClick(it) }
    }

    private fun updateConfirmAlpha(checked: Boolean) {
        confirmView.alpha = if (checked) 1f else 0.6f
    }

    private fun onConfirmClick(view: View) {
        // The popup is dismissed before the listener is told, so the listener runs while this
        // popup is already closing.
        if (checkBox.isChecked) {
            dismiss()
            listener.onAgree(view)
        } else {
            // An unchecked confirm never calls the listener; instead it shakes the checkbox with
            // R.anim.shake, loaded through the application context.
            val shake = AnimationUtils.loadAnimation(
                appContext, R.anim.shake
            )
            checkBox.startAnimation(shake)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        listener.onAgree(view)
    }

    /**
     * Both confirm and cancel pass their clicked view here, so a listener can compare it against
     * the buttons to tell which one was pressed.
     */
    interface AgreeListener {
        fun onAgree(view: View)
    }
}
