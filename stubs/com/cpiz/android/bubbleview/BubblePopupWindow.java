// Stand-in for BubbleView's BubblePopupWindow (com.cpiz.android:bubbleview, not served): a PopupWindow that shows the bubble with its arrow at a view and closes on a touch or after a delay.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle bubble;
    private long cancelLater;
    private final Runnable dismissLater = this::dismiss;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubble = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? v -> dismiss() : null);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Closes the bubble that many milliseconds after each show; 0 keeps it open. */
    public void setCancelOnLater(long millis) {
        cancelLater = millis;
    }

    /** Down: the bubble stands over the anchor, centred, its arrow at the anchor's top. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        bubble.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() / 2;
        int y = location[1] - content.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        content.removeCallbacks(dismissLater);
        if (cancelLater > 0) {
            content.postDelayed(dismissLater, cancelLater);
        }
    }
}
