/*
 * Sleep comparison screen: the toolbar arrow closes it, and onCreate fills the average
 * sleep-length label with 0 hours and 0 minutes through setAvgTime. setAvgTime formats hours and
 * minutes with CommonUtils.getSleepLength, so callers can refresh the label later.
 */
package com.belririo.jd_smartbed.activity.v2.work_rest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.view.v2.SleepPKView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_sleep_p_k)
public class SleepPKActivity extends Base2Activity implements SleepPKView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_avg_time)
    private TextView avgTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SleepPKActivity.this);
            }
        });
        initPage();
    }

    private void initPage() {
        setAvgTime(0, 0);
    }

    /**
     * 平均时长
     *
     * @param h 时
     * @param m 分
     */
    public void setAvgTime(int h, int m) {
        // Any exception from formatting or from setting the text is caught and printed, so the
        // label keeps its previous text.
        try {
            avgTime.setText(CommonUtils.getSleepLength(this, h, m));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
