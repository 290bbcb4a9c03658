/*
 * Shows the account a bed was shared with and the bed's type, both read from the device_auth JSON
 * in the intent. It also lets the sharer cancel that authorization. The cancel goes out through
 * AliFunction.cancelAuth after a confirmation dialog. Its answer is expected as a MessageEvent of
 * type 191: code 0 shows a toast and closes the screen, and any other code shows the event's
 * message.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 授权详情: a bed this account has shared (the intent's device_auth: the authorization as
 * BedDetailPresenter has it, apply_account, reply_account, device_id, and the bed's type), and
 * cancelling it.
 */
@ContentView(R.layout.activity_authorization_detail)
public class AuthorizationDetailActivity extends Base2Activity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_reply)
    private TextView tvReply;
    @ViewInject(R.id.tv_bed_type)
    private TextView tvBedType;
    /**
     * Parsed once in onCreate. The cancel dialog later reads apply_account, reply_account and
     * device_id from it.
     */
    private JSONObject auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AuthorizationDetailActivity.this);
            }
        });
        // A missing extra or field is caught here. Because the fields are read in order, a missing
        // type still leaves the reply_account text set, and only the type line keeps its layout
        // text.
        try {
            auth = new JSONObject(getIntent().getStringExtra("device_auth"));
            tvReply.setText(String.format(getResources().getString(R.string.auth_to), auth.getString("reply_account")));
            tvBedType.setText(String.format(getResources().getString(R.string.bed_type_input), auth.getString("type")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.bt_cancel)
    private void cancel(View view) {
        AlertDialogUtils.showInfoDialog(this, "确认取消授权吗？", "确定", false, () -> {
            try {
                // The three fields are read when the user confirms, not when the dialog opens.
                AliFunction.cancelAuth(this, auth.getString("apply_account"), auth.getString("reply_account"), auth.getString("device_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // Only events of type 191 are handled. All others are ignored.
        if (event.getEventType() == 191) {
            if (event.getCode() == 0) {
                CommonUtils.showToastTipsCenter(this, "已取消授权");
                JumpUtils.closeSelf(this);
            } else {
                // For a non-zero code the message is cast to String and shown, and the screen
                // stays open so the user can try again.
                CommonUtils.showToastTipsCenter(this, (String) event.getMessage());
            }
        }
    }
}
