/*
 * Binds the layout_loading layout, a LinearLayout root with a ProgressBar child, to typed fields.
 * The root is exposed both as rootView and as linearLoadingDash. The inflate methods inflate
 * layout_loading and end in bind, which looks up only loadingView and throws if it is absent.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLoadingDash;

    @NonNull
    public final ProgressBar loadingView;

    private LayoutLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLoadingDash, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.linearLoadingDash = linearLoadingDash;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. Attaching explicitly below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before id is set, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with the missing-view error below.
            LinearLayout linearLoadingDash = (LinearLayout) rootView;

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root is passed again in the linearLoadingDash position, so both fields refer to
            // the same view.
            return new LayoutLoadingBinding((LinearLayout) rootView, linearLoadingDash, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
