// Stand-in for DKVideoPlayer 3.2's IControlComponent (com.dueeeke.videoplayer, not served): a part of a video controller that hears the player's states.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/**
 * The library's interface also declares attach, visibility, progress and lock callbacks, which
 * this stub leaves out.
 */
public interface IControlComponent {
    /** The view the controller shows for this part, or null for one that only listens. */
    View getView();

    /** A VideoView.STATE_* value. */
    default void onPlayStateChanged(int playState) {
    }

    /** The screen mode (normal, full screen); the stand-in never changes it. */
    default void onPlayerStateChanged(int playerState) {
    }
}
