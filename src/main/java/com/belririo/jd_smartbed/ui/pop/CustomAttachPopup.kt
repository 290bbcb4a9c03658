/*
 * Shows a bubble popup attached to an anchor view, with its text taken from the content property;
 * a tap on the text closes it.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * 附着在触发视图上的自定义气泡弹出框。
 */
class CustomAttachPopup(context: Context?) : AttachPopupView(context!!) {

    /**
     * Read only once, in onCreate, so it must be assigned before the popup is first shown. Later
     * changes do not update the text.
     */
    var content: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_attach_popup
    }

    override fun onCreate() {
        super.onCreate()
        val textView: TextView = findViewById(R.id.text)
        val imageClose: ImageView = findViewById(R.id.iv_close)
        try {
            // A null or empty content leaves the layout's own text in place.
            if (!TextUtils.isEmpty(content)) {
                textView.text = content
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textView.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
