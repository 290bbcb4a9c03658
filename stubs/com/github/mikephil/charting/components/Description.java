// Stand-in for MPAndroidChart v3.1.0's Description (com.github.mikephil.charting.components, not served): a text the chart writes in its bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * This is empty here, so nothing is drawn. MPAndroidChart defaults to "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
