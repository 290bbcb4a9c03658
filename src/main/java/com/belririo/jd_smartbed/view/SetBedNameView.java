/*
 * Declares callbacks for a bed naming screen: title, name, selection refresh, closing and
 * navigation.
 */
package com.belririo.jd_smartbed.view;

public interface SetBedNameView {

  void setTitleName(String title);

  void showToast(String content);


  void dismissLoading();

  void setName(String bedName);

  void closeSelf();

  void showTokenError();

  void freshSelect(int isChecked);


  void forwardBedCtrl();
}
