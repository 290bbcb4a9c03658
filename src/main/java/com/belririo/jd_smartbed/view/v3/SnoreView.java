package com.belririo.jd_smartbed.view.v3;

import com.belririo.jd_smartbed.view.BaseView;

/**
 * Anti-snore settings read from and saved to the server.
 */
public interface SnoreView extends BaseView {
  /**
   * Reading and saving each report success and failure on separate methods.
   */
  void getSnoreInfoSuccess(int type, String data);

  void getSnoreInfoFailure(String message);

  void modifyAntiLevelSuccess();

  void modifyAntiLevelFailure(String message);
}
