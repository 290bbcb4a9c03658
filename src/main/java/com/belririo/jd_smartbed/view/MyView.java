/*
 * Declares the callbacks a user screen implements: an avatar from a URL or a bitmap, device id,
 * name and type, navigation, and a prompt to enable GPS.
 */
package com.belririo.jd_smartbed.view;

import android.graphics.Bitmap;

public interface MyView {
  void showToast(String msg);

  void showLoading();

  void dismissLoading();

  void setUserHead(String url, long sytle);

  void showHead(Bitmap imgBase64);

  void showTokenError();

  void forwardDetail(String bedId);

  void forwardDorA(boolean status, String bedId);

  void setDeviceId(String bedId);

  void setDeviceName(String val);

  void setNickName(String content);

  void goCapture2();

  void setNowBedShow(boolean isShow, boolean isDorA);

  void setType(String type);

  void showOpenGps();
}
