/*
 * Declares the callbacks a remote control screen implements: memory names, counting and progress,
 * pressed states of views, and loading feedback.
 */
package com.belririo.jd_smartbed.view;

import android.view.View;

public interface RemoteFView {
  void showToast(String msg);

  void showLoading();

  void dismissLoading();

  void setMemoryName(String memoryName, String memoryId);

  void showCounting(int position);

  void addProgress(int i);

  void showRemote(boolean needCtrl);

  void showTokenError();

  void showPressed(View view, boolean status);
}
