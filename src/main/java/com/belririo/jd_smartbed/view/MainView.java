/*
 * Declares the callbacks the main screen implements: bed state, page switching, update prompts,
 * sharing and remote control.
 */
package com.belririo.jd_smartbed.view;

public interface MainView {

  void showNoBed();

  void showLoading();

  void dismissLoading();

  void initPage();

  void goSleeping();

  void showToast(String msg);

  void showTokenError();

  void goNewBed();

  void goAllBed();

  void changePage(int position);

  void goCheckCard();

  /**
   * Receives the update details as strings, including the force-update flag.
   */
  void showUpdate(String values, String isForceUpdate, String desP, String url);

  void showFragmentToast(String msg);

  void setShareTip(String shareTip);

  void share();

  @Deprecated
  void showShareDetail(boolean status);

  /**
   * There are two share dialog variants; each takes a status, a share URL and content.
   */
  void showShareDialog(boolean status, String shareUrl, String content);

  void dismissShareDialogV2();

  void showShareDialogV2(boolean status, String shareUrl, String content);

  void showRemote();
}
