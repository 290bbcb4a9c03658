/*
 * Declares the callbacks a registration screen implements, including a verification countdown and
 * a query of whether the protocol has been agreed.
 */
package com.belririo.jd_smartbed.view;

public interface RegView {

  void initButton();

  void initButton2();

  void refrehButton(int seconds);

  void hideError();

  void forwardPassword();

  void goH5(int i);

  boolean isAgreeProtocol();

  void showToast(String content);

  void showToastCenter(String content);

  void showLoading();

  void dismissLoading();

  void showTokenError();


}
