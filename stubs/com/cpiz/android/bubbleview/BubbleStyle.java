// Stand-in for BubbleView's BubbleStyle (com.cpiz.android:bubbleview, not served): a view drawn as a bubble whose arrow points one way.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    enum ArrowDirection {
        /**
         * Only Down here; the library also has Left, Up and Right.
         */
        Down
    }

    void setArrowDirection(ArrowDirection direction);
}
