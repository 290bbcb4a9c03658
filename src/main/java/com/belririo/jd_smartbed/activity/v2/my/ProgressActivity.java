/*
 * Shows two rows that each open a progress URL through JumpUtils.goProgressUrl, plus a back arrow
 * that closes the screen. The ll_tmall row passes index 0 and the ll_jd row passes index 1. Each
 * handler first asks ButtonUtils.isFastDoubleClick with its own view id and ignores the tap when a
 * repeat is reported.
 */
package com.belririo.jd_smartbed.activity.v2.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_progress)
public class ProgressActivity extends Base2Activity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.ll_tmall)
    private LinearLayout llTmall;
    @ViewInject(R.id.ll_jd)
    private LinearLayout llJd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(ProgressActivity.this);
            }
        });
    }

    @Event(R.id.ll_tmall)
    private void tmall(View view){
        // The guard is keyed by view id, so a fast tap on one row does not block the other row.
        if (ButtonUtils.isFastDoubleClick(R.id.ll_tmall)) {
            return;
        }
        // Index 0 is used for this row; the jd row below uses 1.
        JumpUtils.goProgressUrl(this, 0);
    }
    @Event(R.id.ll_jd)
    private void jd(View view){
        if (ButtonUtils.isFastDoubleClick(R.id.ll_jd)) {
            return;
        }
        JumpUtils.goProgressUrl(this, 1);
    }

}
