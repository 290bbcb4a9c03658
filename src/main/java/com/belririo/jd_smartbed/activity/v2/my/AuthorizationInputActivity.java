/*
 * Lets the user type an authorization code and submits it with the stored login name through
 * AliFunction.setAuthorization. The screen does not wait for the call to finish. The outcome comes
 * back later as an EventBus MessageEvent of type 158, delivered on the main thread to requestData.
 * A nonzero code shows the returned message as a toast. Zero shows the success string and calls
 * JumpUtils.goMyTop.
 */
package com.belririo.jd_smartbed.activity.v2.my;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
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
 * 输入授权码
 */
@ContentView(R.layout.activity_authorization_input)
public class AuthorizationInputActivity extends Base2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AuthorizationInputActivity.this);
            }
        });

    }

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.et_code)
    private EditText etCode;

    @Event(value = {R.id.btn_confirm})
    private void confirm(View view) {
        String code = getCode();
        // Only the length is checked, so any text of six or more characters is submitted, whether
        // or not it is all digits. An empty field is stopped here, including the "" that getCode
        // returns when reading the field fails.
        if (code.length() < 6) {
            CommonUtils.showToastTipsCenter(this, "请输入6位数字授权码");
            return;
        }
        // The login name is read from SPUtils under "loginname" and is "" when none is stored.
        // Nothing is returned here; the result arrives as a type 158 event handled in requestData.
        AliFunction.setAuthorization(this, code, (String) SPUtils.get(this, "loginname", ""));
    }

    private String getCode() {
        try {
            // Any exception while reading the field is swallowed and "" is returned, so confirm
            // always gets a non-null string.
            return etCode.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        try {
            // Events of any other type are ignored by this screen.
            if (messageEvent.getEventType() == 158) {//授权
                if (messageEvent.getCode() != 0) {
                    // On failure the message is assumed to be a String, and it is shown as is.
                    String error = (String) messageEvent.getMessage();
                    showToast(error);
                } else {
                    showToast(getResources().getString(R.string.http_auth_success));
                    JumpUtils.goMyTop(AuthorizationInputActivity.this);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showToast(String text) {
        CommonUtils.showToastTipsCenter(AuthorizationInputActivity.this, text);
    }
}
