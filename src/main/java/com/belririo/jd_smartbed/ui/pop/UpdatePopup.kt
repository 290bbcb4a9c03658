/*
 * A centred dialog that shows update text with confirm and cancel actions. Confirm closes the
 * dialog and passes the tapped view to the listener, while cancel only closes it.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.CenterPopupView

class UpdatePopup(context: Context?, private val version: String,private val content: String, private val listener: UpdateConfirmListener) : CenterPopupView(context!!) {
    private lateinit var contentView: TextView
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView
    private val views: MutableMap<Int, View> = mutableMapOf()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_update
    }

    override fun onCreate() {
        super.onCreate()

        // The content string is set exactly as given, so an empty string leaves the text view
        // blank.
        contentView = findViewById<TextView>(R.id.tvWords).apply {
            text = content
        }

        confirmButton = findViewById(R.id.tvConfirm)
        cancelButton = findViewById(R.id.tvCancel)

        confirmButton.setOnClickListener {
            // Dismiss is requested before the listener is called, so the listener's work starts
            // after the close begins.
            dismiss()
            listener.onConfirm(it)
        }

        cancelButton.setOnClickListener {
           dismiss()
        }
    }

    interface UpdateConfirmListener {
        fun onConfirm(view: View?)
    }
}
