/*
 * Declares the callbacks a screen for adding an alarm implements: time and repeat settings,
 * weekday checks, loading indicators, messages and navigation.
 */
package com.belririo.jd_smartbed.view;

import java.util.Map;

public  interface AlarmAddView  {

  void setTime(int id,int time);

  void setCyclicity(boolean isCyclicity);

  void initTime();

  void forwardList();

  void showToast(String msg);

  void showTokenError();

  void showLoading();

  void dismissLoading();

  void changeStatus(int id,boolean isOpen);

  void refreshWeeks(String[] weeks, Map<Integer, Boolean> weekCheck);

  void setWeekDayChecked(int position, boolean isChecked);

  void setScDayChecked(boolean isChecked);

  boolean getScDayChecked();


}
