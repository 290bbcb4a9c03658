/*
 * Declares callbacks for a password setting screen: navigation, closing, loading and messages.
 */
package com.belririo.jd_smartbed.view;

public interface SetPasswordView {

  void forwardLogin();

  void finishSelf();

  void showLoading();

  void dismissLoading();

  void showToast(String msg);

  void showTokenError();
}
