/*
 * Declares the callbacks a personal info screen implements: name, sex and birth display, avatar
 * loading, a Glide clearing hook, and pickers for sex and birth.
 */
package com.belririo.jd_smartbed.view;

import android.graphics.Bitmap;

public interface PersonView {

  void setUserName(String value);

  void setUserSex(int sexR);

  void setBirth(String birth);

  void showChooseDialog();

  void showToast(String msg);

  void setUserHead(String url,long sytle);

  void showHead(Bitmap imgBase64);

  void showLoading();

  void dismissLoading();

  void showTokenError();

  void clearGlide();

  void showSexPicker(int sex);

  void showBirthPicker(int time, int age, int sex);
}
