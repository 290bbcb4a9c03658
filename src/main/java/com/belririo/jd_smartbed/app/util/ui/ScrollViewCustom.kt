/*
 * Caps this ScrollView's height at android:maxHeight, read from the MyScrollView styleable, and
 * measures width as usual.
 */
package com.belririo.jd_smartbed.app.util.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.belririo.jd_smartbed.R

class ScrollViewCustom : ScrollView {
    /**
     * 0 means no cap. Only the constructors that take an AttributeSet read a value.
     */
    private var fixedHeight = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView)
        // match_parent (-1) and wrap_content (-2) are also accepted here, and the > 0 test below
        // treats them as no cap.
        fixedHeight = a.getLayoutDimension(R.styleable.MyScrollView_android_maxHeight, fixedHeight)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedHeight = if (fixedHeight > 0) {
            // The parent's height spec is replaced. With maxHeight 300 px, content 800 px tall
            // measures 300 px and scrolls, while shorter content keeps its own height.
            MeasureSpec.makeMeasureSpec(
                fixedHeight,
                MeasureSpec.AT_MOST
            )
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, wantedHeight)
    }

}
