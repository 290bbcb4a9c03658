/*
 * Binds the layout_empty_ble layout, rooted in a ConstraintLayout, to typed fields for an icon, a
 * LinearLayout container and three text views. The root itself is exposed again as
 * constraintLayout. Either inflate method leads to bind, which checks each required child by id in
 * a fixed order and constructs the binding only when all five lookups succeed. A missing child
 * ends the lookups at once and raises a NullPointerException naming that id.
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

public final class LayoutEmptyBleBinding implements ViewBinding {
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
     * Arguments follow field order. bind passes the root twice, once as rootView and once as
     * constraintLayout.
     */
    private LayoutEmptyBleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearEmptyDash,
            @NonNull TextView textContent, @NonNull TextView textMessage,
            @NonNull TextView textTips) {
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
    public static LayoutEmptyBleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false makes the root take layout params from the parent.
        // Attaching is then done explicitly, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty_ble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBleBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is image_icon, linear_empty_dash, text_content, text_message, text_tips.
        // For example, if text_content and text_tips are both absent, id still holds text_content
        // when the break runs, so only that name appears in the message.
        missingId: {
            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException before any later id is checked.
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

            return new LayoutEmptyBleBinding((ConstraintLayout) rootView, imageIcon,
                    constraintLayout, linearEmptyDash, textContent, textMessage, textTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
