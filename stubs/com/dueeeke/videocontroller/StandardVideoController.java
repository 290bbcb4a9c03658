// Stand-in for DKVideoPlayer 3.2's StandardVideoController (com.dueeeke.videocontroller, not served): holds the control components over the video, shows their views and hands them the play state.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();

    public StandardVideoController(Context context) {
        super(context);
    }

    /** Full screen by the phone's orientation: the stand-in stays in its place. */
    public void setEnableOrientation(boolean enable) {
    }

    /** Seeking by gesture: the stand-in has no gestures. */
    public void setCanChangePosition(boolean canChange) {
    }

    public void addControlComponent(IControlComponent... parts) {
        for (IControlComponent part : parts) {
            components.add(part);
            View view = part.getView();
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent part : components) {
            part.onPlayStateChanged(playState);
        }
    }
}
