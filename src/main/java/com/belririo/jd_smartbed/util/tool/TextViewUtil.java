/*
 * Fluent wrapper that attaches Android text-style spans to a caller-supplied
 * SpannableStringBuilder. Each setter adds one span over the characters from start (inclusive) to
 * end (exclusive) and returns this, so calls can be chained. build returns that same builder.
 * Spans are applied in place, so the caller's builder already carries them before build is called.
 */
package com.belririo.jd_smartbed.util.tool;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

public class TextViewUtil {

    /**
     * Target builder. It is not copied, so every span lands on the instance the caller passed in.
     */
    private final SpannableStringBuilder ss;


    public TextViewUtil(SpannableStringBuilder ss) {
        this.ss = ss;
    }

    //常用

    /**
     * 设置字体大小
     */
    public TextViewUtil setSizeSpanUsePx(Context context, int start, int end, int newSize) {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start joins the span and text inserted
        // at end does not. setSpan throws IndexOutOfBoundsException if end < start or either index
        // is past the builder's length. Both points hold for every setter in this class.
        ss.setSpan(new AbsoluteSizeSpan(newSize), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置字体大小
     */
    public TextViewUtil setSizeSpanUseDip(Context context, int start, int end, int newSize) {
        // The true flag makes newSize a dip value scaled by screen density, rather than the raw
        // pixels used by setSizeSpanUsePx.
        ss.setSpan(new AbsoluteSizeSpan(newSize, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置字体大小
     */
    public TextViewUtil setSizeSpanSpToPx(Context context, int start, int end, int newSpSize) {
        // Converts sp to pixels with DisplayUtil.sp2px first, then applies the result as a pixel
        // size. This is the only setter that reads context.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, newSpSize)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 相对于默认大小 传递的是相对比例大小
     */
    public TextViewUtil setRelativeSizeSpan(Context context, int start, int end, float proportion) {
        // proportion multiplies the size the text would otherwise have; for example, 1.5f turns
        // 14sp text into 21sp.
        ss.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 字体(如 monospace)
     */
    public TextViewUtil setTypeFaceSpan(Context context, int start, int end, String family) {
        ss.setSpan(new TypefaceSpan(family), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 字体样式(正常、粗体、斜体、粗斜体)
     */
    public TextViewUtil setStyleSpan(Context context, int start, int end, int style) {
        // style takes Typeface constants such as Typeface.BOLD or Typeface.BOLD_ITALIC.
        ss.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }



    /**
     * 下划线
     */
    public TextViewUtil setUnderLineSpan(Context context, int start, int end) {
        ss.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }


    /**
     * 删除线
     */
    public TextViewUtil setDeleteLineSpan(Context context, int start, int end) {
        ss.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 上标
     */
    public TextViewUtil setSuperscriptSpan(Context context, int start, int end) {
        ss.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }


    /**
     * 仅对水平方向缩放
     */
    public TextViewUtil setScaleSpan(Context context, int start, int end, float proportion) {
        // Stretches glyph width only; for example, 2.0f doubles the width and keeps the height.
        ss.setSpan(new ScaleXSpan(proportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }


    /**
     * 下标
     */
    public TextViewUtil setSubscriptSpan(Context context, int start, int end) {
        ss.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置背景颜色
     */
    public TextViewUtil setBackGroundColorSpan(Context context, int start, int end, int backgroundColor) {
        ss.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
    public TextViewUtil setBackGroundColorSpan(Context context, int start, int end, String backgroundColor) {
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a supported color name, and throws
        // IllegalArgumentException for anything else.
        ss.setSpan(new BackgroundColorSpan(Color.parseColor(backgroundColor)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置文字颜色
     */
    public TextViewUtil setForegroundColorSpan(Context context, int start, int end, int foregroundColor) {
        // foregroundColor is a packed ARGB int such as Color.RED. A value like 0x000000 has zero
        // alpha and is drawn transparent.
        ss.setSpan(new ForegroundColorSpan(
                        foregroundColor),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
    public TextViewUtil setForegroundColorSpan(Context context, int start, int end, String foregroundColor) {
        // Parses the color string the same way as the String background overload and fails on the
        // same inputs.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(foregroundColor)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }


    /**
     * Returns the wrapped builder itself, not a copy, ready to be set on a TextView.
     */
    public SpannableStringBuilder build() {
        return ss;
    }


}
