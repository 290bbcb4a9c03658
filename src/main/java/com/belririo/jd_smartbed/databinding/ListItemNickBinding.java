/*
 * Binds the list_item_nick layout, a LinearLayout root holding one text view, to typed fields. The
 * root is exposed both as rootView and as linearNick. Both inflate methods end in bind, which
 * looks up text_nick and throws a NullPointerException naming it if it is absent.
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

public final class ListItemNickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearNick;

    @NonNull
    public final TextView textNick;

    private ListItemNickBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearNick,
            @NonNull TextView textNick) {
        this.rootView = rootView;
        this.linearNick = linearNick;
        this.textNick = textNick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params without attaching. Attaching is a
        // separate step below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNickBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // linearNick is the root cast, so it is the same object as rootView and needs no id
            // check. A non-LinearLayout root throws ClassCastException here.
            LinearLayout linearNick = (LinearLayout) rootView;

            id = R.id.text_nick;
            TextView textNick = ViewBindings.findChildViewById(rootView, id);
            if (textNick == null) {
                break missingId;
            }

            // Reaching this return means text_nick was found. Every other path leaves the block
            // and throws.
            return new ListItemNickBinding((LinearLayout) rootView, linearNick, textNick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
