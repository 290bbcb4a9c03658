// Stand-in for DKVideoPlayer 3.2's VideoView (com.dueeeke.videoplayer.player, not served): a plain stand-in that decodes nothing; it keeps its URL, position and play state and reports each state to its listeners and controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    /**
     * Only two states here; the library also has error, preparing, prepared, paused, completed and
     * buffering states, which this stub never reaches.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private StandardVideoController controller;
    private String url;
    private long position;
    private int playState = STATE_IDLE;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** With a URL set, the view counts as playing from its position; nothing is decoded or shown. */
    public void start() {
        if (url != null && playState != STATE_PLAYING) {
            playState = STATE_PLAYING;
            if (controller != null) {
                controller.setPlayState(playState);
            }
            for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPlayStateChanged(playState);
            }
        }
    }

    public void seekTo(long millis) {
        position = millis;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /** Width and height of the decoded video: none here. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
