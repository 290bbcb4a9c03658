/*
 * Lists the account's beds and passes the user's choices to AllBedPresenter, which gets the
 * activity as both context and view. showBind, showBindOrUnbind and showDelete take a row position
 * and hand it to the presenter. showBindDialog, showUnBindDialog and showDeleteDialog take a
 * device id, and they call selectBed, unSelectBed or deleteBed only after the user confirms.
 * Server answers come in as MessageEvents through requestData and also go to the presenter.
 * refreshList is where new beds enter the adapter.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.adapter.v2.AllBedAdapter;
import com.belririo.jd_smartbed.presenter.AllBedPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AllBedView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 已有床: the beds of the account, with AllBedPresenter: bind (use) or unbind a bed, delete it, open
 * its detail. A bed chosen for use goes on to its type (flag 2) and name.
 */
@ContentView(R.layout.activity_all_bed)
public class AllBedActivity extends Base2Activity implements AllBedView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.rv_beds)
    private RecyclerView rv;
    /**
     * Starts with an empty JSONArray. refreshList replaces the beds as a whole.
     */
    private AllBedAdapter adapter;
    private KProgressHUD hud;
    private AllBedPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AllBedActivity.this);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list is empty until refreshList is called.
        adapter = new AllBedAdapter(this, new JSONArray(), this);
        rv.setAdapter(adapter);
        // Created after the adapter, so any refreshList the presenter triggers finds the adapter
        // in place.
        mPresenter = new AllBedPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the screen, for example after the type
        // or detail screen opened from here closes.
        mPresenter.onResume();
    }

    @Override
    public void refreshList(JSONArray beds) {
        adapter.setBeds(beds);
        // notifyDataSetChanged redraws every row, because the whole array may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBindDialog(String deviceId) {
        // Nothing is sent until the user confirms. The lambda keeps deviceId for selectBed.
        AlertDialogUtils.showInfoDialog(this, "确认绑定该床吗？", "确定", false, () -> mPresenter.selectBed(deviceId));
    }

    @Override
    public void showBind(int position) {
        // Only the row position is known here. The presenter turns it into a bed.
        mPresenter.showBind(position);
    }

    @Override
    public void showUnBindDialog(String deviceId) {
        AlertDialogUtils.showInfoDialog(this, "确认解除绑定吗？", "确定", false, () -> mPresenter.unSelectBed(deviceId));
    }

    @Override
    public void showBindOrUnbind(int position) {
        mPresenter.showBindOrUnbind(position);
    }

    @Override
    public void showDeleteDialog(String deviceId) {
        AlertDialogUtils.showInfoDialog(this, "确认删除该床吗？", "确定", false, () -> mPresenter.deleteBed(deviceId));
    }

    @Override
    public void showDelete(int position) {
        mPresenter.showDelete(position);
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        // The message asks the user to log in again. On confirm, clearSP runs before goLogin, so
        // the login screen opens after the stored data is cleared.
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(AllBedActivity.this);
                JumpUtils.goLogin(AllBedActivity.this);
            }
        });
    }

    @Override
    public void showLoading() {
        try {
            // Each call builds a new HUD and keeps only the newest in hud. dismissLoading
            // therefore closes only the last one shown.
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
            // Before any showLoading, hud is null. The catch takes that exception, like any other
            // failure of the dismiss.
            hud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter hands on the chosen bed's info, its real type and its set type; the type screen
     * confirms the type for that bed (flag 2) and goes on to its name.
     */
    @Override
    public void forwardSelectBedType(String bedType, int bedId, int position) {
        // Flag 2 tells BedTypeActivity that this bed was chosen for use, so after the type is
        // confirmed it goes on to the bed's name. bedType, bedId and position are passed through
        // unchanged.
        JumpUtils.goBedTypeSelect(this, bedType, bedId, position, 2);
    }

    @Override
    public void showDetail(String bedId) {
        // The bed id travels as a string, with the constant 3 as the last argument.
        JumpUtils.goDetailBed(this, bedId, 3);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the presenter may update the
        // views directly.
        mPresenter.requestData(event);
    }
}
