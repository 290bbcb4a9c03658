package com.belririo.jd_smartbed.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the first.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    /**
     * Static: one record shared by every screen.
     */
    private static int lastButtonId = -1;

    /**
     * True when any button was tapped less than a second ago.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    /**
     * True when the same button was last taken less than a second ago; a tap on another button
     * always counts.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        // elapsedRealtime, so a change of the wall clock cannot block or free taps.
        long time = SystemClock.elapsedRealtime();
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        // A dropped tap does not move the time, so steady tapping still passes once a second.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
