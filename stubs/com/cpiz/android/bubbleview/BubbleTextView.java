// Stand-in for BubbleView's BubbleTextView (com.cpiz.android:bubbleview, not served): a TextView drawn on a white rounded bubble with a grey edge and an arrow.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView implements BubbleStyle {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrow;
    private final float corner;

    /**
     * Reads no bubble attributes: colours, corner and arrow sizes are fixed, while BubbleView's
     * BubbleTextView takes them from the layout.
     */
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        corner = 6 * density;
        fill.setColor(Color.WHITE);
        edge.setColor(Color.GRAY);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(density);
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding + (int) arrow);
        setArrowDirection(ArrowDirection.Down);
    }

    /** Down, the one direction: the arrow sits under the middle of the bubble. */
    @Override
    public void setArrowDirection(ArrowDirection direction) {
        // The argument is ignored; BubbleView's version places the arrow by it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - arrow;
        Path bubble = new Path();
        bubble.addRoundRect(new RectF(1, 1, w - 1, h), corner, corner, Path.Direction.CW);
        Path tip = new Path();
        tip.moveTo(w / 2 - arrow, h - 1);
        tip.lineTo(w / 2, h + arrow - 1);
        tip.lineTo(w / 2 + arrow, h - 1);
        tip.close();
        bubble.op(tip, Path.Op.UNION);
        canvas.drawPath(bubble, fill);
        canvas.drawPath(bubble, edge);
        super.onDraw(canvas);
    }
}
