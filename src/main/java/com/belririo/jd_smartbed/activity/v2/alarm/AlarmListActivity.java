/*
 * Lists the user's alarms in a ListView backed by the inner AlarmAdapter, whose JSONArray the
 * presenter replaces through refreshAlarms. Row taps, long presses and switch changes each pass
 * the row's JSON object, or its position and id, to AlarmListPresenter. The presenter answers
 * through the view methods here, opening the detail screen, the delete dialog, toasts or the
 * relogin dialog. Replies to its requests reach requestData, which lets the base activity see them
 * first.
 */
package com.belririo.jd_smartbed.activity.v2.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.AlarmListPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmView;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 闹钟列表: the user's alarms from the server; a tap edits one, a long press deletes it, its switch
 * turns it on or off, tv_add adds one (AlarmDetailActivity_5).
 */
@ContentView(R.layout.activity_alarm_list)
public class AlarmListActivity extends Base2Activity implements AlarmView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.lv_alarms)
    private ListView lvAlarms;

    /**
     * Both are set in onCreate before the list can call back.
     */
    private AlarmListPresenter mPresenter;
    private AlarmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AlarmListActivity.this);
            }
        });
        mPresenter = new AlarmListPresenter(this, this);
        adapter = new AlarmAdapter();
        lvAlarms.setAdapter(adapter);
        // A tap goes to the presenter through forwardEdit, not straight to the detail screen;
        // forwardEditActivity is the call that opens it.
        lvAlarms.setOnItemClickListener((parent, view, position, id) -> forwardEdit(adapter.getItem(position)));
        lvAlarms.setOnItemLongClickListener((parent, view, position, id) -> {
            // The alarm's id is read with optInt, so an object without one gives 0; returning true
            // consumes the press, so no tap follows it.
            mPresenter.deleteAlarm(position, adapter.getItem(position).optInt("id"));
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the list, including after the detail screen closes, is passed to the
        // presenter.
        mPresenter.onResume();
    }

    @Event(R.id.tv_add)
    private void add(View view) {
        // isEdit false with no "alarm" extra opens the detail screen for a new alarm.
        startActivity(new Intent(this, AlarmDetailActivity_5.class).putExtra("isEdit", false));
    }

    @Override
    public void requestData(MessageEvent event) {
        super.requestData(event);
        mPresenter.requestData(event);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void forwardEdit(JSONObject jsonObject) {
        mPresenter.editTask(jsonObject);
    }

    @Override
    public void forwardEditActivity(String id) {
        Intent intent = new Intent(this, AlarmDetailActivity_5.class);
        intent.putExtra("isEdit", true);
        // The string the presenter supplies is passed on unchanged.
        intent.putExtra("alarm", id);
        startActivity(intent);
    }

    @Override
    public void showDeleteDialog(int position, int id) {
        // The delete button calls confrimDeleteAlarm with 0 and the cancel button with 1, both for
        // the same row position.
        AlertDialogUtils.showChooseDialog(this, "确定删除这个闹钟吗？", "删除", "取消",
                () -> mPresenter.confrimDeleteAlarm(position, 0),
                () -> mPresenter.confrimDeleteAlarm(position, 1));
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", () -> {
            CommonUtils.clearSP(AlarmListActivity.this);
            JumpUtils.goLogin(AlarmListActivity.this);
        });
    }

    @Override
    public void refreshAlarms(JSONArray array) {
        // The whole array is replaced, not merged; notifyDataSetChanged redraws the visible rows
        // from it.
        adapter.alarms = array;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeOpenStatus(boolean isChecked, JSONObject alarm) {
        mPresenter.changeOpenStatus(isChecked, alarm);
    }

    /**
     * One row an alarm: its time and days from the cron "sec min hour dom month dow" (type 1
     * repeats on the days, 1 = Sunday), and is_use 0 for an alarm that is on.
     */
    private class AlarmAdapter extends BaseAdapter {
        /**
         * Indexed by day number minus one, so day 1 maps to 周日 and 7 to 周六.
         */
        private final String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        /**
         * Starts empty, so getCount is 0 before the first refreshAlarms.
         */
        private JSONArray alarms = new JSONArray();

        @Override
        public int getCount() {
            return alarms.length();
        }

        @Override
        public JSONObject getItem(int position) {
            // optJSONObject gives null for an index out of range or an entry that is not an
            // object.
            return alarms.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; otherwise a new one is inflated without attaching it to
            // the list.
            View view = convertView != null ? convertView : LayoutInflater.from(AlarmListActivity.this).inflate(R.layout.item_alarm, parent, false);
            JSONObject alarm = getItem(position);
            // The cron is split on runs of whitespace: "0 30 7 ? * 2,6" gives six parts, with the
            // hour at index 2, the minute at 1 and the days at 5, and shows 07:30.
            String[] cron = alarm.optString("cron").split("\\s+");
            StringBuilder days = new StringBuilder();
            if (alarm.optInt("type") == 1 && cron.length > 5) {
                // Each day must parse to an integer from 1 to 7. For "2,6" the repeat text becomes
                // "周一 周五", trimmed of its trailing space; with no days the single-repeat string
                // shows.
                for (String day : cron[5].split(",")) {
                    days.append(weeks[Integer.parseInt(day) - 1]).append(" ");
                }
            }
            ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(cron.length > 2
                    ? String.format("%02d:%02d", Integer.parseInt(cron[2]), Integer.parseInt(cron[1])) : "");
            ((TextView) view.findViewById(R.id.tv_alarm_repeat)).setText(days.length() > 0 ? days.toString().trim()
                    : getResources().getString(R.string.alarm_repeat_single));
            SwitchButton sbOpen = view.findViewById(R.id.sb_open);
            // The state is set without firing a listener, and the listener is attached only
            // afterwards, so binding or recycling a row never sends a change for it.
            sbOpen.setCheckedImmediatelyNoEvent(alarm.optInt("is_use") == 0);
            // The listener is replaced on every bind, so a recycled row reports the alarm it now
            // shows.
            sbOpen.setOnCheckedChangeListener((buttonView, isChecked) -> changeOpenStatus(isChecked, alarm));
            return view;
        }
    }
}
