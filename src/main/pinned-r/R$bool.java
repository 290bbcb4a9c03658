/*
 * Holds four IDs of boolean resources, type byte 0x05, which can be read through
 * Resources.getBoolean. The @BoolRes annotation on each lets lint check their use.
 */
package com.belririo.jd_smartbed;

import androidx.annotation.BoolRes;

public final class R$bool {
  @BoolRes
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  @BoolRes
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  @BoolRes
  public static final int config_materialPreferenceIconSpaceReserved = 0x7f050002;
  @BoolRes
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050003;
  private R$bool() {}
}
