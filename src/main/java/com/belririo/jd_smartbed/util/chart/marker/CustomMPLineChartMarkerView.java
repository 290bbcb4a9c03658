/*
 * Chart marker that shows the highlighted value, rounded to an integer, inside a rounded colored
 * box with a triangular pointer, and puts a dot bitmap on the point. The color index colorSelected
 * is 1 by default or comes from the second constructor. It picks the fill color from five marker
 * colors and also picks the dot drawable. draw puts the box below the point when there is too
 * little room above it, and shifts the box sideways near the chart's left or right edge so the
 * pointer still reaches the dot. The layout's own views are drawn last, over the box.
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

public class CustomMPLineChartMarkerView extends MarkerView {
    /**
     * Fill colors for indices 1 to 5, read through getColorByType and loaded from resources once
     * per instance.
     */
    private final int DEFAULT_INDICATOR_COLOR1;
    private final int DEFAULT_INDICATOR_COLOR2;
    private final int DEFAULT_INDICATOR_COLOR3;
    private final int DEFAULT_INDICATOR_COLOR4;
    private final int DEFAULT_INDICATOR_COLOR5;
    /**
     * Pointer and corner sizes in pixels, converted from dp at construction.
     */
    private final int ARROW_HEIGHT;
    private final int ARROW_WIDTH;
    private final float ARROW_OFFSET;
    private final float BG_CORNER;
    private TextView tvValue0;
    /**
     * Color index; values outside 1 to 5 fall back to the first color.
     */
    private int colorSelected;
    /**
     * Dot drawn centered on the highlighted point; its size is cached for the placement math in
     * draw.
     */
    private Bitmap bitmapForDot;
    private int bitmapWidth;
    private int bitmapHeight;


    /**
     * Uses color index 1. The dot bitmap is built only after colorSelected is set, because
     * getRroundColorDrawable reads it.
     */
    public CustomMPLineChartMarkerView(Context context) {
        super(context, R.layout.custom_markerview_auto);
        this.DEFAULT_INDICATOR_COLOR1 = this.getResources().getColor(R.color.marker_1);
        this.DEFAULT_INDICATOR_COLOR2 = this.getResources().getColor(R.color.marker_2);
        this.DEFAULT_INDICATOR_COLOR3 = this.getResources().getColor(R.color.marker_3);
        this.DEFAULT_INDICATOR_COLOR4 = this.getResources().getColor(R.color.marker_4);
        DEFAULT_INDICATOR_COLOR5 = this.getResources().getColor(R.color.marker_5);
        this.ARROW_HEIGHT = this.dp2px(10);
        this.ARROW_WIDTH = this.dp2px(15);
        this.ARROW_OFFSET = this.dp2px(2);
        this.BG_CORNER = this.dp2px(2);
        this.colorSelected = 1;
        this.tvValue0 = (TextView) this.findViewById(R.id.tv_value);
        bitmapForDot = getBitmap(context, getRroundColorDrawable());
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    /**
     * Same setup as the one-argument constructor, but colorSelected takes the caller's index
     * before the dot bitmap is built.
     */
    public CustomMPLineChartMarkerView(Context context, int typeValue) {
        super(context, R.layout.custom_markerview_auto);
        this.DEFAULT_INDICATOR_COLOR1 = this.getResources().getColor(R.color.marker_1);
        this.DEFAULT_INDICATOR_COLOR2 = this.getResources().getColor(R.color.marker_2);
        this.DEFAULT_INDICATOR_COLOR3 = this.getResources().getColor(R.color.marker_3);
        this.DEFAULT_INDICATOR_COLOR4 = this.getResources().getColor(R.color.marker_4);
        DEFAULT_INDICATOR_COLOR5 = this.getResources().getColor(R.color.marker_5);
        this.ARROW_HEIGHT = this.dp2px(10);
        this.ARROW_WIDTH = this.dp2px(15);
        this.ARROW_OFFSET = this.dp2px(2);
        this.BG_CORNER = this.dp2px(2);
        this.colorSelected = 1;
        this.colorSelected = typeValue;
        this.tvValue0 = (TextView) this.findViewById(R.id.tv_value);
        bitmapForDot = getBitmap(context, getRroundColorDrawable());
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }


    /**
     * Above Lollipop the resource is loaded as a drawable and painted onto an ARGB_8888 bitmap at
     * its intrinsic size, which also works for vector drawables. Below that it is decoded as a
     * bitmap resource. The drawable needs a positive intrinsic width and height, since
     * createBitmap rejects zero or negative sizes.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    /**
     * Candle entries show their high value with no decimals; other entries show y rounded by
     * floattoIntegerString. super.refreshContent runs last so the view is measured and laid out
     * again around the new text.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            this.tvValue0.setText(Utils.formatNumber(ce.getHigh(), 0, false));
        } else {
            this.tvValue0.setText(floattoIntegerString(e.getY()));
        }

        super.refreshContent(e, highlight);
    }

    /**
     * float转int四舍五入
     */
    public static String floattoIntegerString(float f) {
        // Adds 0.5 and truncates toward zero, so 2.5 gives 3 and 2.4 gives 2. Negative values
        // round differently: -2.7 becomes -2.2 and truncates to -2.
        return String.valueOf((int) (f + 0.5));
    }

    /**
     * 把Marker的最中间显示在坐标位置
     */
    @Override
    public MPPointF getOffset() {
        // Moves the view left by half its width and up by its full height. Only the superclass
        // draw reads this offset, so it applies just in the no-chart fallback below.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // The edge checks need the chart width, so without a chart the library's default placement
        // is used.
        Chart chart = getChartView();
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint inPaint = new Paint();//绘制markerview的背景图形
        inPaint.setStyle(Paint.Style.FILL);
        inPaint.setAntiAlias(true);
        // Both paints get the same type color, so the pointer and the box look like one shape.
        inPaint.setColor(getColorByType());

        Paint paint = new Paint();//绘制markerview的三角图形
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getColorByType());

        float width = getWidth();
        float height = getHeight();
        // The save lets restoreToCount undo every translation below. From the next line on,
        // coordinates are relative to the highlighted point.
        int c = canvas.save();
        canvas.translate(posX, posY);
        canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2.0f, -bitmapHeight / 2.0f, null);

        // the pos is in top
        Path path = new Path();
        // Needed room above is pointer height plus box height plus half the dot. Example: box
        // height 40, ARROW_HEIGHT 30 px and dot height 24 give 82, so a point at posY 60 gets its
        // box below.
        if (posY < ARROW_HEIGHT + height + bitmapHeight / 2.0f) {//判断在点的上方还是下方展示MarkerView
            // Origin moves to the bottom of the lower box. The box spans y from -height to 0, and
            // the pointer tip sits at the dot's lower edge.
            canvas.translate(0, ARROW_HEIGHT + height + bitmapHeight / 2.0f);
            // Near the right edge the box shifts left by its overflow. Example: chart width 300,
            // box width 100 and posX 280 shift it 30 px left. The pointer start moves 30 px right
            // so it still points at the dot.
            if (posX > chart.getWidth() - width / 2) {
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);//矩形平移（矩形向左横向偏移）

                //给矩形加三角尖角
                path.moveTo(width / 2 - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.moveTo(width / 2 - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));

            } else if (posX > width / 2) {
                //给矩形加三角尖角
                path.moveTo(0, -(ARROW_HEIGHT + height));
                // Centered case: the pointer runs straight up from the box's top middle to the
                // dot.
                path.lineTo(ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.lineTo(0, -(ARROW_HEIGHT + height));
            } else {//靠近左边
                // Near the left edge the box shifts right by its shortfall. Example: box width 100
                // and posX 20 shift it 30 px right, and the pointer start moves 30 px left back to
                // the dot.
                canvas.translate(width / 2 - posX, 0);//矩形平移（矩形向右横向偏移）
                //给矩形加三角尖角
                path.moveTo(-(width / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2.0f, -(height - BG_CORNER));
                path.moveTo(-(width / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
            }
            // The pointer is drawn before the box. Its base reaches BG_CORNER into the box, so the
            // box covers it.
            RectF rect = new RectF(-width / 2, -height, width / 2, 0);
            canvas.drawPath(path, paint);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, inPaint);
            //矩形最终位置
            canvas.translate(-width / 2, -height);
        } else {
            // the pos is in bottom
            canvas.translate(0, (-height - ARROW_HEIGHT - bitmapHeight / 2.0f));
            // Otherwise the box goes above the point. The origin is at the box's top, the box
            // spans y from 0 to height, and the pointer tip meets the dot's upper edge. Here the
            // left edge is tested before the right.
            if (posX < width / 2) {//靠近左边
                canvas.translate(width / 2 - posX, 0);//矩形平移（矩形向右横向偏移）
                //给矩形加三角尖角
                path.moveTo(-width / 2 + posX + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.moveTo(-width / 2 + posX + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
            } else if (posX > chart.getWidth() - width / 2) {// 靠近右边
                // Same overflow shift as in the lower-box branch, with the pointer y mirrored.
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);//矩形平移

                //给矩形加三角尖角
                path.moveTo(width / 2 - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.moveTo(width / 2 - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);

            } else {
                //给矩形加三角尖角
                path.moveTo(0, ARROW_HEIGHT + height);
                path.lineTo(ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2.0f, height - BG_CORNER);
                path.moveTo(0, ARROW_HEIGHT + height);
            }

            RectF rect = new RectF(-width / 2, 0, width / 2, height);
            canvas.drawPath(path, paint);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, inPaint);
            // Leaves the origin at the box's top-left corner, where the layout is drawn.
            canvas.translate(-width / 2, 0);//矩形平移到最终位置
        }
        // View.draw renders the inflated layout, including the value text, at the current origin,
        // on top of the box.
        draw(canvas);//文字
        canvas.restoreToCount(c);
    }

    /**
     * Maps indices 1 to 5 to the matching color; any other value returns the first color.
     */
    private int getColorByType() {
        switch (colorSelected) {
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
            default:
                return DEFAULT_INDICATOR_COLOR1;
        }
    }


    /**
     * Every index returns the same blue dot drawable, so the dot looks the same whatever
     * colorSelected holds.
     */
    private int getRroundColorDrawable() {
        switch (colorSelected) {
            case 1:
                return R.drawable.iv_marker_point_blue;
            case 2:
                return R.drawable.iv_marker_point_blue;
            case 3:
                return R.drawable.iv_marker_point_blue;
            case 4:
                return R.drawable.iv_marker_point_blue;
            case 5:
                return R.drawable.iv_marker_point_blue;
            default:
                return R.drawable.iv_marker_point_blue;
        }
    }

    /**
     * Converts with the display density and truncates. For example, 2 dp is 3 px at density 1.5,
     * and 2 dp at 2.625 is 5.25, which becomes 5 px.
     */
    private int dp2px(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }
}
