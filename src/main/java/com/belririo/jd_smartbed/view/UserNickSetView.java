/*
 * Declares callbacks to show the old nickname, close the screen and show a message.
 */
package com.belririo.jd_smartbed.view;

public interface UserNickSetView {

  void setOldNick(String oldNick);

  void finishSelf();

  void showToast(String msg);
}
