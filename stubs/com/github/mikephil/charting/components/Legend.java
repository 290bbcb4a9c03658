// Stand-in for MPAndroidChart v3.1.0's Legend (com.github.mikephil.charting.components, not served): the app switches it off, and this chart draws no legend.
package com.github.mikephil.charting.components;

/**
 * This stub draws nothing, while MPAndroidChart draws an enabled legend.
 */
public class Legend extends ComponentBase {
}
