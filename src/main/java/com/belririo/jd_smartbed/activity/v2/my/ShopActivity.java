/*
 * Shows a back arrow that closes the screen and two text rows. Each row hands a fixed store URL to
 * JumpUtils.goSystemSurface.
 */
package com.belririo.jd_smartbed.activity.v2.my;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.JumpUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop)
public class ShopActivity extends Base2Activity {


    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(ShopActivity.this);
            }
        });
    }
    @Event(R.id.tv_tmall)
    private void tmall(View view){
        // The tv_tmall row opens the first store URL.
        JumpUtils.goSystemSurface(this, "https://store-one.example/?shop_id=000000");
    }
    @Event(R.id.tv_jd)
    private void jd(View view){
        // The tv_jd row opens the second store URL. Unlike ProgressActivity, there is no
        // ButtonUtils.isFastDoubleClick guard before either call.
        JumpUtils.goSystemSurface(this, "https://store-two.example/?shop_id=000000");
    }

}
