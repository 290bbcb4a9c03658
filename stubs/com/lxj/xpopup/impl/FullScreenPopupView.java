// Stand-in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView (library com.lxj:xpopup, not
// served): a popup that fills the screen; BasePopupView places it.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }
}
