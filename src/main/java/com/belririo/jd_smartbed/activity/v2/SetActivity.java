/*
 * Lists settings entries that each open another screen through JumpUtils; only the elder-mode
 * entry and logout also change stored state.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置, opened from the My page and on leaving the elder mode: the elder mode (kept in "old_mode",
 * which the start reads), the password, the phone, about, and logging out.
 */
@ContentView(R.layout.activity_set)
public class SetActivity extends Base2Activity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow closes only this screen.
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(SetActivity.this));
    }

    @Event(R.id.rl_old_mode)
    private void oldMode(View view) {
        // The flag is saved before the jump, so it is already stored when the elder-mode screen
        // opens.
        SPUtils.put(this, "old_mode", true);
        JumpUtils.goOldMode(this);
    }

    @Event(R.id.rl_change_pw)
    private void changePassword(View view) {
        // The password and phone entries pass straight to JumpUtils and change nothing stored.
        JumpUtils.goChangePw(this);
    }

    @Event(R.id.rl_change_phone)
    private void changePhone(View view) {
        JumpUtils.goChangePhone(this);
    }

    @Event(R.id.rl_about)
    private void about(View view) {
        JumpUtils.goAbout(this);
    }

    @Event(R.id.tv_logout)
    private void logout(View view) {
        // Logging out clears stored preferences first, then opens the login screen.
        CommonUtils.clearSP(this);
        JumpUtils.goLogin(this);
    }
}
