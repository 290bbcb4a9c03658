/*
 * Lets the user change their nickname. updateName checks the input and sends it together with the
 * stored login name, and requestData passes replies of event type 169 to disposeModifyUser. A
 * successful reply is cached as "user_info" and closes the screen, while a failed one shows the
 * server message.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.UserNickSetView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class UserNickSetPresenter {
    private Context context;
    private UserNickSetView iView;
    String nick = "昵称";

    public UserNickSetPresenter(Context context, UserNickSetView iView, String nick) {
        this.context = context;
        this.iView = iView;
        this.nick = nick;
    }

    public void onResume() {
        iView.setOldNick(nick);
    }

    public void updateName(String name) {
        // StringUtils.isEmpty rejects both null and empty input. The 12 limit is measured with
        // CommonUtils.realLength rather than String.length.
        if (StringUtils.isEmpty(name)) {
            iView.showToast("请输入昵称");
        } else if (CommonUtils.realLength(name) > 12) {
            iView.showToast(context.getResources().getString(R.string.nick_name_hint));
        } else {
            AliFunction.momdifyUserNick(context, (String) SPUtils.get(context, "loginname", ""), name);
        }
    }

    public void requestData(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 169) {
            disposeModifyUser(messageEvent);
        }
    }

    private void disposeModifyUser(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 0) {
            try {
                // 只保存可解析的用户信息
                new JSONObject((String) messageEvent.getMessage());
                SPUtils.put(context, "user_info", (String) messageEvent.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            iView.finishSelf();
        } else {
            iView.showToast((String) messageEvent.getMessage());
        }
    }
}
