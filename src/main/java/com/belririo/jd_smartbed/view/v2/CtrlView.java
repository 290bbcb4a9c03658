package com.belririo.jd_smartbed.view.v2;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * Home control page: the bed in use, its remote, and the progress of saving a memory position.
 */
public interface CtrlView {
  void showRemote(int type);

  void showPressed(View view, boolean pressed);

  void hintNoDevice();

  /**
   * GuideTopPopup calls this after asking to be dismissed, passing its own context.
   */
  void forwardConnect(Context context);

  void selectUse(JSONObject jo, int uid);

  void showMemoryEdit(boolean isShown);

  void forwardUnuse(Context context);

  void setBedName(String bedName);

  void showToast(String msg);

  void loadStatus(boolean isLoading, int progress);

  void startLoadAnim();

  void stopLoadAnim();

  void setRemoteVisible(boolean hasBed);
}
