// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (library com.lxj:xpopup, not served).
// BasePopupView places it; see there.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
