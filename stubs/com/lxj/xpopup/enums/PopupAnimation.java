// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (library com.lxj:xpopup, not served).
// The stand-in's popups never animate; the app only asks for NoAnimation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
