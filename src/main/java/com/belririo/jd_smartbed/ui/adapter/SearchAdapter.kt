/*
 * Shows each search result's device_id in a row and passes taps on the row's parent layout to the
 * handler set through setClickMethod. The handler receives the item, the tapped view and the
 * adapter position. When the adapter is constructed it applies the current theme mode through
 * applyThemeMode.
 */
package com.belririo.jd_smartbed.ui.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belririo.jd_smartbed.app.ext.applyThemeMode
import com.belririo.jd_smartbed.data.model.bean.SearchBean
import com.kingja.loadsir.R
import app.util.ThemeUtils

class SearchAdapter(data: ArrayList<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(com.belririo.jd_smartbed.R.layout.list_item_search, data) {
    /**
     * No-op until setClickMethod replaces it.
     */
    private var method: (SearchBean,View,Int) -> Unit = { _:SearchBean, _:View, _:Int -> }

    /**
     * Applied once at construction, with the theme mode current at that moment.
     */
    init {
        applyThemeMode(this, ThemeUtils.getThemeMode())
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        holder.setText(com.belririo.jd_smartbed.R.id.tvId, item.device_id)
        // 获取 LinearLayout
        val parentLayout = holder.getView<LinearLayout>(R.id.parent)

        // 为 LinearLayout 设置点击事件
        parentLayout.setOnClickListener { v: View ->
            method(item,v,holder.adapterPosition)
        }
    }

    fun setClickMethod(method:(SearchBean,View,Int) -> Unit) {
        this.method = method
    }
}
