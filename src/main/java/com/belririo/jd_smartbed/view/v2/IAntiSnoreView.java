package com.belririo.jd_smartbed.view.v2;

/**
 * Anti-snore settings: the level, the side of the bed that rises, and the first-use dialog.
 */
public interface IAntiSnoreView {
  void showLoading(String msg);

  void dismissLoading();

  void showToast(String msg);

  void showAntiLevel(String level);

  /**
   * Shows or hides the choice of which side of the bed rises.
   */
  void showSleepSide(boolean show);

  void updateSideImage(int side);

  void showFirstUseSnoreDialog(boolean firstUse, int level, boolean selectSide, int side);
}
