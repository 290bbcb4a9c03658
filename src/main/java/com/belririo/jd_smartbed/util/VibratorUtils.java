package com.belririo.jd_smartbed.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short buzz that answers a key press.
 */
public class VibratorUtils {
    private static final long DURATION = 50;

    public static void startVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator service or hardware, nothing happens.
        if (vibrator != null && vibrator.hasVibrator()) {
            // Needs the VIBRATE permission.
            vibrator.vibrate(DURATION);
        }
    }
}
