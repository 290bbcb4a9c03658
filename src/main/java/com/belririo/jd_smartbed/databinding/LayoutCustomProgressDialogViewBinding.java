/*
 * Binds the custom progress-dialog layout, a PercentLinearLayout holding a ProgressBar and a
 * message TextView, to typed fields. Both inflate methods funnel into bind. bind checks each
 * required child in turn and either constructs the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class LayoutCustomProgressDialogViewBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    private LayoutCustomProgressDialogViewBinding(@NonNull PercentLinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params from
        // that parent. Attaching happens only below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_custom_progress_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomProgressDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in order: progress_bar, then progress_text. id always holds the one being
        // checked, so if the bar is missing, the thrown message names progress_bar even when the
        // text view is missing too.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The messageText field is bound from the progress_text id, not from an id named after
            // the field.
            id = R.id.progress_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LayoutCustomProgressDialogViewBinding((PercentLinearLayout) rootView,
                    progressBar, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
