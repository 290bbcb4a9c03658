/*
 * Declares the callbacks a login screen implements for navigation, messages and loading.
 */
package com.belririo.jd_smartbed.view;

public interface LoginView {



  void forwardHomePage();

  void showToast(String msg);

  void showTokenError();

  void showLoading();

  void dismissLoading();

  void showInput();
}
