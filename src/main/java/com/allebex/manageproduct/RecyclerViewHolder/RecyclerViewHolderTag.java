/*
 * Caches a row's two text views and clear image, found by id at construction, so binding code can
 * set both texts and handle the image on each reuse.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderTag extends RecyclerView.ViewHolder {

    public TextView txt_tags, txt_color_tags;
    public ImageView img_clear;

    /**
     * The row layout must contain txt_tags, txt_color_tags and img_clear, or the matching field is
     * null.
     */
    public RecyclerViewHolderTag(@NonNull View itemView) {
        super(itemView);
        txt_tags = itemView.findViewById(R.id.txt_tags);
        txt_color_tags = itemView.findViewById(R.id.txt_color_tags);
        img_clear = itemView.findViewById(R.id.img_clear);
    }
}
