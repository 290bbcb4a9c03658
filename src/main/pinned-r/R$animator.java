/*
 * Holds the integer IDs of animator resources, which are kept apart from the view-animation IDs in
 * R$anim, as constants that code passes wherever an animator resource is expected. Each value uses
 * type byte 0x02 under package byte 0x7f. The entry indices run without gaps from 0x0000 to
 * 0x0026, 39 IDs in alphabetical order of name.
 */
package com.belririo.jd_smartbed;

import androidx.annotation.AnimatorRes;

/**
 * The class is final with no instance members, and its values are inlined into callers at compile
 * time, so any change requires recompiling those callers.
 */
public final class R$animator {
  @AnimatorRes
  public static final int design_appbar_state_list_animator = 0x7f020000;
  @AnimatorRes
  public static final int design_fab_hide_motion_spec = 0x7f020001;
  @AnimatorRes
  public static final int design_fab_show_motion_spec = 0x7f020002;
  @AnimatorRes
  public static final int fragment_close_enter = 0x7f020003;
  @AnimatorRes
  public static final int fragment_close_exit = 0x7f020004;
  @AnimatorRes
  public static final int fragment_fade_enter = 0x7f020005;
  @AnimatorRes
  public static final int fragment_fade_exit = 0x7f020006;
  @AnimatorRes
  public static final int fragment_open_enter = 0x7f020007;
  @AnimatorRes
  public static final int fragment_open_exit = 0x7f020008;
  @AnimatorRes
  public static final int m3_appbar_state_list_animator = 0x7f020009;
  @AnimatorRes
  public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000a;
  @AnimatorRes
  public static final int m3_btn_state_list_anim = 0x7f02000b;
  @AnimatorRes
  public static final int m3_card_elevated_state_list_anim = 0x7f02000c;
  @AnimatorRes
  public static final int m3_card_state_list_anim = 0x7f02000d;
  @AnimatorRes
  public static final int m3_chip_state_list_anim = 0x7f02000e;
  @AnimatorRes
  public static final int m3_elevated_chip_state_list_anim = 0x7f02000f;
  @AnimatorRes
  public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020010;
  @AnimatorRes
  public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020011;
  @AnimatorRes
  public static final int m3_extended_fab_hide_motion_spec = 0x7f020012;
  @AnimatorRes
  public static final int m3_extended_fab_show_motion_spec = 0x7f020013;
  @AnimatorRes
  public static final int m3_extended_fab_state_list_animator = 0x7f020014;
  @AnimatorRes
  public static final int mtrl_btn_state_list_anim = 0x7f020015;
  @AnimatorRes
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020016;
  @AnimatorRes
  public static final int mtrl_card_state_list_anim = 0x7f020017;
  @AnimatorRes
  public static final int mtrl_chip_state_list_anim = 0x7f020018;
  @AnimatorRes
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;
  @AnimatorRes
  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;
  @AnimatorRes
  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;
  @AnimatorRes
  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001c;
  @AnimatorRes
  public static final int mtrl_extended_fab_state_list_animator = 0x7f02001d;
  @AnimatorRes
  public static final int mtrl_fab_hide_motion_spec = 0x7f02001e;
  @AnimatorRes
  public static final int mtrl_fab_show_motion_spec = 0x7f02001f;
  @AnimatorRes
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;
  @AnimatorRes
  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;
  /**
   * Worked example: 0x7f020022 is entry 0x22, index 34, the thirty-fifth constant. The same name
   * in R$anim is 0x7f010032, so code must take the ID from the class that matches the API it
   * calls.
   */
  @AnimatorRes
  public static final int nav_default_enter_anim = 0x7f020022;
  @AnimatorRes
  public static final int nav_default_exit_anim = 0x7f020023;
  @AnimatorRes
  public static final int nav_default_pop_enter_anim = 0x7f020024;
  @AnimatorRes
  public static final int nav_default_pop_exit_anim = 0x7f020025;
  @AnimatorRes
  public static final int scale_with_alpha = 0x7f020026;
  /**
   * Private so the constant holder is never instantiated.
   */
  private R$animator() {}
}
