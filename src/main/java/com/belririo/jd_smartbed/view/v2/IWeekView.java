package com.belririo.jd_smartbed.view.v2;

/**
 * Weekly sleep report.
 */
public interface IWeekView {
  /**
   * msg is the text shown while the report loads.
   */
  void showLoading(String msg);
}
