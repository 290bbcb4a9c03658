package com.belririo.jd_smartbed.app.util.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The search screen's radar: rings spread from the centre and fade out while the view is shown.
 */
class SpreadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x32, 0xB2, 0xD6) }
    /** 0..1, how far the newest ring has spread. */
    private var phase = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = minOf(width, height) / 2f
        for (ring in 0 until RINGS) {
            // Rings are spaced 1/3 apart. For example, at phase 0.5 they sit at 0.5, 0.83 and 0.17
            // of maxRadius; alpha is (1 - spread) * 255, so the outermost ring is the faintest.
            val spread = (phase + ring.toFloat() / RINGS) % 1f
            paint.alpha = ((1f - spread) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * spread, paint)
        }
        // A ring takes 100 steps at 30 ms each, about 3 s, to cross.
        phase = (phase + STEP) % 1f
        // A redraw is requested only while the view is shown, so a hidden view ends its loop.
        if (isShown) postInvalidateDelayed(FRAME_MS)
    }

    private companion object {
        const val RINGS = 3
        const val STEP = 0.01f
        const val FRAME_MS = 30L
    }
}
