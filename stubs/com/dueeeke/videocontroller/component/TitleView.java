// Stand-in for DKVideoPlayer 3.2's TitleView (com.dueeeke.videocontroller.component, not served): the video's title in white at the top.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * Always visible here; DKVideoPlayer's TitleView, with its back button, shows only in full screen.
 */
public class TitleView extends FrameLayout implements IControlComponent {
    private final TextView title;

    public TitleView(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
