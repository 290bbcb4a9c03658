/*
 * Shows one bed's id, name and type, while BedDetailPresenter holds the logic. The presenter is
 * built from the device_id and MODE extras and drives this screen through the BedDetailView
 * callbacks: filling text, toggling the unbind button, showing a progress HUD and opening other
 * screens. The name, type and auth rows pass operation codes 1, 2 and 3 to the presenter. Delete
 * and unbind run only after a confirmation dialog. Incoming events pass through Base2Activity's
 * handling before reaching the presenter.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.BedDetailPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.BedDetailView;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("all")
@ContentView(R.layout.activity_bed_detail)
public class BedDetailActivity extends Base2Activity implements BedDetailView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_bed_id)
    private TextView tvBedId;
    @ViewInject(R.id.tv_bed_name)
    private TextView tvBedName;
    @ViewInject(R.id.tv_bed_type)
    private TextView tvBedType;
    @ViewInject(R.id.bt_unselect)
    private Button btUnselect;
    /**
     * Replaced by a new HUD on each showLoading; dismissLoading closes only the latest one.
     */
    private KProgressHUD hud;

    BedDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(BedDetailActivity.this);
            }
        });
        // MODE defaults to -1 when absent, and device_id is null when absent.
        mPresenter = new BedDetailPresenter(this,
                this,
                getIntent().getStringExtra("device_id"),
                getIntent().getIntExtra("MODE", -1)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is notified on every resume, including the return from screens this
        // activity opens.
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Event(R.id.tv_delete)
    private void goDelete(View view){
        // unBind runs only from the dialog's confirm callback.
        AlertDialogUtils.showInfoDialog(this, "确认删除该床吗？", "确定", false, () -> mPresenter.unBind());
    }
    @Event(R.id.bt_unselect)
    private void goUnSelect(View view) {
        AlertDialogUtils.showInfoDialog(this, "确认解除绑定吗？", "确定", false, () -> mPresenter.unSelectBed());
    }

    @Event(R.id.ly_name)
    private void name(View view) {
        // The presenter maps code 1 (name), 2 (type) and 3 (auth) to the matching forward call
        // below.
        mPresenter.goOperate(1);
    }

    @Event(R.id.ly_type)
    private void goType(View view) {
        mPresenter.goOperate(2);
    }

    @Event(R.id.rl_auth)
    private void goAuth(View view) {
        mPresenter.goOperate(3);
    }


    @Override
    public void initNoBed() {
        tvBedId.setText("");
        tvBedName.setText("");
        tvBedType.setText("");
    }

    @Override
    public void setBedInfo(String deviceName, String ymboxCode, String typeStr) {
        // Each field is set in its own try, so a failure on one does not skip the others.
        try {
            tvBedId.setText(ymboxCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvBedName.setText(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvBedType.setText(typeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBedName(String name) {
        try {
            tvBedName.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setBedId(String ymboxCode) {
        try {
            tvBedId.setText(ymboxCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBedType(String typeStr) {
        try {
            tvBedType.setText(typeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void forwardOperate(Class<?> operateActivityClass) {
        JumpUtils.goOperta(this, operateActivityClass);
    }

    @Override
    public void forwardOperate(Class<?> operateActivityClass, String bed_id) {
        // This overload carries the bed id to the target screen; the one above opens the screen
        // without it.
        JumpUtils.goAuthOut(this, operateActivityClass, bed_id);

    }

    @Override
    public void forwardBedType(String brand_code, int SEED, int entrance) {
        // The last argument is always 1 from this screen.
        JumpUtils.goBedTypeSelect(this, brand_code, SEED, entrance, 1);
    }

    @Override
    public void goAuthDetail(String bed_id) {
        JumpUtils.goAuthDetail(this, bed_id);
    }

    @Override
    public void forwardSetBedName(JSONObject bed, int m) {
        // The bed object is passed on as its JSON string.
        JumpUtils.goSetBedName(this, m, bed.toString());
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showWarmDialog5(this, "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Stored preferences are cleared before the login screen opens.
                CommonUtils.clearSP(BedDetailActivity.this);
                JumpUtils.goLogin(BedDetailActivity.this);
            }
        });
    }

    @Override
    public void showLoading() {
        try {
            // Calling dismissLoading before any showLoading hits a null hud; the catch there logs
            // it.
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("等待..");
            hud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            hud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUnSelectStatus(boolean isSelf) {
        // INVISIBLE keeps the button's layout space, so the screen does not shift.
        btUnselect.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void goAllBed() {
        JumpUtils.goAllBedCloseSelf(this);
    }

    @Override
    public void closeSelf() {
        JumpUtils.closeSelf(this);
    }

    @Override
    public void requestData(MessageEvent event) {
        // EventBus calls the base class's @Subscribe method, which dispatches to this override.
        // super runs first, so receiveEvent and the splash-tip handling happen before the
        // presenter sees the event.
        super.requestData(event);
        mPresenter.requestData(event);
    }
}
