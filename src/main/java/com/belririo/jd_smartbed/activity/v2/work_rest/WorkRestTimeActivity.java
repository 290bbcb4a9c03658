/*
 * Edits a sleep and wake schedule: a circular picker sets the two times, seven day labels toggle
 * weekdays, and a switch turns the schedule on or off. The activity acts as a passive view: each
 * user action goes to WorkRestTimePresenter, which answers through the WorkRestTimeView callbacks
 * to set text, selection, colours and dialogs. Times travel as "HH:mm" strings read back from the
 * sleepTime and wakeTime labels, so those labels hold the state that is compared and saved. Back
 * navigation, from the toolbar or the hardware key, closes the screen only when the presenter
 * reports no unsaved change.
 */
package com.belririo.jd_smartbed.activity.v2.work_rest;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.v2.WorkRestTimePresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.WorkRestTimeView;
import com.kyesun.ly.CircleTimePicker.callback.OnCirclePickerTimeChangedListener;
import com.kyesun.ly.CircleTimePicker.widget.CirclePicker;
import com.kyleduo.switchbutton.SwitchButton;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from xUtils' ContentView annotation; onCreate uses toolbar right after
 * super.onCreate, so the ViewInject fields must already be bound by then.
 */
@ContentView(R.layout.activity_work_rest_time)
public class WorkRestTimeActivity extends Base2Activity implements WorkRestTimeView{

    /**
     * Created in onCreate; every listener and view callback below dereferences it.
     */
    WorkRestTimePresenter mPresenter;
    @ViewInject(R.id.sb_rest)
    private SwitchButton sbRest;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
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
    @ViewInject(R.id.tv_during_hour)
    private TextView tvDuringHour;
    @ViewInject(R.id.tv_during_minute)
    private TextView tvDuringMinute;
    @ViewInject(R.id.wake_time)
    private TextView wakeTime;
    @ViewInject(R.id.sleep_time)
    private TextView sleepTime;
    /**
     * Its listeners report positions on a 0 to 720 scale covering 24 hours, so one unit is two
     * minutes.
     */
    @ViewInject(R.id.timer)
    private CirclePicker timer;
    @ViewInject(R.id.tb_example)
    private Toolbar tbExample;
    @ViewInject(R.id.iv_day)
    private ImageView ivDay;
    @ViewInject(R.id.iv_night)
    private ImageView ivNight;
    @ViewInject(R.id.iv_timer_bg)
    private ImageView ivTimerBg;
    /**
     * Made visible only while the schedule is switched off; its click handler then shows the "turn
     * the switch on first" tip.
     */
    @ViewInject(R.id.ll_empty)
    private LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        // When the presenter reports a change, the screen stays open and closing is left to the
        // presenter; any exception is swallowed, which also leaves the screen open.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!mPresenter.hadChangedMsg(sleepTime.getText().toString(),wakeTime.getText().toString(),sbRest.isChecked())){
                        JumpUtils.closeSelf(WorkRestTimeActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            StatusBarUtil.setTranslucentForImageView(WorkRestTimeActivity.this, 0, tbExample);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before initButton, iniListener and initSwtichButton, because their listeners call
        // it. The toolbar listener above is registered earlier, but it only reads mPresenter when
        // clicked.
        mPresenter = new WorkRestTimePresenter(this,this);

        initButton();
        iniListener();
        initSwtichButton();
    }

    private void initSwtichButton() {
        sbRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle, including one caused by setSwitchSelected, is forwarded so the
                // presenter can restyle the screen through setTimerVisible.
                mPresenter.changeRest(isChecked);
            }
        });
    }

    private void iniListener() {
        timer.setOnTimerChangeListener(new OnCirclePickerTimeChangedListener() {
            @Override
            public void startTimeChanged(float start, float end) {
                Log.e("+startTimeChanged",""+start);
                // Example: start 405.7 gives 405.7 % 720 = 405.7, times 2 = 811.4, truncated to
                // 811 minutes, hour 13, minute 31, "13:31"; start 720 wraps to "00:00". Single
                // digits get a leading zero.
                int minutes = (int)((start % 720) * 2);  //一圈是720度把他转换成分钟
                int hour = minutes / 60;
                int minute = minutes % 60;
                String str = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                sleepTime.setText(str);
                // Dragging the start handle updates only the sleep time; the end handle updates
                // only the wake time.
                mPresenter.setSleepTime(str);
            }

            @Override
            public void endTimeChanged(float start, float end) {
                int minutes = (int)((end % 720)*2);
                int hour = minutes / 60;
                int minute = minutes % 60;
                String str = (hour < 10 ? "0" + hour : hour) +":"+(minute < 10 ? "0" + minute : minute);
                wakeTime.setText(str);
                mPresenter.setWakeTime(str);
            }

            @Override
            public void onTimeInitail(float start, float end) {
                // Same conversion as startTimeChanged, applied to both handles at once when the
                // picker reports its initial positions.
                int minutes = (int)((start % 720) * 2);  //一圈是720度把他转换成分钟
                int hour = minutes / 60;
                int minute = minutes % 60;
                String str = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                sleepTime.setText(str);
                int minutes2 = (int)((end % 720) * 2);  //一圈是720度把他转换成分钟
                int hour2 = minutes2 / 60;
                int minute2 = minutes2 % 60;
                String str2 = (hour2 < 10 ? "0" + hour2 : hour2) + ":" + (minute2 < 10 ? "0" + minute2 : minute2);
                wakeTime.setText(str2);
                // setWakeSleepTime takes the wake string first and the sleep string second, the
                // reverse of the label order above.
                mPresenter.setWakeSleepTime(str2,str);
            }

            @Override
            public void onAllTimeChanaged(float start, float end) {
                // Fired when both handles move together; it converts and reports both times
                // exactly as onTimeInitail does.
                int minutes = (int)((start % 720) * 2);  //一圈是720度把他转换成分钟
                int hour = minutes / 60;
                int minute = minutes % 60;
                String str = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                sleepTime.setText(str);
                int minutes2 = (int)((end % 720) * 2);  //一圈是720度把他转换成分钟
                int hour2 = minutes2 / 60;
                int minute2 = minutes2 % 60;
                String str2 = (hour2 < 10 ? "0" + hour2 : hour2) + ":" + (minute2 < 10 ? "0" + minute2 : minute2);
                wakeTime.setText(str2);
                mPresenter.setWakeSleepTime(str2,str);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default back handling, which closes the activity, runs only when nothing changed. If
        // something changed, false is returned and the screen stays open. Every other key also
        // returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mPresenter.hadChangedMsg(sleepTime.getText().toString(),wakeTime.getText().toString(),sbRest.isChecked())) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    private void initButton() {
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day numbers run 1 for Sunday through 7 for Saturday, the same numbering
                // selectDay uses. The clicked view and the current switch state go with the
                // number.
                mPresenter.checkSelected(1,v,sbRest.isChecked());
            }
        });
        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(2,v,sbRest.isChecked());
            }
        });
        tvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(3,v,sbRest.isChecked());
            }
        });
        tvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(4,v,sbRest.isChecked());
            }
        });
        tvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(5,v,sbRest.isChecked());
            }
        });
        tvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(6,v,sbRest.isChecked());
            }
        });
        tvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkSelected(7,v,sbRest.isChecked());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground hands control to the presenter.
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

    @Override
    public void showConfirmDialog(boolean show, String title, String message, String confirm) {

    }


    @Event(R.id.tv_save)
    private void confirm(View view){
        //保存工作休息时间
        mPresenter.saveWorkRest(sleepTime.getText().toString(),wakeTime.getText().toString(),sbRest.isChecked());
    }

    @Event(R.id.ll_empty)
    private void noOperate(View view){
        // The guard is keyed on the view id, so rapid repeated taps produce a single tip.
        if (ButtonUtils.isFastDoubleClick(R.id.ll_empty)){
            return;
        }
        showUnOpen();
    }

    @Override
    public void setSwitchSelected(boolean isOpen) {
        sbRest.setChecked(isOpen);
    }

    @Override
    public void setTimerVisible(boolean select) {
        // select true gives the active look; INVISIBLE rather than GONE keeps the overlay's layout
        // space. Each group of updates has its own try block, so a failure in one still lets the
        // others apply.
        llEmpty.setVisibility(select? View.INVISIBLE : View.VISIBLE);
        try {
            ivTimerBg.setImageResource(select ? R.mipmap.bg_time : R.mipmap.bg_time_grey);
            ivDay.setImageResource(select ? R.mipmap.icon_day_blue : R.mipmap.icon_day_grey);
            ivNight.setImageResource(select ? R.mipmap.icon_night_blue : R.mipmap.icon_night_grey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //调整按钮及背景等颜色
            timer.setmStartBtnColor(getResources().getColor(select ? R.color.time_start : R.color.time_grey));
            timer.setmEndBtnColor(getResources().getColor(select ? R.color.time_end : R.color.time_grey));
            // The picker's handle and clock backgrounds are decoded fresh from resources on every
            // call, blue when active and grey when not.
            timer.setmEndBtnBg(BitmapFactory.decodeResource(getResources(), select ? R.mipmap.icon_circle_picker_end_blue : R.mipmap.icon_circle_picker_end_grey));
            timer.setmStartBtnBg(BitmapFactory.decodeResource(getResources(), select ? R.mipmap.icon_circle_picker_start_blue : R.mipmap.icon_circle_picker_start_btn));
            timer.setmClockBg(BitmapFactory.decodeResource(getResources(), select ? R.mipmap.setalarm_colock_bg_blue : R.mipmap.setalarm_colock_bg_grey));
            // invalidate asks the picker to redraw with the new colours and bitmaps.
            timer.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Active day labels are white and inactive ones white_30. Only
            // Resources.NotFoundException is caught here, unlike the broader catches above.
            tvSunday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvMonday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvTuesday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvWednesday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvThursday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvFriday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
            tvSaturday.setTextColor(getResources().getColor(select ? R.color.white : R.color.white_30));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(View v, boolean selected) {
        try {
            // Selection drives the label's selected look; the presenter chooses the value from the
            // clicked view passed to checkSelected.
            v.setSelected(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUnOpen() {
        // The tip asks the user to turn on the schedule switch before setting times.
        CommonUtils.showToastTipsCenter(this,"请先打开作息时间开关，再进行时间设置哦！");
    }

    @Override
    public void setSleepTime(String time) {
        sleepTime.setText(time);
    }

    @Override
    public void setWakeTime(String time) {
        wakeTime.setText(time);
    }

    @Override
    public void setTimerSelected(String sleepTime,String wakeTime) {
        // CommonUtils.getAngleFromTime turns each "HH:mm" string back into a picker angle, the
        // reverse of the conversion in iniListener.
        timer.setInitialTime(CommonUtils.getAngleFromTime(sleepTime),
                CommonUtils.getAngleFromTime(wakeTime));
    }

    @Override
    public void setDuringTime(int hour, int minute) {
        // Shown without padding: 7 hours 5 minutes appear as "7" and "5".
        tvDuringHour.setText(hour+"");
        tvDuringMinute.setText(minute+"");
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this,"", "由于您长时间未使用京造好眠，请您重新登录","确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Stored preferences are cleared before the login screen opens.
                CommonUtils.clearSP(WorkRestTimeActivity.this);
                JumpUtils.goLogin(WorkRestTimeActivity.this);
            }
        });
    }

    @Override
    public void showCancelSecondConfirm(String sleepTime, String wakeTime, boolean isOpen) {
        // Saving uses the values captured when the dialog opened, not the labels at click time.
        // Choosing discard closes the screen without saving.
        AlertDialogUtils.showChooseDialog(this, "是否保存修改？","保存","放弃", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                mPresenter.saveWorkRest(sleepTime, wakeTime, isOpen);
            }
        }, new AlertDialogUtils.OnChooseCancelListener() {
            @Override
            public void onClick() {
                JumpUtils.closeSelf(WorkRestTimeActivity.this);
            }
        });
    }

    @Override
    public void selectDay(int weekDay) {
        // Only marks a day as selected and never clears one; values outside 1 to 7 match no case
        // and change nothing.
        switch(weekDay) { //1-7 为 星期日--星期六
            case 1:
                try {
                    tvSunday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    tvMonday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    tvTuesday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    tvWednesday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    tvThursday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    tvFriday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    tvSaturday.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showToastCenter(String s) {
        CommonUtils.showToastTipsCenter(this,s);
    }

    @Override
    public void closeSelf() {
        JumpUtils.closeSelf(WorkRestTimeActivity.this);
    }

    @Override
    public void requestData(MessageEvent messageEvent) {
        super.requestData(messageEvent);
        // The base class handles the event first, then the presenter gets it.
        mPresenter.requestData(messageEvent);
    }
}
