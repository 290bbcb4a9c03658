/*
 * Draws a value bubble for a tapped point on an MPAndroidChart chart: a dot bitmap centred on the
 * point, a coloured rounded box holding the inflated layout's text, and a triangular arrow joining
 * them. refreshContent sets the text, and the library's layout pass in super.refreshContent
 * supplies the width and height that draw uses to place the box. The box goes above the point when
 * there is room and below it otherwise, and it shifts sideways to stay inside the chart's width.
 * The fill colour is chosen by the index passed to the constructor.
 */
package com.belririo.jd_smartbed.util.chart.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.belririo.jd_smartbed.R;

/**
 * 折线图点击后显示的标记
 */
public class FloatLineChartMarkerView extends MarkerView {

    private TextView tvValue0;
    /**
     * Resolved once at construction; getColorByType maps indices 1 to 5 onto these five colours.
     */
    private final int DEFAULT_INDICATOR_COLOR1 = getResources().getColor(R.color.marker_1);
    private final int DEFAULT_INDICATOR_COLOR2 = getResources().getColor(R.color.marker_2);
    private final int DEFAULT_INDICATOR_COLOR3 = getResources().getColor(R.color.marker_3);
    private final int DEFAULT_INDICATOR_COLOR4 = getResources().getColor(R.color.marker_4);
    private final int DEFAULT_INDICATOR_COLOR5 = getResources().getColor(R.color.marker_5);
    /**
     * Pixel sizes are fixed at construction for the current display density.
     */
    private final int ARROW_HEIGHT = dp2px(10);
    private final int ARROW_WIDTH = dp2px(15);
    private final float ARROW_OFFSET = dp2px(2);
    private final float BG_CORNER = dp2px(2);
    /**
     * The constructors cache the dot bitmap and its size, so draw does not rasterise or measure it
     * on every frame.
     */
    private Bitmap bitmapForDot;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * The one-argument constructor keeps this at 1.
     */
    private int colorSelected = 1;

    public FloatLineChartMarkerView(Context context) {
        super(context, R.layout.custom_markerview_auto);
        tvValue0 = (TextView) findViewById(R.id.tv_value);
        bitmapForDot = getBitmap(context, getRroundColorDrawable());
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    /**
     * colorSelected is read only later, in draw through getColorByType.
     */
    public FloatLineChartMarkerView(Context context, int colorSelected) {
        super(context, R.layout.custom_markerview_auto);
        this.colorSelected = colorSelected;
        tvValue0 = (TextView) findViewById(R.id.tv_value);
        bitmapForDot = getBitmap(context, getRroundColorDrawable());
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    /**
     * On API levels above 21 it draws the drawable into an ARGB_8888 bitmap of its intrinsic size,
     * which must be positive for createBitmap; on other levels it decodes the resource as an
     * image.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        // 判断版本,如果版本号大于21,则调用下方方法
        if (Build.VERSION.SDK_INT > 21) {
            // 获取到drawable
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            // 构建一个与该drawable一样大小的bitmap
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // 构建一个画布将drawable绘制上去
            Canvas canvas = new Canvas(bitmap);
            // The bounds must be set before draw, because a drawable's default bounds are empty
            // and it would paint nothing.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            // 如果版本小于等于21,则调用下方方法
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }


    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Candle entries show the high rounded to a whole number without separators; other entries
        // show the raw float, so a y of 3 appears as 3.0.
        if (entry instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) entry;
            tvValue0.setText(Utils.formatNumber(ce.getHigh(), 0, false));
        } else {
            tvValue0.setText(String.valueOf(entry.getY()));
        }
        // this will perform necessary layouting
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally above the point using integer halves, so a width of 101
        // gives -50. The draw override below uses this offset only through the library fallback
        // when no chart is attached.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        // Without a chart, its width is unknown for edge clamping, so the library's default
        // drawing is used.
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getColorByType());
        Paint arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(getColorByType());
        float measuredWidth = getWidth();
        float measuredHeight = getHeight();
        // restoreToCount at the end undoes every translate below, leaving the canvas as it
        // arrived.
        int saveId = canvas.save();
        canvas.translate(posX, posY);
        // The origin is on the point here, so the dot is centred by subtracting half its size.
        canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2f, -bitmapHeight / 2f, null);
        Path arrowPath = new Path();
        // There is too little room above for the box, the arrow and half the dot, so the box goes
        // below and the origin moves to the bottom centre of the box.
        if (posY < ARROW_HEIGHT + measuredHeight + bitmapHeight / 2f) {
            canvas.translate(0, ARROW_HEIGHT + measuredHeight + bitmapHeight / 2f);
            float chartWidth = chart.getWidth();
            // The box would pass the right edge, so it shifts left until its right side meets the
            // chart width. With a chart width of 1000, a box of 200 and posX 950, the shift is 100
            // - 50 = 50, giving a box from 800 to 1000. The arrow tip returns to the dot's x, less
            // ARROW_OFFSET.
            if (posX > chartWidth - measuredWidth / 2f) {
                canvas.translate(-(measuredWidth / 2f - (chart.getWidth() - posX)), 0);
                arrowPath.moveTo(
                        (measuredWidth / 2f - (chart.getWidth() - posX)) - ARROW_OFFSET,
                        -(ARROW_HEIGHT + measuredHeight + ARROW_OFFSET));
                // The base corners sit around the box centre, BG_CORNER inside its top edge. The
                // rounded rectangle drawn afterwards covers the base, and the arrow slants toward
                // the dot.
                arrowPath.lineTo(ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                arrowPath.lineTo(-ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                arrowPath.moveTo(
                        (measuredWidth / 2f - (chart.getWidth() - posX)) - ARROW_OFFSET,
                        -(ARROW_HEIGHT + measuredHeight + ARROW_OFFSET));
            } else {
                if (posX > measuredWidth / 2f) {
                    arrowPath.moveTo(0, -(ARROW_HEIGHT + measuredHeight));
                    arrowPath.lineTo(ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                    arrowPath.lineTo(-ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                    arrowPath.lineTo(0, -(ARROW_HEIGHT + measuredHeight));
                } else {
                    // The box would pass the left edge, so it shifts right by half its width minus
                    // posX. posX 40 with a box of 200 gives an offset of 60 and a box from 0 to
                    // 200.
                    float offset = measuredWidth / 2f - posX;
                    canvas.translate(offset, 0);
                    arrowPath.moveTo(
                            -offset - ARROW_OFFSET,
                            -(ARROW_HEIGHT + measuredHeight + ARROW_OFFSET));
                    arrowPath.lineTo(ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                    arrowPath.lineTo(-ARROW_WIDTH / 2f, -(measuredHeight - BG_CORNER));
                    arrowPath.moveTo(
                            -offset - ARROW_OFFSET,
                            -(ARROW_HEIGHT + measuredHeight + ARROW_OFFSET));
                }
            }
            // The arrow is painted before the box so the box hides the arrow's base. Filling
            // closes any open triangle.
            RectF bg = new RectF(-measuredWidth / 2f, -measuredHeight, measuredWidth / 2f, 0);
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.drawRoundRect(bg, BG_CORNER, BG_CORNER, bgPaint);
            // Moves the origin to the box's top-left corner, where the inflated layout is drawn.
            canvas.translate(-measuredWidth / 2f, -measuredHeight);
        } else {
            // There is room above, so the origin moves up to the box's top centre and the arrow
            // points down to the dot.
            canvas.translate(0, -measuredHeight - ARROW_HEIGHT - bitmapHeight / 2f);
            // The left edge is tested before the right here, the reverse of the branch above. This
            // order matters only when the chart is narrower than the box.
            if (posX < (measuredWidth / 2f)) {
                float offset = measuredWidth / 2f - posX;
                canvas.translate(offset, 0);
                arrowPath.moveTo(
                        -offset + ARROW_OFFSET,
                        ARROW_HEIGHT + measuredHeight + ARROW_OFFSET);
                arrowPath.lineTo(ARROW_WIDTH / 2f, measuredHeight - BG_CORNER);
                arrowPath.lineTo(-ARROW_WIDTH / 2f, measuredHeight - BG_CORNER);
                arrowPath.moveTo(
                        -offset + ARROW_OFFSET,
                        ARROW_HEIGHT + measuredHeight + ARROW_OFFSET);
            } else {
                if (posX > chart.getWidth() - measuredWidth / 2f) {
                    canvas.translate(-(measuredWidth / 2f - (chart.getWidth() - posX)), 0);
                    arrowPath.moveTo(
                            (measuredWidth / 2f - (chart.getWidth() - posX)) + ARROW_OFFSET,
                            ARROW_HEIGHT + measuredHeight + ARROW_OFFSET);
                    arrowPath.lineTo(ARROW_WIDTH / 2f, measuredHeight - BG_CORNER);
                    arrowPath.lineTo(-ARROW_WIDTH / 2f, measuredHeight - BG_CORNER);
                    arrowPath.moveTo(
                            (measuredWidth / 2f - (chart.getWidth() - posX)) + ARROW_OFFSET,
                            ARROW_HEIGHT + measuredHeight + ARROW_OFFSET);
                } else {
                    // The point is well inside the chart, so the arrow stays centred and its tip
                    // touches the top of the dot, without ARROW_OFFSET.
                    arrowPath.moveTo(0, ARROW_HEIGHT + measuredHeight);
                    arrowPath.lineTo(
                            ARROW_WIDTH / 2f,
                            measuredHeight - BG_CORNER);
                    arrowPath.lineTo(
                            -ARROW_WIDTH / 2f,
                            measuredHeight - BG_CORNER);
                    arrowPath.moveTo(0, ARROW_HEIGHT + measuredHeight);
                }
            }
            RectF bg = new RectF(-measuredWidth / 2f, 0, measuredWidth / 2f, measuredHeight);
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.drawRoundRect(bg, BG_CORNER, BG_CORNER, bgPaint);
            canvas.translate(-measuredWidth / 2f, 0);
        }
        // Renders the measured layout, including the text from refreshContent, at the box's
        // top-left.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private int getColorByType() {
        // default shares case 1, so 0, negative values and values above 5 all give the first
        // colour.
        switch (colorSelected) {
            default:
            case 1:
                return DEFAULT_INDICATOR_COLOR1;
            case 2:
                return DEFAULT_INDICATOR_COLOR2;
            case 3:
                return DEFAULT_INDICATOR_COLOR3;
            case 4:
                return DEFAULT_INDICATOR_COLOR4;
            case 5:
                return DEFAULT_INDICATOR_COLOR5;
        }
    }


    /**
     * Returns the same dot drawable for every colour index.
     */
    private int getRroundColorDrawable() {
        return R.drawable.iv_marker_point_blue;
    }

    /**
     * Truncates toward zero: at a density of 2.75, 15 dp is 41.25 and becomes 41 px.
     */
    private int dp2px(int values) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, values, getResources().getDisplayMetrics());
    }

}
