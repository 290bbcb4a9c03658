package com.belririo.jd_smartbed.app.weight.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows: [leftRight] pixels at both sides of each row, [topBottom] pixels above the
 * first row and below every row.
 */
class SpaceItemDecoration(private val leftRight: Int, private val topBottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first row gets a top gap, so the gap between rows is topBottom once, not twice.
        // A view with no adapter position counts as not first.
        val top = if (parent.getChildAdapterPosition(view) == 0) topBottom else 0
        outRect.set(leftRight, top, leftRight, topBottom)
    }
}
