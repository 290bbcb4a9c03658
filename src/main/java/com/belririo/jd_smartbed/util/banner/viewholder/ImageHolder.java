/*
 * RecyclerView view holder whose item view must itself be an ImageView; the constructor casts it
 * once and keeps it in imageView for binding.
 */
package com.belririo.jd_smartbed.util.banner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }
}
