/*
 * Holds the IDs of array resources, type byte 0x03, as twelve constants from 0x7f030000 to
 * 0x7f03000b. Code can pass them to Resources methods that read arrays, such as getStringArray.
 */
package com.belririo.jd_smartbed;

import androidx.annotation.ArrayRes;

public final class R$array {
  @ArrayRes
  public static final int cycle = 0x7f030000;
  @ArrayRes
  public static final int hour_display_new = 0x7f030001;
  @ArrayRes
  public static final int hour_music = 0x7f030002;
  @ArrayRes
  public static final int hour_sleep = 0x7f030003;
  @ArrayRes
  public static final int hour_wake = 0x7f030004;
  @ArrayRes
  public static final int lable_music = 0x7f030005;
  @ArrayRes
  public static final int level = 0x7f030006;
  @ArrayRes
  public static final int minute_display = 0x7f030007;
  @ArrayRes
  public static final int minute_music = 0x7f030008;
  @ArrayRes
  public static final int model = 0x7f030009;
  @ArrayRes
  public static final int setting_modes = 0x7f03000a;
  @ArrayRes
  public static final int sex = 0x7f03000b;
  private R$array() {}
}
