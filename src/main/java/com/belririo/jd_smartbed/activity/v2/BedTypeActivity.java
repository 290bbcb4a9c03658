/*
 * Lets the user pick one bed type from a list and confirm it. SelectBedTypePresenter gets the
 * whole intent, flag included, along with the activity as context and view. The presenter steers
 * the screen through SelectBedTypeView: setBedTypes fills the list, setBestBed marks one row,
 * setSelectType marks the chosen type, setListTurnToSelect scrolls and setConfrimMsg labels the
 * button. A row tap reports only its position, and the confirm button calls modifyBedType. What
 * follows (finishSelf, forwardBedCtrl or forwardSetBedName) is the presenter's call.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.adapter.v2.BedTypeAdapter;
import com.belririo.jd_smartbed.presenter.v2.SelectBedTypePresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.SelectBedTypeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择床型: the bed types from the server, with SelectBedTypePresenter. The intent's flag says what
 * follows (0 a new bed, 2 a bed chosen for use: on to its name; 1 from the bed detail: back there).
 */
@ContentView(R.layout.activity_bed_type)
public class BedTypeActivity extends Base2Activity implements SelectBedTypeView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.lv_types)
    private ListView lvTypes;
    @ViewInject(R.id.bt_confirm)
    private TextView btConfirm;
    /**
     * Holds the types, the marked row and the chosen type. Each setter below changes one of these
     * and redraws the whole list.
     */
    private BedTypeAdapter adapter;
    private KProgressHUD hud;
    private SelectBedTypePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(BedTypeActivity.this);
            }
        });
        adapter = new BedTypeAdapter(this, new JSONArray(), this);
        lvTypes.setAdapter(adapter);
        // Set before mPresenter exists. This works because taps can only arrive after onCreate
        // returns, and by then the presenter is assigned.
        lvTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.selectType(position);
            }
        });
        // The full intent goes over, so the presenter reads the flag and bed info itself.
        mPresenter = new SelectBedTypePresenter(this, this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen.
        mPresenter.onResume();
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        // The chosen type lives in the presenter. The button only asks it to save.
        mPresenter.modifyBedType();
    }

    @Override
    public void showLoading() {
        try {
            // Each call builds a new HUD and keeps only the newest, so dismissLoading closes only
            // the last one shown.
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
            // Before any showLoading, hud is null. The catch takes that exception.
            hud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(BedTypeActivity.this);
                JumpUtils.goLogin(BedTypeActivity.this);
            }
        });
    }

    @Override
    public void setBedTypes(JSONArray defaultBedArray) {
        adapter.setTypes(defaultBedArray);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBestBed(int i) {
        // i is a row index into the current list. A later setBedTypes may put another type at that
        // index, and the mark moves with it.
        adapter.setSpecial(i);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListTurnToSelect(int position) {
        // setSelection scrolls the row into view. It does not mark it chosen; setSelectType does
        // that.
        lvTypes.setSelection(position);
    }

    @Override
    public void setConfrimMsg(String s) {
        // The presenter decides the button's wording. The click handler stays modifyBedType either
        // way.
        btConfirm.setText(s);
    }

    @Override
    public void setSelectType(String s) {
        adapter.setSelect(s);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishSelf() {
        // Returns to the screen that opened this one, for example the bed detail under flag 1.
        JumpUtils.closeSelf(this);
    }

    @Override
    public void forwardBedCtrl() {
        // Leaves for the screen goMyTop opens. This screen is not closed here.
        JumpUtils.goMyTop(this);
    }

    /**
     * The presenter passes the flag (0 or 2) and the bed info it got back.
     */
    @Override
    public void forwardSetBedName(int bedId, String uuid) {
        // bedId and uuid go on unchanged to the name screen. No flag is passed on.
        JumpUtils.goSetBedName(this, bedId, uuid);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // Every MessageEvent goes to the presenter on the main thread. This is how server answers
        // reach it.
        mPresenter.requestData(event);
    }
}
