/*
 * An attach-style popup that shows a caller-supplied message and closes when that message is
 * tapped.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.AttachPopupView

class SnoreAttachPopup(context: Context?,private val content: String) : AttachPopupView(context!!) {
    private val views: MutableMap<Int, View> = mutableMapOf()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_snore_attach
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv).apply {
            try{
                // If the content is empty, the text from the popup_snore_attach layout stays in
                // place.
                if(!TextUtils.isEmpty(content)){
                    text = content
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        findViewById<ImageView>(R.id.iv)

        // This looks up the same R.id.tv view again. Tapping the message is the only dismiss
        // action set up in this popup.
        findViewById<TextView>(R.id.tv).setOnClickListener {
            dismiss()
        }
    }

}
