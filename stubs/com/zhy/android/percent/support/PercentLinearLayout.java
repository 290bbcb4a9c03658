// Stand-in for percent-support-extends' com.zhy.android.percent.support.PercentLinearLayout (library
// com.zhy:percent-support-extends, not served). The app only uses it as a layout's root type; it lays
// out as a LinearLayout.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
