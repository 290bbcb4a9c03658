package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours ranges of a text, one call a range: SpanBuilder(text).setSpan(...).setSpan(...).build().
 */
class SpanBuilder(private val builder: SpannableStringBuilder) {

    /**
     * Colours the characters from start up to, not including, end.
     */
    fun setSpan(context: Context?, start: Int, end: Int, color: Int): SpanBuilder {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not take the
        // colour.
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * The wrapped builder itself is returned, not a copy, so later edits show in it.
     */
    fun build(): SpannableStringBuilder = builder
}
