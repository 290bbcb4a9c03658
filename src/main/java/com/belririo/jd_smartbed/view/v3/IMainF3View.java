package com.belririo.jd_smartbed.view.v3;

import com.belririo.jd_smartbed.util.banner.bean.LoopBean;

import java.util.List;

/**
 * Home page: the banner, day or night, the clock-in, the rest schedule and the last snore report.
 */
public interface IMainF3View {
  void initBanner(boolean hasData, List<LoopBean> list);

  void initBanner2(boolean hasData, List<LoopBean> list);

  void setDayOrNight(boolean isWake);

  void showClockInStatus(boolean isWake, boolean isClock, String clockTime);

  void showToastCenter(String message);

  /**
   * The rest schedule arrives as ready text: the duration, then the hour and minute as strings.
   */
  void setRestInfo(boolean hasRestData, String restDuration, boolean isRest, String hourStr, String minuteStr);

  /**
   * hasSnoreReport false means there is no last report to show.
   */
  void setSnoreInfo(boolean hasSnoreReport, int length, int totalMinutes);
}
