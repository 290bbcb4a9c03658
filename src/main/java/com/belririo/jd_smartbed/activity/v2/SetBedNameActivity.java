/*
 * Lets the user name a bed by typing or by tapping one of five given names, and reports both to
 * SetBedNamePresenter with an index. The presenter answers through setTitleName, setName and
 * freshSelect, which marks the chosen given name. The intent's bed string and flag reach the
 * presenter once, in onCreate. Confirm asks the presenter to save; replies arrive as EventBus
 * MessageEvents on the main thread. The presenter can end the screen through closeSelf, or through
 * forwardBedCtrl, which opens the top page.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.SetBedNamePresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.SetBedNameView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 床的名称: a typed name or one of five given names (1 主卧 ... 5 我的床), with SetBedNamePresenter.
 * The intent's flag 1 renames a bed from its detail; the others end the adding of a bed at home.
 */
@ContentView(R.layout.activity_set_bed_name)
public class SetBedNameActivity extends Base2Activity implements SetBedNameView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.tv_name_1)
    private TextView tvName1;
    @ViewInject(R.id.tv_name_2)
    private TextView tvName2;
    @ViewInject(R.id.tv_name_3)
    private TextView tvName3;
    @ViewInject(R.id.tv_name_4)
    private TextView tvName4;
    @ViewInject(R.id.tv_name_5)
    private TextView tvName5;
    private SetBedNamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SetBedNameActivity.this);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change of the text, typed or set in code, reports index 0, so an edited
                // name no longer counts as a given one.
                mPresenter.selectName(0, s.toString());
            }
        });
        // The watcher above uses mPresenter, which is set only here; no text changes between the
        // two, so no call reaches a null presenter.
        mPresenter = new SetBedNamePresenter(this, this, getIntent().getStringExtra("bed"), getIntent().getIntExtra("flag", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground is handed to the presenter.
        mPresenter.onResume();
    }

    @Event(value = {R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3, R.id.tv_name_4, R.id.tv_name_5})
    private void selectName(View view) {
        TextView[] names = {tvName1, tvName2, tvName3, tvName4, tvName5};
        for (int i = 0; i < names.length; i++) {
            if (names[i] == view) {
                // setText fires the watcher first, which reports index 0; the call below then
                // reports i + 1, so the tapped name wins. Tapping tvName3 sends selectName(0, its
                // text) and then selectName(3, its text).
                etName.setText(names[i].getText());
                mPresenter.selectName(i + 1, names[i].getText().toString());
            }
        }
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        // Only asks the presenter to save; nothing here checks the name.
        mPresenter.updateBedName();
    }

    @Override
    public void setTitleName(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showToast(String content) {
        CommonUtils.showToastTipsCenter(this, content);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void setName(String bedName) {
        // Setting the text also runs the watcher, which reports index 0 with the new name.
        etName.setText(bedName);
    }

    @Override
    public void closeSelf() {
        JumpUtils.closeSelf(this);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(SetBedNameActivity.this);
                JumpUtils.goLogin(SetBedNameActivity.this);
            }
        });
    }

    /**
     * 1 to 5 marks that given name, 0 none (a typed name).
     */
    @Override
    public void freshSelect(int isChecked) {
        TextView[] names = {tvName1, tvName2, tvName3, tvName4, tvName5};
        for (int i = 0; i < names.length; i++) {
            // Only the name whose position matches turns blue: with 3, tvName3 is type_blue and
            // the other four tv_33; with 0 all five are tv_33.
            names[i].setTextColor(getResources().getColor(isChecked == i + 1 ? R.color.type_blue : R.color.tv_33));
        }
    }

    @Override
    public void forwardBedCtrl() {
        JumpUtils.goMyTop(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }
}
