/*
 * Declares the callbacks a phone-change screen implements, including a countdown refresh given the
 * remaining seconds.
 */
package com.belririo.jd_smartbed.view;

public interface ChangePhoneView {


  void forwardLogin();

  void hintError();

  void showError(String error);

  void showToastCenter(String toast);

  void initUserPhone(String phone);

  void initButton();

  void initButton2();

  void refrehButton(int seconds);

  void showNext();
}
