/*
 * Device search page that acts as the NewBedView for a SearchPresenter. The presenter is created
 * in onCreate with the "password" extra, and the activity forwards lifecycle calls and EventBus
 * MessageEvents to it. The presenter reports back through the view methods: loading spinner,
 * toasts, token-expiry and timeout dialogs, the list of found beds, or a jump to bed-type
 * selection. The RecyclerView starts empty and is filled only by refreshNewBedList. The title and
 * two views switch between a searching state and a new-beds state.
 */
package com.belririo.jd_smartbed.activity.v2.config;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.adapter.v2.SearchAdapter;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.SearchPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.NewBedView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索设备页
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends Base2Activity implements NewBedView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;


    private SearchAdapter adapter;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * Null until the first showLoading, which builds a new HUD each time and replaces this
     * reference; calls made before then throw inside the try blocks and are only logged.
     */
    private KProgressHUD hud;

    @ViewInject(R.id.cl_bed_white)
    private ConstraintLayout clBed;

    @ViewInject(R.id.iv_final_ctrl)
    private ImageView finalCtrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SearchActivity.this);
            }
        });
        // Created here because onResume, which always runs after onCreate, calls into it; the
        // third argument is null if the launcher set no "password" extra.
        mPresenter = new SearchPresenter(this, this, getIntent().getStringExtra("password"));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // Starts with an empty JSONArray so the list shows nothing until refreshNewBedList
        // supplies beds.
        adapter = new SearchAdapter(this, new JSONArray(), this);
        rv.setAdapter(adapter);
    }

    @ViewInject(R.id.rv_beds)
    private RecyclerView rv;

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }


    private SearchPresenter mPresenter;


    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
        // Search work in the presenter is halted whenever the page leaves the foreground, and any
        // spinner is dismissed first.
        mPresenter.stopEasyLink(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A showing spinner is dismissed first; otherwise the page closes. Both branches still
        // fall through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (hud.isShowing()) {
                    dismissLoading();
                } else {
                    JumpUtils.closeSelf(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTips(this, msg);
    }

    @Override
    public void showLoading() {
        try {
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
    public void cancelTimer() {
        try {
            // The presenter's timer is cancelled 100 ms later, not at once. new Handler() binds to
            // the calling thread's Looper and throws on a thread without one, which the catch only
            // logs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.cancelTimer();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Stored preferences are cleared before going to login, so the expired session is
                // not reused.
                CommonUtils.clearSP(SearchActivity.this);
                JumpUtils.goLogin(SearchActivity.this);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }

    @Override
    public void showBind(JSONObject data) {
        mPresenter.showBind(data);
    }


    @Override
    public void setToolbarTitle(boolean isNewBeds) {
        // true shows the new-beds title and bed container and hides finalCtrl; false does the
        // reverse. INVISIBLE keeps each hidden view's layout space.
        tvTitle.setText(getResources().getString(isNewBeds ? R.string.all_new_beds : R.string.search));
        if (isNewBeds) {
            finalCtrl.setVisibility(View.INVISIBLE);
            clBed.setVisibility(View.VISIBLE);
        } else {
            finalCtrl.setVisibility(View.VISIBLE);
            clBed.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshNewBedList(JSONArray data) {
        try {
            finalCtrl.setVisibility(View.INVISIBLE);
            clBed.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.all_new_beds));
            adapter.setBeds(data);
            // runOnUiThread runs the notify right away on the UI thread or posts it there from any
            // other thread, so the adapter is refreshed on the UI thread whichever thread calls.
            runOnUiThread(() -> adapter.notifyDataSetChanged());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOutTimeDialog() {
        AlertDialogUtils.showInfoDialog2(this, getResources().getString(R.string.search_timeout), getResources().getString(R.string.search_timeout_tip), getResources().getString(R.string.i_know_it), new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Confirming the timeout dialog leaves through JumpUtils.clearToConnectOne.
                JumpUtils.clearToConnectOne(SearchActivity.this);
            }
        });
    }

    @Override
    public void forwardSelectBedType(String mac, int selectBack, int selectHead) {
        // The MAC and both selection values go through unchanged, with a fixed 0 as the last
        // argument.
        JumpUtils.goBedTypeSelect(SearchActivity.this, mac, selectBack, selectHead, 0);
    }
}
