/*
 * Declares the callbacks an alarm detail screen implements, including reading the chosen hour and
 * minute back from it and showing the time either as two numbers or as a preformatted string.
 */
package com.belririo.jd_smartbed.view;

import android.view.View;

public interface AlarmDetailView {
  int getHour();

  int getMinute();

  void showTime(int hour, int minute);


  void setTime(int position, int time);

  void selectDay(int position);

  void setSelected(View view, boolean status);

  void clearLoadStatus();

  void submitStatus(boolean status);

  void setDeleteVisi(boolean status);

  void finishActivity();

  void showToast(String msg);

  void showErrorToast(String msg);

  void showSuccessToast(String msg);
  void showTokenError();

  void showTime(String time);
}
