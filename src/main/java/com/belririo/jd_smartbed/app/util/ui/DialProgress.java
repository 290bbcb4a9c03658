/*
 * Custom View that draws a row of short tick marks across its vertical center and strokes them
 * with a sweep gradient centered on the view. Attributes are read by raw styleable index into
 * colors, sizes, angles and text settings, which are then turned into paints. onSizeChanged
 * derives the radius, center, bounding oval and text baselines from the measured size and rebuilds
 * the gradient shader. setValue animates a ratio from the last shown fraction to the new fraction
 * of maxValue and redraws on each animation frame.
 */
package com.belririo.jd_smartbed.app.util.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.belririo.jd_smartbed.R;

import util.ViewUtils;

public class DialProgress extends View {
    private static final String TAG = DialProgress.class.getSimpleName();//日志TAG
    private Context context;
    private Paint scalePaint;
    private Paint indicatorPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    private TextPaint hintPaint;
    /**
     * Holds x0, y0, x1, y1 for each of 50 ticks (200 floats); the array is reallocated on every
     * draw.
     */
    private float[] tickLines;
    /**
     * Colors for the sweep gradient; the gradient attribute replaces them when it is given.
     */
    private int[] gradientColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
    private float hintSize;
    private String valueFormat;
    private CharSequence hintText;
    private CharSequence unitText;
    private int hintColor;
    private float valueSize;
    private int valueColor;
    private float unitSize;
    private int unitColor;
    private float strokeWidth;
    private float indicatorWidth;
    private int indicatorColor;
    private float startAngle;
    private float sweepAngle;


    private boolean antiAlias;
    private int tickCount;
    private int scaleColor;
    private float valueY;
    private float hintY;
    private float unitY;
    private RectF ovalRect;
    private Point center;
    private float radius;
    private int defaultSize;

    private float maxValue;
    private long animDuration;
    private float currentValue;
    /**
     * Fraction of maxValue currently shown, and the starting point of the next setValue animation.
     */
    private float animatedRatio;
    /**
     * Fraction of the radius by which the hint baseline is moved above the center and the unit
     * baseline below it.
     */
    private float radiusRatio;
    private ValueAnimator animator;


    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // 150 dp in pixels, the fallback size passed to ViewUtils.measure.
        this.defaultSize = ViewUtils.dipToPx(context, 150f);
        ovalRect = new RectF();
        center = new Point();
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The get calls below index this array by number, so each index must match that
        // attribute's position in the DialProgress styleable.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DialProgress);

        antiAlias = attributes.getBoolean(1, true);

        maxValue = attributes.getFloat(11, 100f);
        currentValue = attributes.getFloat(19, 50f);
        valueSize = attributes.getDimension(21, 15f);
        valueColor = attributes.getColor(20, Color.BLACK);
        tickCount = attributes.getInt(6, 10);
        valueFormat = ViewUtils.getValueFormat(attributes.getInt(12, 0));

        unitText = attributes.getString(16);
        unitColor = attributes.getColor(17, Color.BLACK);
        unitSize = attributes.getDimension(18, 30f);

        hintText = attributes.getString(8);
        hintColor = attributes.getColor(9, Color.BLACK);
        hintSize = attributes.getDimension(10, 15f);

        strokeWidth = attributes.getDimension(3, 15f);
        startAngle = attributes.getFloat(13, 270f);
        sweepAngle = attributes.getFloat(14, 360f);
        animDuration = attributes.getInt(0, 1000);

        scaleColor = attributes.getColor(4, Color.GRAY);
        indicatorWidth = attributes.getDimension(7, 2f);
        indicatorColor = attributes.getColor(5, Color.WHITE);

        radiusRatio = attributes.getFloat(15, 0.33f);

        // The gradient resource may be an int array; an empty array is read instead as a single
        // color resource.
        int gradientResId = attributes.getResourceId(2, 0);
        if (gradientResId != 0) {
            try {
                int[] colors = getResources().getIntArray(gradientResId);
                if (colors.length == 0) {
                    int color = getResources().getColor(gradientResId);
                    // A lone color is repeated because SweepGradient needs at least two colors.
                    gradientColors = new int[]{color, color};
                } else if (colors.length == 1) {
                    gradientColors = new int[]{colors[0], colors[0]};
                } else {
                    gradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                // Rethrows with a fixed message, which replaces the original one.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }

        // Recycled only after every attribute and the gradient resource have been read.
        attributes.recycle();
    }

    private void initPaints() {
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        scalePaint = new Paint();
        scalePaint.setAntiAlias(antiAlias);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(strokeWidth);
        scalePaint.setStrokeCap(Paint.Cap.BUTT);
        scalePaint.setColor(scaleColor);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(antiAlias);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorWidth);
    }

    private float halfTextHeight(Paint paint) {
        return ViewUtils.measureTextHeight(paint) / 2;
    }

    /**
     * Each frame stores the animated ratio, sets currentValue to ratio × maxValue and invalidates.
     * For example, ratio 0.25 with maxValue 200 gives 50.
     */
    private void animateTo(float from, float to, long duration) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedRatio = (float) animation.getAnimatedValue();
                currentValue = animatedRatio * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Reads center, so it must run after onSizeChanged; before that, center is still (0, 0).
     */
    private void updateShader() {

        SweepGradient sweepGradient = new SweepGradient(center.x, center.y, gradientColors, null);
        progressPaint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
    }

    // The first five ticks are drawn with the scale paint, the rest with the gradient paint.
    private void drawTicks(Canvas canvas) {
        tickLines = new float[(5 * 4 + 45 * 4)];
        canvas.save();
        int currentIndex = 0;
        // Ticks start 50 px from the left edge and are 3 dp apart; at density 2 their x positions
        // run 50, 56, … up to 344.
        int start = 50;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                if (j % 2 == 0) {
                    tickLines[currentIndex++] = start;
                } else {
                    if (j == 1) {
                        // Each tick is a vertical segment from 1 dp below the center line to 1 dp
                        // above it.
                        tickLines[currentIndex++] = center.y + ConvertUtils.dp2px(1.0F);
                    } else {
                        tickLines[currentIndex++] = center.y - ConvertUtils.dp2px(1.0F);
                    }
                }
            }
            start += ConvertUtils.dp2px(3.0F);
        }
        canvas.drawLines(tickLines, scalePaint);
        for (int i = 5; i < 50; i++) {
            for (int j = 0; j < 4; j++) {
                if (j % 2 == 0) {
                    tickLines[currentIndex++] = start;
                } else {
                    if (j == 1) {
                        tickLines[currentIndex++] = center.y + ConvertUtils.dp2px(1.0F);
                    } else {
                        tickLines[currentIndex++] = center.y - ConvertUtils.dp2px(1.0F);
                    }
                }
            }
            start += ConvertUtils.dp2px(3.0F);
        }
        // All 200 floats are filled by now, so this call strokes every tick with the gradient
        // paint.
        canvas.drawLines(tickLines, progressPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int finalWidth = ViewUtils.measure(widthMeasureSpec, this.defaultSize);
        int finalHeight = ViewUtils.measure(heightMeasureSpec, this.defaultSize);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // The radius is half the smaller inner dimension after removing padding and two stroke
        // widths, and int division floors it. Example: a 300×200 view with no padding and stroke
        // 15 gives min(270, 170) / 2 = 85.
        radius = (Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (int) strokeWidth * 2,
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - (int) strokeWidth * 2)) / 2;
        center.x = getMeasuredWidth() / 2;
        center.y = getMeasuredHeight() / 2;
        // The oval reaches half a stroke beyond the radius on every side; in the example above its
        // left edge is 150 − 85 − 7.5 = 57.5.
        ovalRect.left = center.x - radius - strokeWidth / 2;
        ovalRect.top = center.y - radius - strokeWidth / 2;
        ovalRect.right = center.x + radius + strokeWidth / 2;
        ovalRect.bottom = center.y + radius + strokeWidth / 2;

        // Each baseline sits half a text height below the point it centers on: the value at the
        // center, the hint radius × radiusRatio above it and the unit the same distance below.
        valueY = center.y + halfTextHeight(valuePaint);
        hintY = center.y - radius * radiusRatio + halfTextHeight(hintPaint);
        unitY = center.y + radius * radiusRatio + halfTextHeight(unitPaint);
        updateShader();
        Log.d(TAG, "onMeasure: 控件大小 = (" + getMeasuredWidth() + ", " + getMeasuredHeight() + ");"
                + "圆心坐标 = " + center.toString() + ";圆半径 = " + radius + ";圆的外接矩形 = " + ovalRect.toString());
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        // Keeps the array reference itself and rebuilds the shader at once; fewer than two colors
        // make SweepGradient throw.
        this.gradientColors = gradientColors;
        updateShader();
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Neither restarts nor rescales an animation that is running or finished.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Only values above maxValue are clamped. Example: with maxValue 100, setValue(150) animates
     * to ratio 1.0 from wherever the last animation stopped. A maxValue of 0 gives a NaN or
     * infinite ratio.
     */
    public void setValue(float current) {
        current = current > maxValue ? maxValue : current;
        float toRatio = current / maxValue;
        animateTo(animatedRatio, toRatio, animDuration);
    }

    /**
     * Jumps straight to the value, with no clamping and no animation.
     */
    public void setValueNoAnmator(float current) {
        float toRatio = current / maxValue;
        animatedRatio = toRatio;
        currentValue = current;
        invalidate();
    }

}
