/*
 * Shows the four anti-snore levels and lets the user choose one and save it through
 * SnorePresenter. Each time the screen resumes it fetches the user's current config with index 0
 * and highlights the stored level, or nothing when snore_level_first is 0. Pressing next sends
 * user_id and snore_level to modifyAntiLevel. On success it refetches with index 1, and that
 * callback marks first setup done and opens SnoreSleepActivity. oldLevel holds the level confirmed
 * by the server and newLevel holds the level picked on screen.
 */
package com.belririo.jd_smartbed.activity.v3.snore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v3.SnorePresenter;
import com.belririo.jd_smartbed.sql.AntiSnoreInfo;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v3.SnoreView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_snore_set_one)
public class SnoreSetOneActivity extends Base2Activity implements SnoreView {
    @ViewInject(R.id.btNext)
    Button btNext;
    @ViewInject(R.id.fake_status_bar)
    View mFakeStatusBar;
    RelativeLayout base_top_bar;
    @ViewInject(R.id.tvVeryHigh)
    TextView tvVeryHigh;
    @ViewInject(R.id.tvHigh)
    TextView tvHigh;
    @ViewInject(R.id.tvMiddle)
    TextView tvMiddle;
    @ViewInject(R.id.ivBack)
    ImageView ivBack;
    @ViewInject(R.id.tvTitle)
    TextView tvTitle;
    @ViewInject(R.id.tvLow)
    TextView tvLow;
    SnorePresenter mPresenter;
    AntiSnoreInfo bean;

    /**
     * Level last confirmed by the server, 0 when none; set from the load callback or after a
     * successful save.
     */
    private int oldLevel = 0;
    /**
     * Level currently picked on screen, 1 to 4, or 0 when nothing is picked; this is what btNext
     * submits.
     */
    private int newLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();

        initView();
        initData();
    }

    private void initData() {
        // Created in onCreate, and onResume always runs after onCreate, so initAntiInfo in
        // onResume finds the presenter set.
        mPresenter = new SnorePresenter(this, this);
    }

    private void initView() {

        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setBackgroundResource(R.mipmap.icon_close_black);
        tvTitle.setText("睡眠设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume resets the screen to the server's level, so an unsaved pick
        // is dropped when the user leaves and returns.
        initAntiInfo(0);
    }

    /**
     * Level codes follow the labels: tvLow 1, tvMiddle 2, tvHigh 3, tvVeryHigh 4.
     */
    @Event({R.id.tvLow, R.id.tvMiddle, R.id.tvHigh, R.id.tvVeryHigh, R.id.btNext, R.id.ivBack})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btNext:
                updateSnoreSetting(newLevel);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHigh:
                setSelectedLevel(3);
                break;
            case R.id.tvLow:
                setSelectedLevel(1);
                break;
            case R.id.tvMiddle:
                setSelectedLevel(2);
                break;
            case R.id.tvVeryHigh:
                setSelectedLevel(4);
                break;
            default:
                break;
        }
    }


    private void updateSnoreSetting(int snore_level) {
        // Rejects 0, meaning nothing picked, and any value outside 1 to 4, so no request is sent;
        // showAntiLevel also disables btNext for 0.
        if (snore_level < 1 || snore_level > 4) {
            return;

        }
        Map<String, Object> map = new HashMap<>();
        // The stored userid is cast to int with -1 as the default when absent, so the stored value
        // must be an Integer.
        map.put("user_id", (int) SPUtils.get(context, "userid", -1));
        map.put("snore_level", snore_level);
        mPresenter.modifyAntiLevel(map);

    }


    @Override
    public void receiveEvent(MessageEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData2(MessageEvent event) {


    }

    /**
     * Only records and shows the pick locally; nothing reaches the server until btNext is pressed.
     */
    private void setSelectedLevel(int snore_level) {
        newLevel = snore_level;
        showAntiLevel(snore_level);


    }

    private void showAntiLevel(int snore_level) {
        try {
            // Posting to the UI thread lets presenter callbacks call this from any thread. Levels
            // 1 to 4 select exactly one label and enable btNext; any other value clears all four
            // and disables it.
            runOnUiThread(() -> {
                switch (snore_level) {
                    case 1:
                        tvLow.setSelected(true);
                        tvMiddle.setSelected(false);
                        tvHigh.setSelected(false);
                        tvVeryHigh.setSelected(false);
                        btNext.setEnabled(true);
                        break;
                    case 2:
                        tvLow.setSelected(false);
                        tvMiddle.setSelected(true);
                        tvHigh.setSelected(false);
                        tvVeryHigh.setSelected(false);
                        btNext.setEnabled(true);
                        break;
                    case 3:
                        tvLow.setSelected(false);
                        tvMiddle.setSelected(false);
                        tvHigh.setSelected(true);
                        tvVeryHigh.setSelected(false);
                        btNext.setEnabled(true);
                        break;

                    case 4:
                        tvLow.setSelected(false);
                        tvMiddle.setSelected(false);
                        tvHigh.setSelected(false);
                        tvVeryHigh.setSelected(true);
                        btNext.setEnabled(true);
                        break;

                    default:
                        tvLow.setSelected(false);
                        tvMiddle.setSelected(false);
                        tvHigh.setSelected(false);
                        tvVeryHigh.setSelected(false);
                        btNext.setEnabled(false);
                        break;
                }
                // The selected state follows snore_level != 0 separately from the enabled flag set
                // in the switch above.
                btNext.setSelected(snore_level != 0);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getSnoreInfoFailure(String message) {
        toast(message);
        // On failure the screen falls back to level 0: no label selected and btNext disabled.
        oldLevel = 0;
        showAntiLevel(oldLevel);
        newLevel = oldLevel;
    }

    @Override
    public void getSnoreInfoSuccess(int index, String currentResponse) {
        AntiSnoreInfo info = JsonHelp.json2Bean(currentResponse, AntiSnoreInfo.class);
        // Caches the parsed config back to JSON under "anti_info".
        SPUtils.put(context, "anti_info", JsonHelp.toJson(info));
        // Index 0 comes from onResume and only refreshes the display; index 1 comes after a
        // successful save and moves on.
        if (index == 0) {
            // A snore_level_first of 0 is shown as no choice yet. For example, snore_level 3 with
            // snore_level_first 0 highlights nothing and leaves btNext disabled.
            if (info.snore_level_first == 0) {
                oldLevel = 0;
            } else {
                oldLevel = info.snore_level;
            }
            showAntiLevel(oldLevel);
            newLevel = oldLevel;
        } else {
            // Records that first setup is done before leaving for SnoreSleepActivity with
            // FLAG_ACTIVITY_CLEAR_TOP and closing this screen.
            SPUtils.put(context, "anti_first", false);
            Intent intent = new Intent();
            intent.setClass(context, SnoreSleepActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            finish();
        }
    }

    @Override
    public void modifyAntiLevelSuccess() {
        // Accepts the submitted level locally, then reloads with index 1, which leads to the
        // navigation branch of getSnoreInfoSuccess.
        oldLevel = newLevel;
        initAntiInfo(1);
    }

    /**
     * The two calls, 0 from onResume and 1 after a save, match the two branches of
     * getSnoreInfoSuccess.
     */
    private void initAntiInfo(int index) {
        mPresenter.getAntiSnoreConfByUserId(index, (int) SPUtils.get(context, "userid", -1));
    }

    @Override
    public void modifyAntiLevelFailure(String message) {
        toast(message);
    }
}
