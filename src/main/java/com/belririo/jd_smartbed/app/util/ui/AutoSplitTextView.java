/*
 * A TextView that re-wraps its own text by hand. splitText breaks every line wider than the
 * content area character by character, and onMeasure writes the result back with setText. Wrapping
 * uses the view's current width, so it runs only once a layout has given the view a nonzero size.
 */
package com.belririo.jd_smartbed.app.util.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only gates the rewrap in onMeasure; text that was already rewrapped keeps its inserted line
     * breaks.
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

    /**
     * Returns an empty string when the view has zero width. A non-empty explanation narrower than
     * the content area sets an indent: a run of spaces at least as wide as the explanation,
     * inserted at the start of each continuation line.
     */
    public String splitText(TextView tv, String explanation) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        int padding = tv.getPaddingLeft() + tv.getPaddingRight();
        int width = tv.getWidth();
        if (width != 0) {
            float width2 = (width - padding);
            String sign = "";
            float spacesWidth = 0;
            if (!TextUtils.isEmpty(explanation)) {
                float explanationWidth = paint.measureText(explanation);
                if (explanationWidth < width2) {
                    while (paint.measureText(sign) < explanationWidth) {
                        sign += " ";
                    }
                    spacesWidth = paint.measureText(sign);
                }
            }
            String[] list = text.replaceAll("\r", "").split("\n");
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                float width3 = paint.measureText(s);
                if (width3 <= width2) {
                    //不超过控件宽度
                    builder.append(s + "\n");
                } else {
                    float currentWidth = 0;
                    // Example: with a content width of 100 and 30 px per character, "abcdefg"
                    // becomes "abc\ndef\ng". Adding "d" would reach 120, so the line breaks there
                    // and "d" is tried again.
                    for (int i = 0; i != s.length(); i++) {
                        char c = s.charAt(i);
                        if (currentWidth < 0.1f & i != 0) {
                            //空格+注释
                            builder.append(sign);
                            currentWidth += spacesWidth;
                        }
                        // A line holding only the indent still takes the next character even if it
                        // overflows, which stops the loop from stepping back forever.
                        boolean lineEmpty = currentWidth <= spacesWidth;
                        currentWidth += paint.measureText(String.valueOf(c));
                        if (currentWidth < width2 || lineEmpty) {
                            builder.append(c);
                        } else {
                            builder.append("\n");
                            // Steps back so the character that overflowed is tried again at the
                            // start of the next line. A character that does not fit even on an
                            // empty line is kept there on its own instead.
                            i--;
                            currentWidth = 0f;
                        }
                    }
                    builder.append("\n");
                }
            }
            // Drops the newline added after the last line, so the result ends with a newline only
            // when the input did. Empty text comes back as an empty string.
            if (!text.endsWith("\n")) {
                builder.deleteCharAt(builder.length() - 1);
            }
            Log.e("haha", builder.toString());
            return builder.toString();
        } else {
            return "";
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Needs exact specs and an existing size, because splitText reads getWidth from the
        // previous layout rather than from the incoming spec.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY &&
                getWidth() > 0 && getHeight() > 0) {
            if (autoSplitEnabled) {
                String splitText = splitText(this, "");
                if (!TextUtils.isEmpty(splitText)) {
                    setText(splitText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
