/*
 * Shows one alarm's time in two NumberPickers and its cycle and ring mode as text, while
 * AlarmDetailPresenter_5 holds the alarm's state. onCreate sets the picker ranges, builds the
 * presenter and wires the pickers. It then resets cycle and mode to index 0 and only afterwards
 * gives the presenter the intent, so an edited alarm's values replace the defaults. The cycle and
 * mode rows ask the presenter, which opens the matching dialog here, and each dialog's choice goes
 * back to the presenter.
 */
package com.belririo.jd_smartbed.activity.v2.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.AlarmDetailPresenter_5;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmDetailView_5;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 闹钟详情 with a repeat cycle (single, every day, workdays, Monday to Saturday, custom days) and a
 * ring mode, each chosen in AlertDialogUtils' bottom dialogs. The intent's "isEdit" and "alarm" (JSON:
 * id, type, hour, minute, day_of_week, effect) say which alarm is edited.
 */
@ContentView(R.layout.activity_alarm_detail_5)
public class AlarmDetailActivity_5 extends Base2Activity implements AlarmDetailView_5 {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.np_hour)
    private NumberPicker npHour;
    @ViewInject(R.id.np_minute)
    private NumberPicker npMinute;
    @ViewInject(R.id.tv_cycle)
    private TextView tvCycle;
    @ViewInject(R.id.tv_mode)
    private TextView tvMode;
    @ViewInject(R.id.tv_delete)
    private TextView tvDelete;

    private AlarmDetailPresenter_5 mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AlarmDetailActivity_5.this);
            }
        });
        // Hours run 0 to 23 and minutes 0 to 59, so getHour and getMinute return values in these
        // ranges.
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        mPresenter = new AlarmDetailPresenter_5(this, this);
        // Any turn of either picker asks the presenter to refresh the shown time.
        npHour.setOnValueChangedListener((picker, oldVal, newVal) -> mPresenter.showTime());
        npMinute.setOnValueChangedListener((picker, oldVal, newVal) -> mPresenter.showTime());
        // The defaults come before onResume(getIntent()) so that, when editing, the intent's alarm
        // overrides them rather than being overwritten.
        mPresenter.setAlarmCycle(0);
        mPresenter.setAlarmMode(0);
        mPresenter.onResume(getIntent());
    }

    @Event(R.id.rl_cycle)
    private void cycle(View view) {
        mPresenter.changeCycle();
    }

    @Event(R.id.rl_mode)
    private void mode(View view) {
        mPresenter.changeMode();
    }

    @Event(R.id.tv_save)
    private void save(View view) {
        showLoadingDialog("");
        // The time saved is read from the pickers at this moment, not from tvTime.
        mPresenter.addTask2(getHour(), getMinute());
    }

    @Event(R.id.tv_delete)
    private void delete(View view) {
        showLoadingDialog("");
        // The loading dialog stays up until a callback such as finishActivity, showErrorToast,
        // submitStatus or clearLoadStatus closes it.
        mPresenter.deleteAlarm();
    }

    @Override
    public void requestData(MessageEvent event) {
        // The base activity sees the event first, then the presenter.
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
        // Updates both pickers and the label together; 7 and 5 become "07:05".
        showTime(String.format("%02d:%02d", hour, minute));
    }

    /**
     * The presenter hands the edited alarm's hour and minute here.
     */
    @Override
    public void setTime(int position, int time) {
        // position is taken as the hour and time as the minute.
        showTime(position, time);
    }

    /**
     * The days show in the cycle's text (setAlarmCycleText).
     */
    @Override
    public void selectDay(int position) {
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
        // Whatever the status, only the loading dialog is closed and the screen stays.
        dismissLoadingDialog();
    }

    @Override
    public void setDeleteVisi(boolean status) {
        tvDelete.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishActivity() {
        dismissLoadingDialog();
        // The loading dialog is closed before finishing, so it does not outlive the screen.
        finish();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showErrorToast(String msg) {
        dismissLoadingDialog();
        // Unlike showSuccessToast, the error toast also closes the loading dialog.
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showSuccessToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", () -> {
            // The presenter clears the stored preferences before the login screen opens.
            mPresenter.clearSP();
            JumpUtils.goLogin(AlarmDetailActivity_5.this);
        });
    }

    @Override
    public void showTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setAlarmCycleText(String text) {
        tvCycle.setText(text);
    }

    @Override
    public void setAlarmModeText(String text) {
        tvMode.setText(text);
    }

    @Override
    public void showCustomCycleDiaog(boolean[] checkWeeks) {
        // The dialog gets the current week flags and returns the picked ones to the array form of
        // setAlarmCycle.
        AlertDialogUtils.showCustomCycleDialog(this, checkWeeks, items -> mPresenter.setAlarmCycle(items));
    }

    @Override
    public void showChangeAlarmCycleDialog(int id) {
        // A preset comes back as one item, passed to the setAlarmCycle(boolean, item) overload.
        AlertDialogUtils.showDefaultCycleDialog(this, id, item -> mPresenter.setAlarmCycle(true, item));
    }

    @Override
    public void showChangeAlarmModeDialog(int id) {
        AlertDialogUtils.showDefaultModelDialog(this, id, item -> mPresenter.setAlarmMode(item));
    }
}
