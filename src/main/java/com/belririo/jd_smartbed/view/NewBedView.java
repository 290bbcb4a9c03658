/*
 * Declares the callbacks a new bed discovery screen implements, including list refresh from JSON,
 * binding a chosen entry, cancelling a timer and showing a timeout dialog.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;
import org.json.JSONObject;

public interface NewBedView {

  void setToolbarTitle(boolean isScan);

  void showToast(String content);

  void forwardSelectBedType(String bedType, int bedId, int position);

  void refreshNewBedList(JSONArray newBedList);

  void showLoading();

  void dismissLoading();

  void showBind(JSONObject jsonObject);

  void cancelTimer();

  void showTokenError();

  void showOutTimeDialog();

}
