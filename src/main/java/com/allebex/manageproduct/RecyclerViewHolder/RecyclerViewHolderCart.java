/*
 * Holds the views of one cart row. They are found once by id in the constructor, so an adapter can
 * set the name, category, image and delete area without searching the layout again on each bind.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderCart extends RecyclerView.ViewHolder {

    public TextView txt_name_cart;
    public TextView txt_category_cart;
    public LinearLayout lyt_delete;
    public ImageView img_cart;

    /**
     * initialization of views in layout
     * @param itemView
     */
    public RecyclerViewHolderCart(@NonNull View itemView) {
        super(itemView);

        // Each lookup returns null if the inflated layout has no view with that id, and the field
        // then stays null.
        txt_name_cart = itemView.findViewById(R.id.txt_name_cart);
        txt_category_cart = itemView.findViewById(R.id.txt_category_cart);
        lyt_delete = itemView.findViewById(R.id.lyt_delete);
        img_cart = itemView.findViewById(R.id.img_cart);

    }
}
