package com.belririo.jd_smartbed.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 60 (the memory key's
 * six-second hold, at ten steps a second). Each change is reported to the listener with the arc
 * drawn so far and the full arc, in degrees.
 */
public class CircleProgress extends View {
    /**
     * With 60 steps in a full ring, each step adds 6 degrees.
     */
    private static final float MAX = 60f;
    private static final float FULL_SWEEP = 360f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private OnCircleProgressInter listener;

    public interface OnCircleProgressInter {
        void progress(float progress, float startAngle, float sweepAngle);
    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, shared by the track and the arc.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(0x2F, 0x7B, 0xF6));
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Kept between 0 and 60.
     */
    public void setProgress(float progress) {
        // Values outside 0..60 are clamped: 75 becomes 60 and -3 becomes 0. The view draws the
        // clamped value and the listener receives it.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            // The drawn sweep fills the startAngle slot and 360 fills sweepAngle. At progress 30
            // the listener gets (30, 180, 360).
            listener.progress(this.progress, sweep(), FULL_SWEEP);
        }
    }

    public void setOnCircleProgressInter(OnCircleProgressInter listener) {
        this.listener = listener;
    }

    private float sweep() {
        // progress 15 gives 15 / 60 * 360 = 90 degrees.
        return progress / MAX * FULL_SWEEP;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring's outer edge stays inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, trackPaint);
        // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90f, sweep(), false, arcPaint);
    }
}
