/*
 * Declares callbacks that mirror the bed list set, but for cupboards: refresh from JSON, bind,
 * unbind and delete dialogs, detail and type selection.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;

public interface ICupboardView {

  void showToast(String msg);


  void showLoading();

  void dismissLoading();

  void showDelete(int position);

  void showDeleteDialog(String deviceId);

  void showUnBindDialog(String deviceId);

  void showBindOrUnbind(int position);

  void showBindDialog(String deviceId);

  void showTokenError();

  void showDetail(String bedId);

  void forwardSelectCupType(String bedType, int bedId, int position);

  void refreshList(JSONArray moor);
}
