/*
 * Screen of the anti-snore night with the rising side: loading, toasts, dialogs and popups, the
 * button text and its size, the elapsed time, the service, vibration and the report.
 */
package com.belririo.jd_smartbed.view.v2;

/**
 * The anti-snore night in progress, with the side of the bed that rises.
 */
public interface ISleeping2View {
  void showLoading(String msg);

  void dismissLoading();

  void showToast(String msg);

  void closeSelf();

  void dismissPop();

  void dismissSidePop();

  void freshButtonText(String text, int textSize);

  void goReport();

  void onTouchStopSnore(long pressTime);

  /**
   * Takes the time already split into hours, minutes and seconds.
   */
  void setAvgTime(int hour, int minute, int second);

  void showLevelWindow(int level);

  void showSideWindow(int side);

  void showSleepSide(boolean show);

  void showTipDialog(String msg);

  void startServiceForNotifyBack();

  void startVirator();

  void stopService();

  void touchOneSecondLater(long pressTime);

  void updateSideImage(int side);
}
