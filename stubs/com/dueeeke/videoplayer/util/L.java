// Stand-in for DKVideoPlayer 3.2's log helper L (com.dueeeke.videoplayer.util, not served): writes to the Android log.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private L() {
    }

    /**
     * Always logs here; the library logs only when its config turns logging on.
     */
    public static void d(String message) {
        Log.d("DKPlayer", message);
    }
}
