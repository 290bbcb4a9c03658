/*
 * Declares the callbacks a password initialization screen implements for navigation, closing,
 * loading and messages.
 */
package com.belririo.jd_smartbed.view;

public interface InitPasswordView {

  void forwardLogin();

  void finishSelf();

  void showLoading();

  void dismissLoading();

  void showToastCenter(String str);

  void showToast(String msg);

  void showTokenError();
}
