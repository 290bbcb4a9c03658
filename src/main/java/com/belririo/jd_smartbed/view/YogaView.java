package com.belririo.jd_smartbed.view;

/**
 * Yoga page whose script moves the bed into a pose or opens a detail page.
 */
public interface YogaView {
  /**
   * YogaScript calls each of these on the main thread.
   */
  void remoteFlat();

  void remoteZeroG();

  void remoteHeadUpFootZero();

  void forwardDetail(String url);
}
