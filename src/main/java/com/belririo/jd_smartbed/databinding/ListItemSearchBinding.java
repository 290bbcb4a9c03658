/*
 * Binds the list_item_search layout, a LinearLayout root holding one text view, to typed fields.
 * The root is exposed both as rootView and as linearSearch. Both inflate methods inflate
 * list_item_search and then call bind. bind looks up text_search and throws a NullPointerException
 * naming that id if it is absent.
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

public final class ListItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearSearch;

    @NonNull
    public final TextView textSearch;

    private ListItemSearchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearSearch, @NonNull TextView textSearch) {
        this.rootView = rootView;
        this.linearSearch = linearSearch;
        this.textSearch = textSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the root layout params from it. The explicit
        // addView below runs only for attachToParent true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // linearSearch is the root itself, cast rather than looked up, so it is never reported
            // as missing. A root that is not a LinearLayout throws ClassCastException before the
            // id lookup.
            LinearLayout linearSearch = (LinearLayout) rootView;

            id = R.id.text_search;
            TextView textSearch = ViewBindings.findChildViewById(rootView, id);
            if (textSearch == null) {
                break missingId;
            }

            // The root appears twice in this call, as rootView and as linearSearch.
            return new ListItemSearchBinding((LinearLayout) rootView, linearSearch, textSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
