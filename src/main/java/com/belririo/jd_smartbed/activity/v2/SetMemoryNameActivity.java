/*
 * Edits the two memory names of the bed in use. The fields start from the stored copies, and save
 * sends both texts to the server with the stored login name and device id. The reply comes back as
 * an EventBus MessageEvent on the main thread.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 编辑记忆: the names of the bed in use's two memory positions (memory_one_text, memory_two_text, as
 * RemoteCtrlPresenter keeps them), saved on the server.
 */
@ContentView(R.layout.activity_set_memory_name)
public class SetMemoryNameActivity extends Base2Activity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.et_memory_1)
    private EditText etMemory1;
    @ViewInject(R.id.et_memory_2)
    private EditText etMemory2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SetMemoryNameActivity.this);
            }
        });
        // Missing values show as empty fields.
        etMemory1.setText((String) SPUtils.get(this, "memory_one_text", ""));
        etMemory2.setText((String) SPUtils.get(this, "memory_two_text", ""));
    }

    @Event(R.id.bt_confirm)
    private void save(View view) {
        // Nothing is stored yet; the local copies change only once the server accepts, in
        // requestData.
        AliFunction.modifyMemoryLocation(this, (String) SPUtils.get(this, "loginname", ""), (String) SPUtils.get(this, "deviceid", ""),
                etMemory1.getText().toString(), etMemory2.getText().toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // Only event type 187, the reply to this save, is handled; other events are ignored here.
        if (event.getEventType() == 187) {
            if (event.getCode() == 0) {
                // On code 0 both texts are stored locally, a toast confirms and the screen closes;
                // the fields are read at the moment the reply arrives.
                SPUtils.put(this, "memory_one_text", etMemory1.getText().toString());
                SPUtils.put(this, "memory_two_text", etMemory2.getText().toString());
                CommonUtils.showToastTipsCenter(this, "保存成功");
                JumpUtils.closeSelf(this);
            } else {
                // On any other code the server's message is shown and the screen stays open for
                // another try.
                CommonUtils.showToastTipsCenter(this, (String) event.getMessage());
            }
        }
    }
}
