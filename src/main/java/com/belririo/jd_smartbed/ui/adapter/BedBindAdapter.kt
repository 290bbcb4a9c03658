/*
 * Binds each bound bed to a list row showing its name, ID, bed type and connection state. The
 * row's name, delete, authorize and connect views are forwarded to four callbacks that the owner
 * installs through the setters. Each callback receives the bed, the clicked view and the adapter
 * position read at click time. Beds whose select_status is true are drawn fully opaque with a
 * cancel-connection label. The authorize view's visibility depends on the bed type, the shared
 * author list and the logged-in user's phone.
 */
package com.belririo.jd_smartbed.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.data.model.bean.BindBed

class BedBindAdapter(data: ArrayList<BindBed>) :
    BaseQuickAdapter<BindBed, BaseViewHolder>(R.layout.list_item_bed_bind, data) {
    /**
     * Each handler starts as a no-op until its setter replaces it. Listeners read the field when
     * clicked, so a handler set after binding still applies to rows already shown.
     */
    private var methodEditName: (BindBed,View,Int) -> Unit = { _:BindBed, _:View, _:Int -> }
    private var methodDelete: (BindBed,View,Int) -> Unit = { _:BindBed, _:View, _:Int -> }
    private var methodAuthor: (BindBed,View,Int) -> Unit = {_: BindBed, _: View, _: Int -> }
    private var methodConnect: (BindBed,View,Int) -> Unit = {_: BindBed, _: View, _: Int -> }
    override fun convert(holder: BaseViewHolder, item: BindBed) {
        item.custom_name.also {
            // An empty custom_name falls back to the default bed label.
            holder.setText(
                R.id.tvName,
                it.ifEmpty { "智能电动床" })
        }
        holder.setText(R.id.tvID, "ID：${item.device_id}")
        holder.setText(R.id.tvType, "床型：${item.bed_type}")
        holder.setText(R.id.tvConnect, if (item.select_status) "取消连接" else "连接")
        val linearLayout =
            holder.getView<LinearLayout>(R.id.ll_content)
        // Rows for beds that are not selected are faded to half opacity.
        linearLayout.alpha = if (item.select_status)
            1f else 0.5f
        // Any other bed_type_id leaves the author view's visibility as this holder last had it.
        when (item.bed_type_id) {
            101, 102 -> {
                // For types 101 and 102 the author view is hidden only when the author list is
                // non-empty and its first entry's apply_account differs from the user's phone, so
                // an empty list shows it. authorList must hold a value here, and loginResponse
                // must too whenever that list is non-empty.
                holder.setGone(
                    R.id.tvAuthor,
                    (getAppViewModel().authorList.value!!.isNotEmpty() && getAppViewModel().authorList.value!![0]
                        .apply_account != getAppViewModel().loginResponse.value!!.user_info.phone)
                )
            }

            103, 104 -> {
                holder.setGone(R.id.tvAuthor, true)
            }
        }

        // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        holder.getView<TextView>(R.id.tvName).setOnClickListener { v: View? ->
            methodEditName(item,v!!,holder.adapterPosition)
        }
        val deleteBtn = holder.getView<TextView>(R.id.tvDelete)
        deleteBtn.setOnClickListener { v: View ->
            methodDelete(item,v,holder.adapterPosition)
        }
        val authBtn = holder.getView<TextView>(R.id.tvAuthor)
        authBtn.setOnClickListener { v: View ->
            methodAuthor(item,v,holder.adapterPosition)
        }
        // 为连接按钮设置点击事件
        val connectBtn = holder.getView<TextView>(R.id.tvConnect)
        connectBtn.setOnClickListener { v: View ->
            methodConnect(item,v,holder.adapterPosition)
        }
    }

    fun setEditNameMethod(method: (BindBed,View,Int) -> Unit) {
        methodEditName = method
    }

    fun setDeleteMethod(method:(BindBed,View,Int) -> Unit) {
        methodDelete = method
    }

    fun setAuthorMethod(method:(BindBed,View,Int) -> Unit) {
        methodAuthor = method
    }

    fun setConnectMethod(method:(BindBed,View,Int) -> Unit) {
        methodConnect = method
    }
}
