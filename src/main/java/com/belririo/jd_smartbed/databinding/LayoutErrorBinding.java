/*
 * Binds the layout_error layout, a LinearLayout root holding an ImageView, to typed fields. The
 * root is exposed twice, as rootView and as linearErrorDash. Only the image child is looked up by
 * id. Both inflate methods lead to bind, which throws if that child is missing.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearErrorDash;

    @NonNull
    public final ImageView linearError;

    private LayoutErrorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearErrorDash, @NonNull ImageView linearError) {
        this.rootView = rootView;
        this.linearErrorDash = linearErrorDash;
        this.linearError = linearError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for layout params only. Attaching is done separately
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // linearErrorDash is the root cast, not a looked-up child, so it needs no id. Because
            // this cast comes before id is assigned, a break can only happen after id holds
            // linearError.
            LinearLayout linearErrorDash = (LinearLayout) rootView;

            // The view under id linearError is typed as an ImageView. findChildViewById returns it
            // through a generic cast, so a different view type there fails with ClassCastException
            // at this assignment.
            id = R.id.linearError;
            ImageView linearError = ViewBindings.findChildViewById(rootView, id);
            if (linearError == null) {
                break missingId;
            }

            return new LayoutErrorBinding((LinearLayout) rootView, linearErrorDash, linearError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
