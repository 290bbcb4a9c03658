/*
 * Declares the callbacks a daily screen implements: clock-in result, day or night mode, loading,
 * toasts, and two share dialog variants that each take a URL and content.
 */
package com.belririo.jd_smartbed.view;

public interface DialyView {

  void showToast(String msg);

  void showClockInStatus(boolean isSuccess, String content);

  void setDayOrNight(boolean isSleepleep);

  void showLoading();

  void dismissLoading();

  void showShareDialog(boolean status, String shareUrl,String content);

  void dismissShareDialogV2();

  void showShareDialogV2(boolean status,String shareUrl,String content);

  void setShareMsg(String msg);

  void showToastCenter(String s);

  void share();

}
