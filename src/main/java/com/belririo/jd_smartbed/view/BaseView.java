/*
 * Declares the minimal feedback calls: a toast, and a progress indicator that carries a message.
 */
package com.belririo.jd_smartbed.view;

public interface BaseView {

  void toast(String msg);

  void showProgress(String msg);

  void dismissProgress();
}
