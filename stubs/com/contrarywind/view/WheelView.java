// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (library com.contrarywind:wheelview,
// not served). The app only names it as a view type of a picker layout.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing here, unlike the library's wheel, which draws and scrolls its items.
 */
public class WheelView extends View {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
