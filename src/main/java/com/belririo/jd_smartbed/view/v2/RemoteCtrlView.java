package com.belririo.jd_smartbed.view.v2;

import android.view.View;

/**
 * A bed model's remote: pressed keys, memory names and the massage timer.
 */
public interface RemoteCtrlView {
  void showTokenError();

  void showLoading();

  void dismissLoading();

  void setMemoryName(String memory1, String memory2);

  /**
   * Both setters take the names of memory keys 1 and 2.
   */
  void setMemoryNameOld(String memory1, String memory2);

  void showPressed(View view, boolean pressed);

  void showToast(String msg);

  void showMassageTime(int time);
}
