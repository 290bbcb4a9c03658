/*
 * Shows a sleep and wake schedule. A bar chart is filled in initChart with seven two-part bars,
 * index labels on the x axis, and two horizontal limit lines. A WorkRestPresenter is created in
 * onCreate, resumed in each onResume, and handed every MessageEvent. Its results come back through
 * the WorkRestView setters, which write the sleep and wake text and show centered toasts.
 */
package com.belririo.jd_smartbed.activity.v2.work_rest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.WorkRestPresenter;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.chart.SleepBarChart;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.WorkRestView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_work_rest)
public class WorkRestActivity extends Base2Activity implements WorkRestView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.cl_time)
    private ConstraintLayout clTime;
    @ViewInject(R.id.sleep_time)
    private TextView tvSleepTime;
    @ViewInject(R.id.wake_time)
    private TextView tvWakeTime;
    @ViewInject(R.id.c_sleep)
    private SleepBarChart chart;

    private WorkRestPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(WorkRestActivity.this);
            }
        });
        // The activity is passed twice, as the context and as the view. The presenter must exist
        // before onResume, which calls it.
        mPresenter = new WorkRestPresenter(this, this);
        initChart();
    }

    private void initChart() {
        //设置没有数据时显示的内容
        chart.setNoDataText("数据获取中...");
        //禁止双指缩放
        chart.setPinchZoom(false);
        //动画
        chart.animateY(2000);
        chart.getDescription().setText("");
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // 缩放禁止
        chart.setScaleEnabled(false);
        //网格背景色 false预设白色
        chart.setDrawGridBackground(false);
        chart.setHighlightFullBarEnabled(false);
        chart.getLegend().setEnabled(false);

        /**x轴线设置*/
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7);//x轴显示的数据
        xAxis.setDrawLabels(true);//是否显示X坐标轴上的刻度
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X坐标轴的位置
        xAxis.setAvoidFirstLastClipping(false);//X坐标轴始末点是否开启偏移
        // The x axis starts at -0.5 so the bar at index 0 is not clipped. With a width of 0.3125,
        // that bar spans -0.15625 to 0.15625, leaving room on its left.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawGridLines(false);//是否开启网格线
        xAxis.setTextSize(8f);
        // A granularity of 1 puts labels only on whole indices, which matches
        // IndexAxisValueFormatter's lookup by index.
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0f);
        /**左侧线设置*/
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setDrawGridLines(true);//是否开启Y轴上的横线（网格线）
        yAxis.setDrawLabels(false);//是否显示左边Y轴上的刻度文字
        yAxis.setDrawAxisLine(false);//是否绘制Y轴线条

        yAxis.setLabelCount(6);//Y坐标轴上的显示的数据
        yAxis.setSpaceTop(10f);

        // The same showYvalue formatter builds the limit-line labels further down, so axis values
        // and line labels share one format.
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return CommonUtils.showYvalue(value);
            }
        });

        /** 右侧线设置**/
        YAxis rightYAxis = chart.getAxisRight();
        // 禁止右边的文字
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);

        List<BarEntry> barEntries = new ArrayList<>();

        // Seven entries at x 0 to 6, each stacking two values. For example, index 2 stacks 6 and
        // 4, for a total height of 10.
        barEntries.add(new BarEntry(0, new float[]{8f, 8f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(1, new float[]{7f, 7f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(2, new float[]{6f, 4f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(3, new float[]{5f, 5f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(4, new float[]{4f, 6f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(5, new float[]{3f, 7f}).setPresentOneData(true).setmDes(""));
        barEntries.add(new BarEntry(6, new float[]{6f, 8f}).setPresentOneData(true).setmDes(""));
        // Seven colors in the order shallow, dark, mid, mid, mid, dark, shallow. The data set
        // applies them through setColors.
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.report_blue_shallow));
        colors.add(getResources().getColor(R.color.report_blue_dark));
        colors.add(getResources().getColor(R.color.report_blue_mid));
        colors.add(getResources().getColor(R.color.report_blue_mid));
        colors.add(getResources().getColor(R.color.report_blue_mid));
        colors.add(getResources().getColor(R.color.report_blue_dark));
        colors.add(getResources().getColor(R.color.report_blue_shallow));

        BarDataSet barDataSet = new BarDataSet(barEntries, "SLEEP")
                .setDrawDesEnable(true);//是否显示描述
        barDataSet.setmDesColor(Color.RED);//数据柱描述颜色
        barDataSet.setColors(colors);
        BarData data = new BarData(barDataSet);
        data.setDrawValues(false);
        data.setValueTextSize(10f);
        // Bars sit one x unit apart, so a width of 0.3125 fills about 31% of each slot.
        data.setBarWidth(0.3125f);
        // Values are switched off and also drawn in a transparent color, so no numbers appear over
        // the bars.
        data.setValueTextColor(Color.TRANSPARENT);
        chart.setData(data);

        XAxis xAxis2 = chart.getXAxis();
        xAxis2.setDrawLabels(true);//是否显示X坐标轴上的刻度
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);//X坐标轴的位置
        xAxis2.setDrawGridLines(false);//是否开启网格线
        List<String> mValues = new ArrayList<>();
        mValues.add("12/09");
        mValues.add("12/10");
        mValues.add("12/11");
        mValues.add("12/12");
        mValues.add("12/13");
        mValues.add("12/14");
        mValues.add("12/15");
        // Label i is the i-th string in mValues, so the seven strings line up with the seven
        // entries.
        xAxis2.setValueFormatter(new IndexAxisValueFormatter(mValues));
        try {//获取左侧线
            //*****左边Y轴设置
            YAxis leftAxis1 = chart.getAxisLeft();
            leftAxis1.setDrawLimitLinesBehindData(false);
            // Existing limit lines are removed first, so running this block again does not stack
            // duplicate lines.
            leftAxis1.removeAllLimitLines();
            // A line at y = 15 whose label sits above-left. The line at y = 5 below puts its label
            // below-left, so both labels stay outside the band between the two lines.
            LimitLine limitLine = new LimitLine(15, "就寝\n" + CommonUtils.showYvalue(15));
            limitLine.setLineWidth(1f);
            limitLine.disableDashedLine();
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);// 靠上左显示
            limitLine.setTextSize(14f);
            //设置线的颜色
            limitLine.setLineColor(getResources().getColor(R.color.report_limitline));
            limitLine.setTextColor(getResources().getColor(R.color.report_limitline));
            LimitLine sleepLimitLine = new LimitLine(5, "起床\n" + CommonUtils.showYvalue(5));
            sleepLimitLine.setLineWidth(1f);
            sleepLimitLine.disableDashedLine();
            sleepLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);// 靠下左显示
            sleepLimitLine.setTextSize(14f);
            //设置线的颜色
            sleepLimitLine.setLineColor(getResources().getColor(R.color.report_limitline));
            sleepLimitLine.setTextColor(getResources().getColor(R.color.report_limitline));
            leftAxis1.addLimitLine(limitLine);
            leftAxis1.addLimitLine(sleepLimitLine);
            // Redraws the chart on the UI thread after the limit lines are added.
            runOnUiThread(() -> chart.invalidate());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is resumed on every return to the screen, not only the first.
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showTokenError() {

    }


    @Event(R.id.confirm)
    private void confirm(View view) {
        // The confirm button opens the sleep-duration screen through JumpUtils.
        JumpUtils.goSleepDuration(this);
    }

    @Event(R.id.rl_sleep_duration)
    private void goSleep(View view) {

    }

    @Override
    public void setSleepTime(String time) {
        // Called by the presenter; the text is shown exactly as given.
        tvSleepTime.setText(time);
    }

    @Override
    public void setWakeTime(String time) {
        tvWakeTime.setText(time);
    }

    @Override
    public void showToastCenter(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }


    @Override
    public void requestData(MessageEvent event) {
        // The base class handles the event first, then the presenter receives the same event.
        super.requestData(event);
        mPresenter.requestData(event);
    }

    @Override
    public void dismissLoading() {

    }
}
