// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (library com.lxj:xpopup, not served).
// BasePopupView places it; see there.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
