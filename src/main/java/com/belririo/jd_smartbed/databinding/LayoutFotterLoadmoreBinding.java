/*
 * Binds the layout_fotter_loadmore footer to its ProgressBar and load-more text view, keeping the
 * root as a plain View. Only bind creates instances here, since this class has no inflate methods.
 * Callers must inflate the layout themselves and pass the result. bind checks progressBar, then
 * text_load_more, and throws naming the first missing id.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belririo.jd_smartbed.R;

public final class LayoutFotterLoadmoreBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textLoadMore;

    private LayoutFotterLoadmoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView textLoadMore) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textLoadMore = textLoadMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFotterLoadmoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is progressBar in camel case. It is a separate resource id from
            // progress_bar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_load_more;
            TextView textLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (textLoadMore == null) {
                break missingId;
            }

            // The root is stored uncast, so any view type is accepted as long as both children are
            // found under it.
            return new LayoutFotterLoadmoreBinding(rootView, progressBar, textLoadMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
