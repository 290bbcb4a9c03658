/*
 * Lists nicknames as tappable rows. The selected entry is drawn in a highlight colour and marked
 * selected, and the others are grey. A tap on a row's parent layout passes the item, the view and
 * its position to the handler set through setClickMethod. The adapter only reads each NickBean's
 * select flag, so the handler must update the beans and refresh the list to move the highlight.
 */
package com.belririo.jd_smartbed.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belririo.jd_smartbed.data.model.bean.NickBean
import com.kingja.loadsir.R

class BedNickAdapter(data: ArrayList<NickBean>) :
    BaseQuickAdapter<NickBean, BaseViewHolder>(com.belririo.jd_smartbed.R.layout.list_item_nick, data) {
    /**
     * No-op until setClickMethod replaces it.
     */
    private var method: (NickBean,View,Int) -> Unit = { _:NickBean, _:View, _:Int -> }
    override fun convert(holder: BaseViewHolder, item: NickBean) {
        // 获取昵称的 TextView
        val nickTextView = holder.getView<TextView>(com.belririo.jd_smartbed.R.id.tvNick)
        // 获取 LinearLayout
        val parentLayout = holder.getView<LinearLayout>(R.id.parent)

        // 设置昵称文本
        holder.setText(com.belririo.jd_smartbed.R.id.tvNick, item.nick)

        // 设置字体颜色
        nickTextView.setTextColor(
            ContextCompat.getColor(
                context, if (item.select) com.belririo.jd_smartbed.R.color.color3AA9EF
                else com.belririo.jd_smartbed.R.color.color666666
            )
        )
        // Sets the view's selected state from the same flag, so state-based drawables on the text
        // follow the selection.
        nickTextView.isSelected = item.select

        // 为 LinearLayout 设置点击事件
        parentLayout.setOnClickListener { v: View ->
            method(item,v,holder.adapterPosition)
        }
    }

    fun setClickMethod(method:(NickBean,View,Int) -> Unit) {
        this.method = method
    }
}
