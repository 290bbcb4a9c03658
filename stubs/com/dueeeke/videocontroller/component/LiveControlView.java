// Stand-in for DKVideoPlayer 3.2's LiveControlView (com.dueeeke.videocontroller.component, not served): the control bar of a live stream; an empty layer here, as nothing plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class LiveControlView extends FrameLayout implements IControlComponent {
    public LiveControlView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
