package com.belririo.jd_smartbed.util.video;

import android.view.View;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.L;

/**
 * A controller part with no view of its own: it writes each change of the player's play state
 * and screen mode to the log.
 */
public class PlayerMonitor implements IControlComponent {

    @Override
    public View getView() {
        // Returning null means this part adds no view and only logs.
        return null;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Both states are logged as the player's raw int constants.
        L.d("onPlayStateChanged: " + playState);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        L.d("onPlayerStateChanged: " + playerState);
    }
}
