/*
 * Declares the same callbacks as AlarmDetailView plus cycle and mode texts and the dialogs for
 * changing them. It repeats those methods instead of extending AlarmDetailView, so the two
 * interfaces change independently.
 */
package com.belririo.jd_smartbed.view;

import android.view.View;

public interface AlarmDetailView_5 {
    int getHour();

    int getMinute();

    void showTime(int hour, int minute);


    void setTime(int position, int time);

    void selectDay(int position);

    void setSelected(View view, boolean status);

    void clearLoadStatus();

    void submitStatus(boolean status);

    void setDeleteVisi(boolean status);

    void finishActivity();

    void showToast(String msg);

    void showErrorToast(String msg);

    void showSuccessToast(String msg);

    void showTokenError();

    void showTime(String time);

    void setAlarmCycleText(String text);

    void setAlarmModeText(String text);

    void showCustomCycleDiaog(boolean[] checkWeeks);

    void showChangeAlarmCycleDialog(int id);

    void showChangeAlarmModeDialog(int id);
}
