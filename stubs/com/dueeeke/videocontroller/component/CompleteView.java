// Stand-in for DKVideoPlayer 3.2's CompleteView (com.dueeeke.videocontroller.component, not served): the screen shown when a video has played to its end; an empty layer here, as nothing plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class CompleteView extends FrameLayout implements IControlComponent {
    public CompleteView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
