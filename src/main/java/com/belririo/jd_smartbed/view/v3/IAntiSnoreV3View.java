/*
 * Screen of the anti-snore settings before the night: loading, toasts, level, bed side, first-use
 * dialog and going to sleeping.
 */
package com.belririo.jd_smartbed.view.v3;

/**
 * Anti-snore settings before the night starts.
 */
public interface IAntiSnoreV3View {
  void showLoading(String msg);

  void dismissLoading();

  void showToast(String msg);

  void goSleeping();

  void showAntiLevel(String level);

  void showSleepSide(boolean show);

  void updateSideImage(int side);

  void showFirstUseSnoreDialog(boolean firstUse, int level, boolean selectSide, int side);
}
