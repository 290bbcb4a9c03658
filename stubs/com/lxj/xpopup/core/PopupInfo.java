// Part of the XPopup stand-in (library com.lxj:xpopup, not served): the options XPopup.Builder
// gathers for one popup, with XPopup's defaults.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;
    /** 0: no limit / the content's own width. */
    public int maxWidth;
    public int popupWidth;
    public View atView;
    public boolean isCenterHorizontal;
    public boolean isClickThrough;
}
