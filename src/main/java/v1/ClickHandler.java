package v1;

import android.view.View;

/**
 * The click listener the data-binding Impl classes hand to their views: it passes each click, with
 * the source number the Impl gave it, back to that Impl.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    /**
     * Lets one Impl tell apart which of its views was clicked.
     */
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // Forwards every click without a check, so listener must not be null.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
