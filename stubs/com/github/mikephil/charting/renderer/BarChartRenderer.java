// Stand-in for MPAndroidChart's BarChartRenderer as the app's fork has it (com.github.mikephil.charting.renderer, v3.1.0 plus the fork's one-datum bars and descriptions; not served): draws a bar chart's bars, the picked bar, values and descriptions.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer {
    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter valueFormatter = new ValueFormatter();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mHighlightPaint.setColor(Color.argb(120, 0, 0, 0));
    }

    /** The rectangle of the part of a bar from one value to another, at the animation's phase. */
    protected RectF barRect(BarEntry entry, float from, float to) {
        float half = mChart.getBarData().getBarWidth() / 2;
        float phase = mAnimator.getPhaseY();
        RectF rect = new RectF(mChart.getPixelX(entry.getX() - half), mChart.getPixelY(to * phase),
                mChart.getPixelX(entry.getX() + half), mChart.getPixelY(from * phase));
        rect.sort();
        return rect;
    }

    public void drawData(Canvas canvas) {
        List<BarDataSet> sets = mChart.getBarData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i));
        }
    }

    /** Each part of a stacked bar in the set's colour of its place in the stack; a bar that presents one datum in the colour of its entry's place. */
    private void drawDataSet(Canvas canvas, BarDataSet set) {
        RectF content = mViewPortHandler.getContentRect();
        List<BarEntry> entries = set.getEntries();
        for (int j = 0; j < entries.size(); j++) {
            BarEntry entry = entries.get(j);
            if (mChart.isDrawBarShadowEnabled()) {
                RectF shadow = barRect(entry, 0, 0);
                mRenderPaint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(shadow.left, content.top, shadow.right, content.bottom, mRenderPaint);
            }
            float[] ranges = entry.getRanges();
            for (int k = 0; k < ranges.length; k += 2) {
                mRenderPaint.setColor(set.getColor(entry.isPresentOneData() ? j : k / 2));
                canvas.drawRect(barRect(entry, ranges[k], ranges[k + 1]), mRenderPaint);
            }
        }
    }

    /** Darkens the picked bar, or the picked part of it. */
    public void drawHighlighted(Canvas canvas, Highlight highlight) {
        for (BarEntry entry : mChart.getBarData().getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
            if (entry.getX() == highlight.getX()) {
                float[] ranges = entry.getRanges();
                int k = highlight.getStackIndex();
                canvas.drawRect(k < 0 ? barRect(entry, ranges[0], ranges[ranges.length - 1])
                        : barRect(entry, ranges[2 * k], ranges[2 * k + 1]), mHighlightPaint);
            }
        }
    }

    /** Over each bar: its total if the data draws values, and over that its description if the set draws them. */
    public void drawValues(Canvas canvas) {
        BarData data = mChart.getBarData();
        float density = mChart.getResources().getDisplayMetrics().density;
        mValuePaint.setTextSize(data.getValueTextSize() * density);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float[] ranges = entry.getRanges();
                RectF bar = barRect(entry, ranges[0], ranges[ranges.length - 1]);
                float y = bar.top - 4 * density;
                if (data.isDrawValues()) {
                    mValuePaint.setColor(data.getValueTextColor());
                    canvas.drawText(valueFormatter.getFormattedValue(entry.getY()), bar.centerX(), y, mValuePaint);
                    y -= mValuePaint.getFontSpacing();
                }
                String des = entry.getmDes();
                if (set.isDrawDesEnable() && des != null && !des.isEmpty()) {
                    mValuePaint.setColor(set.getmDesColor());
                    canvas.drawText(des, bar.centerX(), y, mValuePaint);
                }
            }
        }
    }
}
