// Stand-in for CircleTimePicker's CirclePicker (com.kyesun.ly:CircleTimePicker, not served): a clock dial with a start and an end handle and the arc between them, each draggable.
package com.kyesun.ly.CircleTimePicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kyesun.ly.CircleTimePicker.callback.OnCirclePickerTimeChangedListener;

/**
 * A time is an angle from 0 to 720 (a day, two minutes a degree); the face shows 12 hours, so a
 * handle stands at its angle modulo 360, 0 at the top, clockwise.
 */
public class CirclePicker extends View {
    private static final int NONE = 0, START = 1, END = 2, BOTH = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    private OnCirclePickerTimeChangedListener listener;
    private float start;
    private float end;
    private int startColor = Color.BLUE;
    private int endColor = Color.BLUE;
    private Bitmap startBg;
    private Bitmap endBg;
    private Bitmap clockBg;
    private int dragging = NONE;
    private float lastAngle;

    public CirclePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 14 * getResources().getDisplayMetrics().density;
    }

    public void setOnTimerChangeListener(OnCirclePickerTimeChangedListener listener) {
        this.listener = listener;
    }

    public void setInitialTime(float start, float end) {
        this.start = wrap(start);
        this.end = wrap(end);
        invalidate();
    }

    public void setmStartBtnColor(int color) {
        startColor = color;
    }

    public void setmEndBtnColor(int color) {
        endColor = color;
    }

    public void setmStartBtnBg(Bitmap bitmap) {
        startBg = bitmap;
    }

    public void setmEndBtnBg(Bitmap bitmap) {
        endBg = bitmap;
    }

    public void setmClockBg(Bitmap bitmap) {
        clockBg = bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0 && listener != null) {
            listener.onTimeInitail(start, end);
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - handle;
    }

    private static float wrap(float angle) {
        return (angle % 720 + 720) % 720;
    }

    /** The face angle (0 to 360) of a touch point. */
    private float angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        return (float) ((angle + 360) % 360);
    }

    /** Of the two times that stand at this face angle, the one nearer the old time. */
    private static float nearest(float old, float faceAngle) {
        float other = faceAngle + 360;
        float toFirst = Math.abs(wrap(faceAngle - old + 360) - 360);
        float toOther = Math.abs(wrap(other - old + 360) - 360);
        return toFirst <= toOther ? faceAngle : other;
    }

    private float handleX(float angle) {
        return getWidth() / 2f + radius() * (float) Math.sin(Math.toRadians(angle));
    }

    private float handleY(float angle) {
        return getHeight() / 2f - radius() * (float) Math.cos(Math.toRadians(angle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
        if (clockBg != null) {
            canvas.drawBitmap(clockBg, null, ring, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handle * 1.4f);
        paint.setColor(startColor);
        paint.setAlpha(128);
        canvas.drawArc(ring, start % 360 - 90, Math.min(360, wrap(end - start)), false, paint);
        paint.setAlpha(255);
        drawHandle(canvas, start, startColor, startBg);
        drawHandle(canvas, end, endColor, endBg);
    }

    private void drawHandle(Canvas canvas, float angle, int color, Bitmap bitmap) {
        float x = handleX(angle);
        float y = handleY(angle);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(x - handle, y - handle, x + handle, y + handle), paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(x, y, handle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float angle = angleAt(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float fromCentre = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
                if (Math.hypot(x - handleX(start), y - handleY(start)) < handle * 1.5) {
                    dragging = START;
                } else if (Math.hypot(x - handleX(end), y - handleY(end)) < handle * 1.5) {
                    dragging = END;
                } else if (Math.abs(fromCentre - radius()) < handle && (angle - start % 360 + 360) % 360 < Math.min(360, wrap(end - start))) {
                    dragging = BOTH;
                } else {
                    return false;
                }
                lastAngle = angle;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == START) {
                    start = wrap(nearest(start, angle));
                    listener.startTimeChanged(start, end);
                } else if (dragging == END) {
                    end = wrap(nearest(end, angle));
                    listener.endTimeChanged(start, end);
                } else if (dragging == BOTH) {
                    float delta = ((angle - lastAngle) % 360 + 540) % 360 - 180;
                    start = wrap(start + delta);
                    end = wrap(end + delta);
                    listener.onAllTimeChanaged(start, end);
                }
                lastAngle = angle;
                invalidate();
                return dragging != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                return true;
            default:
                return dragging != NONE;
        }
    }
}
