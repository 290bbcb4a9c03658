package com.belririo.jd_smartbed.activity.v2.config;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Adding a Wi-Fi bed, step two: the phone's Wi-Fi and its password, which SearchActivity sends to
 * the bed (EasyLink) while it searches.
 */
@ContentView(R.layout.activity_select_wifi)
public class SelectWiFiActivity extends Base2Activity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_ssid)
    private TextView tvSsid;
    @ViewInject(R.id.et_password)
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is only used after super.onCreate has run.
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SelectWiFiActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the Wi-Fi may have been changed in the settings meanwhile
        tvSsid.setText(CommonUtils.getWIFISSID(this));
    }

    @Event(R.id.tv_next)
    private void next(View view) {
        // The password is passed on exactly as typed and is not checked here, so an empty field
        // sends an empty password.
        JumpUtils.goToNewBed(this, etPassword.getText().toString());
    }
}
