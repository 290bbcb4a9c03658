// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (library com.lxj:xpopup, not served).
// BasePopupView places it; see there.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
