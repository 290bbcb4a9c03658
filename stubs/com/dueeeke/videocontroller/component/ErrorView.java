// Stand-in for DKVideoPlayer 3.2's ErrorView (com.dueeeke.videocontroller.component, not served): the screen shown when a video fails; an empty layer here, as nothing plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class ErrorView extends FrameLayout implements IControlComponent {
    public ErrorView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
