/*
 * Declares the callbacks a password-change screen implements for errors, toasts and navigation.
 */
package com.belririo.jd_smartbed.view;

public interface ChangePasswordView {

  void forwardBefore();

  void hintError();

  void showError(String error);

  void showToastCenter(String toast);

  void showTokenError();
}
