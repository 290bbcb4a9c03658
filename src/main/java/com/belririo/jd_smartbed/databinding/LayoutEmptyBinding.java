/*
 * Binds the layout_empty layout, rooted in a LinearLayout, to typed fields for a ConstraintLayout
 * child, the root itself and a view_line child. Both inflate methods end in bind. bind looks up
 * the two children in order and throws a NullPointerException naming the first one missing.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout rootLinear;

    @NonNull
    public final View viewLine;

    /**
     * bind passes the same object as both rootView and rootLinear, so both fields refer to the
     * root LinearLayout.
     */
    private LayoutEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout rootLinear,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.rootLinear = rootLinear;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing constraintLayout stops the search before view_line is checked, so the
            // message reports constraintLayout even if both are absent.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The root is bound as rootLinear by casting rather than by lookup, so no id check
            // happens for it. A root that is not a LinearLayout throws ClassCastException here,
            // after constraintLayout has already been found.
            LinearLayout rootLinear = (LinearLayout) rootView;

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new LayoutEmptyBinding(rootLinear, constraintLayout, rootLinear, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
