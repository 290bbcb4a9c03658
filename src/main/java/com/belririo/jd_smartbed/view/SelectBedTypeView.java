/*
 * Declares the callbacks a bed type selection screen implements: a type list from JSON, marking a
 * best match and a selection, confirm text, and onward navigation.
 */
package com.belririo.jd_smartbed.view;

import org.json.JSONArray;

public interface SelectBedTypeView {
  void showLoading();

  void dismissLoading();

  void showToast(String msg);

  void showTokenError();

  void setBedTypes(JSONArray defaultBedArray);

  void setBestBed(int i);

  void setListTurnToSelect(int position);

  void setConfrimMsg(String s);

  void setSelectType(String s);

  void finishSelf();

  void forwardBedCtrl();

  void forwardSetBedName(int bedId, String uuid);


}
