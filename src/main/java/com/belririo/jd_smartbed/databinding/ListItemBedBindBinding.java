/*
 * Binds the list_item_bed_bind layout, rooted in a LinearLayout, to typed fields for a dash_bed
 * container and six text views, with the root also exposed as linearItems. Both inflate methods
 * inflate list_item_bed_bind and end in bind, which resolves the children one by one. bind builds
 * the binding only if every lookup succeeds. The first missing child stops the lookups, and the
 * thrown NullPointerException names only that id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class ListItemBedBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dashBed;

    @NonNull
    public final LinearLayout linearItems;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textfifth;

    /**
     * The nine arguments are in field order. bind passes the root in both the rootView and
     * linearItems positions.
     */
    private ListItemBedBindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dashBed,
            @NonNull LinearLayout linearItems, @NonNull TextView textFirst,
            @NonNull TextView textFourth, @NonNull TextView textSecond, @NonNull TextView textSixth,
            @NonNull TextView textThird, @NonNull TextView textfifth) {
        this.rootView = rootView;
        this.dashBed = dashBed;
        this.linearItems = linearItems;
        this.textFirst = textFirst;
        this.textFourth = textFourth;
        this.textSecond = textSecond;
        this.textSixth = textSixth;
        this.textThird = textThird;
        this.textfifth = textfifth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBedBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBedBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while attachment is deferred. A true attachToParent
        // then calls addView on the parent, so the parent must not be null.
        View root = inflater.inflate(R.layout.list_item_bed_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBedBindBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run dash_bed, text_first, text_fourth, text_second, text_sixth, text_third,
            // textfifth, which is not the numeric order of the names. If text_second and
            // text_fourth are both missing, text_fourth is checked first and is the id reported.
            id = R.id.dash_bed;
            LinearLayout dashBed = ViewBindings.findChildViewById(rootView, id);
            if (dashBed == null) {
                break missingId;
            }

            // linearItems is the root cast to LinearLayout with no id lookup, so it can never be
            // the missing view. A root of another type throws ClassCastException here, after
            // dash_bed has been found.
            LinearLayout linearItems = (LinearLayout) rootView;

            id = R.id.text_first;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.text_fourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = R.id.text_second;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.text_sixth;
            TextView textSixth = ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            id = R.id.text_third;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            // This id is textfifth without an underscore, unlike the other five text ids, so it
            // must be referred to by that exact name.
            id = R.id.textfifth;
            TextView textfifth = ViewBindings.findChildViewById(rootView, id);
            if (textfifth == null) {
                break missingId;
            }

            return new ListItemBedBindBinding((LinearLayout) rootView, dashBed, linearItems,
                    textFirst, textFourth, textSecond, textSixth, textThird, textfifth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
