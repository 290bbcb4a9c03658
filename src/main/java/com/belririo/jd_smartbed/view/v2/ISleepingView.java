package com.belririo.jd_smartbed.view.v2;

/**
 * The anti-snore night in progress: the time slept, the stop button and the level window.
 */
public interface ISleepingView {
  void showLoading(String msg);

  void dismissLoading();

  void showToast(String msg);

  void closeSelf();

  void dismissPop();

  void freshButtonText(String text);

  void goReport();

  void onTouchStopSnore(long pressTime);

  /**
   * The time slept so far, split into hours, minutes and seconds.
   */
  void setAvgTime(int hour, int minute, int second);

  void showLevelWindow(int level);

  void showTipDialog(String msg);

  void startVirator();

  void stopService();

  void touchOneSecondLater(long pressTime);
}
