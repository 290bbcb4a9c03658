/*
 * Binds string items to rows holding a switch and reports each toggle to checkedChangeMethod. The
 * report carries the row's adapter position, the item and the new checked state.
 */
package com.belririo.jd_smartbed.ui.adapter

import android.widget.Switch
import com.belririo.jd_smartbed.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    /**
     * Invoking this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var checkedChangeMethod:(Int,String,Boolean) -> Unit
    override fun convert(holder: BaseViewHolder, item: String) {
        val smc = holder.getView<Switch>(R.id.item_integral_rank)
        // Each bind replaces the switch's listener, so a recycled row reports the item it
        // currently shows.
        smc.setOnCheckedChangeListener { b, bo ->
            checkedChangeMethod(holder.adapterPosition,item,bo)
        }
    }
}
