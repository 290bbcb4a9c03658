/*
 * Binds the layout_empty_wifi layout, rooted in a ConstraintLayout, to an icon, a LinearLayout
 * container, three text views and the root repeated as constraintLayout. It uses the same child
 * ids and lookup order as LayoutEmptyBleBinding but inflates a different layout resource. The
 * inflate methods end in bind, which resolves the five children one after another. bind builds the
 * binding only if none is missing; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class LayoutEmptyWifiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearEmptyDash;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTips;

    /**
     * bind supplies the root for both rootView and constraintLayout, so the two fields are the
     * same object.
     */
    private LayoutEmptyWifiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageIcon, @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout linearEmptyDash, @NonNull TextView textContent,
            @NonNull TextView textMessage, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.constraintLayout = constraintLayout;
        this.linearEmptyDash = linearEmptyDash;
        this.textContent = textContent;
        this.textMessage = textMessage;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params, with attach false. Adding to the
        // parent happens in the next step and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_empty_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyWifiBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the error path can name it. For example, with
        // image_icon present but linear_empty_dash missing, the break runs while id holds
        // linear_empty_dash, and the message ends with that resource name.
        missingId: {
            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // constraintLayout comes from casting the root, not from an id. A root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.linear_empty_dash;
            LinearLayout linearEmptyDash = ViewBindings.findChildViewById(rootView, id);
            if (linearEmptyDash == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            return new LayoutEmptyWifiBinding((ConstraintLayout) rootView, imageIcon,
                    constraintLayout, linearEmptyDash, textContent, textMessage, textTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
