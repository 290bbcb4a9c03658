// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.BaseQuickAdapter,
// library com.github.CymChad:BaseRecyclerViewAdapterHelper, not served). Written from the app's
// adapters: a RecyclerView adapter over a mutable list whose rows inflate layoutResId and are bound
// by the subclass's convert(); setList replaces the rows, and footer views added with addFooterView
// show in one last row.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    private val data: MutableList<T> = data ?: arrayListOf()

    private var recyclerView: RecyclerView? = null
    private var footerLayout: LinearLayout? = null

    /**
     * Throws NullPointerException before attachment; the library's check throws
     * IllegalStateException instead.
     */
    val context: Context
        get() = recyclerView!!.context

    protected abstract fun convert(holder: VH, item: T)

    fun setList(list: Collection<T>?) {
        val items = list?.toList() ?: emptyList()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only appends to one vertical column; the library's version also takes an index and
     * orientation.
     */
    fun addFooterView(view: View): Int {
        val footer = footerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            footerLayout = this
        }
        footer.addView(view)
        if (footer.childCount == 1) notifyItemInserted(data.size) else notifyItemChanged(data.size)
        return footer.childCount - 1
    }

    private fun hasFooter() = (footerLayout?.childCount ?: 0) > 0

    override fun getItemCount(): Int = data.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position >= data.size) FOOTER_VIEW else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = if (viewType == FOOTER_VIEW) {
            footerLayout!!.also { (it.parent as? ViewGroup)?.removeView(it) }
        } else {
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
        // Every holder is a plain BaseViewHolder cast to VH; BaseQuickAdapter 3.x builds the VH
        // subclass by reflection.
        return BaseViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position < data.size) convert(holder, data[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    companion object {
        private const val FOOTER_VIEW = 0x10000555
    }
}
