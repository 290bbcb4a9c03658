/*
 * Binds the layout_ble_progress_dialog_view layout, whose root is a PercentLinearLayout, to a
 * typed reference for its one progress text view. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated view to bind. bind
 * looks up the text view and builds the instance, or throws if the view is absent.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class LayoutBleProgressDialogViewBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final TextView progressText;

    private LayoutBleProgressDialogViewBinding(@NonNull PercentLinearLayout rootView,
            @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBleProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBleProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // the next step. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ble_progress_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBleProgressDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and jumps to the error path.
        // That path reports whichever id was last assigned to id.
        missingId: {
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a PercentLinearLayout
            // throws ClassCastException here instead of the missing-view error.
            return new LayoutBleProgressDialogViewBinding((PercentLinearLayout) rootView,
                    progressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
