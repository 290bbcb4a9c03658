package com.belririo.jd_smartbed.view;

/**
 * Rest schedule summary: the sleep and wake times (or "关闭" when the schedule is off).
 */
public interface WorkRestView {
  void showTokenError();

  /**
   * Receives "关闭" in place of a time when the schedule is off.
   */
  void setSleepTime(String time);

  void setWakeTime(String time);

  void showToastCenter(String msg);

  void dismissLoading();
}
