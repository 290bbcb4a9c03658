/*
 * Shows the back arrow and the installed version. The toolbar and version text are used right
 * after super.onCreate, so by then the injected views must already be filled.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.JumpUtils;

import app.util.AppInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于, from the settings: the app and its installed version.
 */
@ContentView(R.layout.activity_about)
public class AboutActivity extends Base2Activity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_version)
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(AboutActivity.this));
        // AppInfo is a Kotlin object, so Java reaches it through INSTANCE. An app without a
        // version name gets "" and shows just the prefix "版本 V".
        tvVersion.setText("版本 V" + AppInfo.INSTANCE.versionName());
    }
}
