/*
 * Holds the title text, colour swatch and clear icon of one category row. The views are found by
 * id once when the row is created, so binding can reuse them.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderCategories extends RecyclerView.ViewHolder {

    public TextView txt_categories;
    public TextView txt_color_categories;
    public ImageView img_clear;

    /**
     * initialization of views in layout
     * @param itemView
     */
    public RecyclerViewHolderCategories(@NonNull View itemView) {
        super(itemView);

        // A field stays null if the item layout has no view with its id.
        txt_categories = itemView.findViewById(R.id.txt_categories);
        txt_color_categories = itemView.findViewById(R.id.txt_color_categories);
        img_clear = itemView.findViewById(R.id.img_clear);

    }
}
