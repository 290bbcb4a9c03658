/*
 * Declares the callbacks a screen showing authorization state implements, including a QR code
 * bitmap, a text code, an expiry time and the bound user's details.
 */
package com.belririo.jd_smartbed.view;

import android.graphics.Bitmap;

public interface AuthorizaitonOutView {


  void showAuthInfo(boolean isAuth);

  void setExpirationTime(String s);

  void setQRCode(Bitmap bitmap);

  void setAuthTextCode(String authTextCode);

  void dismissLoading();

  void showToast(String msg);

  void showTokenError();

  void setInfo(String bindUserName,String bindUserPhone, String bedNickName, String bedType, String deviceId);

}
