package com.belririo.jd_smartbed.view;

import android.view.View;

/**
 * Rest schedule editor: the switch, the sleep and wake times on the dial, the time between them
 * and the rest days.
 */
public interface WorkRestTimeView {
  void showConfirmDialog(boolean show, String title, String message, String confirm);

  void setSwitchSelected(boolean isOpen);

  void setTimerVisible(boolean select);

  void setSelected(View v, boolean selected);

  void showUnOpen();

  void setSleepTime(String time);

  void setWakeTime(String time);

  /**
   * Marks the dial with the chosen sleep and wake times, both as text.
   */
  void setTimerSelected(String sleepTime, String wakeTime);

  /**
   * The time between sleep and wake, split into hours and minutes.
   */
  void setDuringTime(int hour, int minute);

  void showTokenError();

  void showCancelSecondConfirm(String sleepTime, String wakeTime, boolean isOpen);

  void selectDay(int weekDay);

  void showToastCenter(String s);

  void closeSelf();
}
