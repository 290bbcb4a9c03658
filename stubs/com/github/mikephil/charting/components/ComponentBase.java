// Stand-in for MPAndroidChart v3.1.0's ComponentBase (com.github.mikephil.charting.components, not served): a part of a chart that can be switched off, with its text size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // There is no clamp here. MPAndroidChart keeps the size within 6 to 24 dp.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
