/*
 * Declares the callbacks a bed deletion screen implements: list refresh from JSON, unbind and
 * delete prompts, and feedback.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;

public interface DeleteBedView {
  void refreshList(JSONArray beds);

  void showToast(String msg);

  void showLoading();

  void dismissLoading();

  void showUnBind(int position);

  void showDeleteDialog(String deviceId);

  void showTokenError();
}
