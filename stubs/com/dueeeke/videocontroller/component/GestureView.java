// Stand-in for DKVideoPlayer 3.2's GestureView (com.dueeeke.videocontroller.component, not served): the layer that takes seek and volume gestures; an empty layer here, as nothing plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class GestureView extends FrameLayout implements IControlComponent {
    public GestureView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
