package com.belririo.jd_smartbed.view;

import org.json.JSONObject;

/**
 * Declares the callbacks a bed detail screen implements: showing name, type and id singly or
 * together, navigating to other screens, and toasts and loading indicators.
 */
public interface BedDetailView {


  void setBedName(String bedName);

  void setBedType(String type);

  void setBedId(String bedId);

  void setBedInfo(String bedName, String type, String bedId);

  void forwardBedType(String samplePicUrl, int bedType, int isBindTimeStatus);

  void forwardSetBedName(JSONObject bedDetail, int isBindTimeStatus);

  /**
   * The second overload adds an id string alongside the target class.
   */
  void forwardOperate(Class<?> aClass);

  void forwardOperate(Class<?> aClass, String id);

  void goAuthDetail(String bedId);

  void closeSelf();

  void showToast(String msg);

  void showTokenError();

  void showLoading();

  void dismissLoading();

  void setUnSelectStatus(boolean isChecked);

  void initNoBed();

  void goAllBed();
}
