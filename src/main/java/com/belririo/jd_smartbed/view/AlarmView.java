/*
 * Declares the callbacks an alarm list screen implements: it receives alarms as raw JSON, opens
 * editing by JSON object or by id, and confirms deletion.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;
import org.json.JSONObject;

public interface AlarmView {

  void showLoading();

  void dismissLoading();

  void forwardEdit(JSONObject jsonObject);

  void forwardEditActivity(String id);

  void showDeleteDialog(int position,int id);

  void showToast(String msg);

  void showTokenError();

  void refreshAlarms(JSONArray array);

  void changeOpenStatus(boolean isChecked, JSONObject alarm);
}
