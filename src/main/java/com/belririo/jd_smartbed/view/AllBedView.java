/*
 * Declares the callbacks a bed list screen implements: refreshing from a JSON array, bind, unbind
 * and delete dialogs keyed by device id, and navigation.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;

public interface AllBedView {

  void refreshList(JSONArray beds);

  void showBindDialog(String deviceId);

  void showBind(int position);

  void showUnBindDialog(String deviceId);

  void showBindOrUnbind(int position);

  void showDeleteDialog(String deviceId);

  void showDelete(int position);

  void showToast(String msg);


  void showTokenError();

  void showLoading();

  void dismissLoading();

  void forwardSelectBedType(String bedType, int bedId, int position);

  void showDetail(String bedId);
}
