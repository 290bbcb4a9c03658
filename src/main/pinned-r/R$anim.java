/*
 * Holds the integer IDs by which code refers to animation resources, one public static final int
 * per resource, which can be passed to APIs such as AnimationUtils.loadAnimation(context, id).
 * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x01
 * shared by every entry here, and a 16-bit entry index. The entries run from index 0x0000 to
 * 0x0046 with no gaps, in the alphabetical order of their names. The class keeps no state and only
 * exposes constants.
 */
package com.belririo.jd_smartbed;

import androidx.annotation.AnimRes;

/**
 * Being static final ints with constant initializers, these values are copied into each class that
 * reads them at compile time, so changing a value here takes effect only in classes recompiled
 * against it. Each value must also equal the ID of the packaged resource, or a lookup finds a
 * different entry or none.
 */
public final class R$anim {
  @AnimRes
  public static final int abc_fade_in = 0x7f010000;
  @AnimRes
  public static final int abc_fade_out = 0x7f010001;
  @AnimRes
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  @AnimRes
  public static final int abc_popup_enter = 0x7f010003;
  @AnimRes
  public static final int abc_popup_exit = 0x7f010004;
  @AnimRes
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  @AnimRes
  public static final int abc_slide_in_bottom = 0x7f010006;
  @AnimRes
  public static final int abc_slide_in_top = 0x7f010007;
  @AnimRes
  public static final int abc_slide_out_bottom = 0x7f010008;
  @AnimRes
  public static final int abc_slide_out_top = 0x7f010009;
  @AnimRes
  public static final int abc_tooltip_enter = 0x7f01000a;
  @AnimRes
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Worked example of the ID layout: 0x7f01000c splits into package 0x7f, type 0x01 and entry
   * 0x000c. That is index 12, its place as the thirteenth constant when abc_fade_in counts as
   * index 0.
   */
  @AnimRes
  public static final int ball_load = 0x7f01000c;
  @AnimRes
  public static final int bottom_in = 0x7f01000d;
  @AnimRes
  public static final int bottom_in_left = 0x7f01000e;
  @AnimRes
  public static final int bottom_out = 0x7f01000f;
  @AnimRes
  public static final int bottom_out_left = 0x7f010010;
  @AnimRes
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010011;
  @AnimRes
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010012;
  @AnimRes
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010013;
  @AnimRes
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010014;
  @AnimRes
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010015;
  @AnimRes
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010016;
  @AnimRes
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010017;
  @AnimRes
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010018;
  @AnimRes
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010019;
  @AnimRes
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001a;
  @AnimRes
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001b;
  @AnimRes
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001c;
  @AnimRes
  public static final int cycle_7 = 0x7f01001d;
  @AnimRes
  public static final int decelerate_cubic = 0x7f01001e;
  @AnimRes
  public static final int design_bottom_sheet_slide_in = 0x7f01001f;
  @AnimRes
  public static final int design_bottom_sheet_slide_out = 0x7f010020;
  @AnimRes
  public static final int design_snackbar_in = 0x7f010021;
  @AnimRes
  public static final int design_snackbar_out = 0x7f010022;
  @AnimRes
  public static final int fragment_fast_out_extra_slow_in = 0x7f010023;
  @AnimRes
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010024;
  @AnimRes
  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010025;
  @AnimRes
  public static final int linear_indeterminate_line2_head_interpolator = 0x7f010026;
  @AnimRes
  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010027;
  @AnimRes
  public static final int load_animation = 0x7f010028;
  @AnimRes
  public static final int m3_bottom_sheet_slide_in = 0x7f010029;
  @AnimRes
  public static final int m3_bottom_sheet_slide_out = 0x7f01002a;
  @AnimRes
  public static final int m3_motion_fade_enter = 0x7f01002b;
  @AnimRes
  public static final int m3_motion_fade_exit = 0x7f01002c;
  @AnimRes
  public static final int m3_side_sheet_slide_in = 0x7f01002d;
  @AnimRes
  public static final int m3_side_sheet_slide_out = 0x7f01002e;
  @AnimRes
  public static final int mtrl_bottom_sheet_slide_in = 0x7f01002f;
  @AnimRes
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010030;
  @AnimRes
  public static final int mtrl_card_lowers_interpolator = 0x7f010031;
  /**
   * nav_default_enter_anim and its three siblings also exist in R$animator with type byte 0x02
   * instead of 0x01. So 0x7f010032 here and 0x7f020022 there are distinct IDs that share a name
   * but point into different resource types.
   */
  @AnimRes
  public static final int nav_default_enter_anim = 0x7f010032;
  @AnimRes
  public static final int nav_default_exit_anim = 0x7f010033;
  @AnimRes
  public static final int nav_default_pop_enter_anim = 0x7f010034;
  @AnimRes
  public static final int nav_default_pop_exit_anim = 0x7f010035;
  @AnimRes
  public static final int pickerview_dialog_scale_in = 0x7f010036;
  @AnimRes
  public static final int pickerview_dialog_scale_out = 0x7f010037;
  @AnimRes
  public static final int pickerview_slide_in_bottom = 0x7f010038;
  @AnimRes
  public static final int pickerview_slide_out_bottom = 0x7f010039;
  @AnimRes
  public static final int popup_enter = 0x7f01003a;
  @AnimRes
  public static final int popup_exit = 0x7f01003b;
  @AnimRes
  public static final int popup_hide = 0x7f01003c;
  @AnimRes
  public static final int popup_show = 0x7f01003d;
  @AnimRes
  public static final int push_bottom_in = 0x7f01003e;
  @AnimRes
  public static final int push_bottom_out = 0x7f01003f;
  @AnimRes
  public static final int shake = 0x7f010040;
  @AnimRes
  public static final int slide_in_left = 0x7f010041;
  @AnimRes
  public static final int slide_in_right = 0x7f010042;
  @AnimRes
  public static final int slide_out_left = 0x7f010043;
  @AnimRes
  public static final int slide_out_right = 0x7f010044;
  @AnimRes
  public static final int ucrop_loader_circle_path = 0x7f010045;
  /**
   * ucrop_loader_circle_scale at 0x7f010046 is the last entry, giving 71 animation IDs, since 0x00
   * through 0x46 is 0 to 70.
   */
  @AnimRes
  public static final int ucrop_loader_circle_scale = 0x7f010046;
  /**
   * The private constructor stops instantiation, as the class is only a namespace for constants.
   */
  private R$anim() {}
}
