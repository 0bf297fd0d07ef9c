/*
 * Caches a row's text view and clear image, looked up by id once, so binding code can fill the
 * text and attach a click handler to the image on each reuse.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderLocation extends RecyclerView.ViewHolder {

    public TextView txt_location;
    public ImageView img_clear;

    /**
     * Both lookups search only inside itemView, so the two ids must belong to the row layout
     * itself.
     */
    public RecyclerViewHolderLocation(@NonNull View itemView) {
        super(itemView);
        txt_location = itemView.findViewById(R.id.txt_location);
        img_clear = itemView.findViewById(R.id.img_clear);
    }
}
