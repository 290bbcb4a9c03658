package com.belririo.jd_smartbed.activity.v2.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.AlarmDetailPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmDetailView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 闹钟详情: the time and the days it repeats on (1 = Sunday ... 7 = Saturday); tv_save adds or
 * updates the alarm, tv_delete deletes it. The intent's "isEdit" and "alarm" (JSON: id, type,
 * hour, minute, day_of_week) say which alarm is edited.
 */
@ContentView(R.layout.activity_alarm_detail)
public class AlarmDetailActivity extends Base2Activity implements AlarmDetailView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.np_hour)
    private NumberPicker npHour;
    @ViewInject(R.id.np_minute)
    private NumberPicker npMinute;
    @ViewInject(R.id.tv_delete)
    private TextView tvDelete;
    @ViewInject(R.id.tv_sunday)
    private TextView tvSunday;
    @ViewInject(R.id.tv_monday)
    private TextView tvMonday;
    @ViewInject(R.id.tv_tuesday)
    private TextView tvTuesday;
    @ViewInject(R.id.tv_wednesday)
    private TextView tvWednesday;
    @ViewInject(R.id.tv_thursday)
    private TextView tvThursday;
    @ViewInject(R.id.tv_friday)
    private TextView tvFriday;
    @ViewInject(R.id.tv_saturday)
    private TextView tvSaturday;

    private AlarmDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AlarmDetailActivity.this);
            }
        });
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        mPresenter = new AlarmDetailPresenter(this, this);
        npHour.setOnValueChangedListener((picker, oldVal, newVal) -> mPresenter.showTime());
        npMinute.setOnValueChangedListener((picker, oldVal, newVal) -> mPresenter.showTime());
        mPresenter.onResume(getIntent());
    }

    @Event({R.id.tv_sunday, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday})
    private void day(View view) {
        mPresenter.checkSelected(dayOf(view.getId()), view);
    }

    @Event(R.id.tv_save)
    private void save(View view) {
        showLoadingDialog("");
        mPresenter.addTask2(getHour(), getMinute());
    }

    @Event(R.id.tv_delete)
    private void delete(View view) {
        AlertDialogUtils.showChooseDialog(this, "确定删除这个闹钟吗？", "删除", "取消", () -> {
            showLoadingDialog("");
            mPresenter.deleteAlarm();
        }, () -> {
        });
    }

    private int dayOf(int id) {
        switch (id) {
            case R.id.tv_sunday:
                return 1;
            case R.id.tv_monday:
                return 2;
            case R.id.tv_tuesday:
                return 3;
            case R.id.tv_wednesday:
                return 4;
            case R.id.tv_thursday:
                return 5;
            case R.id.tv_friday:
                return 6;
            case R.id.tv_saturday:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public void requestData(MessageEvent event) {
        super.requestData(event);
        mPresenter.requestData(event);
    }

    @Override
    public int getHour() {
        return npHour.getValue();
    }

    @Override
    public int getMinute() {
        return npMinute.getValue();
    }

    @Override
    public void showTime(int hour, int minute) {
        npHour.setValue(hour);
        npMinute.setValue(minute);
        showTime(String.format("%02d:%02d", hour, minute));
    }

    /**
     * The presenter hands the edited alarm's hour and minute here.
     */
    @Override
    public void setTime(int position, int time) {
        showTime(position, time);
    }

    @Override
    public void selectDay(int position) {
        TextView[] days = {tvSunday, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday};
        if (position >= 1 && position <= 7) {
            days[position - 1].setSelected(true);
        }
    }

    @Override
    public void setSelected(View view, boolean status) {
        view.setSelected(status);
    }

    @Override
    public void clearLoadStatus() {
        dismissLoadingDialog();
    }

    @Override
    public void submitStatus(boolean status) {
        dismissLoadingDialog();
        if (!status) {
            showErrorToast("保存失败");
        }
    }

    @Override
    public void setDeleteVisi(boolean status) {
        tvDelete.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishActivity() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showErrorToast(String msg) {
        dismissLoadingDialog();
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showSuccessToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", () -> {
            mPresenter.clearSP();
            JumpUtils.goLogin(AlarmDetailActivity.this);
        });
    }

    @Override
    public void showTime(String time) {
        tvTime.setText(time);
    }
}
