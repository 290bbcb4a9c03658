/*
 * Edits the nickname. The value passed in the intent goes to UserNickSetPresenter, which can fill
 * the field through setOldNick. Save hands the typed text to the presenter, whose replies come as
 * EventBus MessageEvents on the main thread and may end in finishSelf or a toast.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.UserNickSetPresenter;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.UserNickSetView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 昵称: the nickname PersonActivity hands over ("nick"), edited and saved.
 */
@ContentView(R.layout.activity_user_nick_set)
public class UserNickSetActivity extends Base2Activity implements UserNickSetView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.et_nick)
    private EditText etNick;

    private UserNickSetPresenter userNickSetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(UserNickSetActivity.this));
        // The nick extra is null when the intent lacks it, and is passed on as it is.
        userNickSetPresenter = new UserNickSetPresenter(this, this, getIntent().getStringExtra("nick"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground is passed to the presenter.
        userNickSetPresenter.onResume();
    }

    @Event(R.id.bt_confirm)
    private void save(View view) {
        // A click that ButtonUtils.isFastDoubleClick flags is dropped, so one tap sends one
        // update.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        userNickSetPresenter.updateName(etNick.getText().toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        userNickSetPresenter.requestData(messageEvent);
    }

    @Override
    public void setOldNick(String oldNick) {
        etNick.setText(oldNick);
        // The cursor goes to the end of the text, so typing continues after the old nickname.
        etNick.setSelection(etNick.getText().length());
    }

    @Override
    public void finishSelf() {
        JumpUtils.closeSelf(this);
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }
}
