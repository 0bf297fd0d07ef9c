/*
 * Holds the views of one row: five text views, an image and a card, each looked up by id in the
 * constructor. Binding code then writes product values into these fields each time the recycled
 * row shows a new item.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderProduct extends RecyclerView.ViewHolder {
    /**
     * The fields have no access modifier, so only classes in this same package can read or set
     * them.
     */
    TextView txt_name_product, txt_category_product, txt_quantity_product, txt_tag_product, txt_time_product;
    ImageView img_product;
    CardView cv_product;

    /**
     * The seven lookups run once per holder, not once per bind, which is why they sit in the
     * constructor; any id missing from the row layout leaves its field null.
     */
    public RecyclerViewHolderProduct(@NonNull View itemView) {
        super(itemView);
        txt_name_product = itemView.findViewById(R.id.txt_name_product);
        txt_category_product = itemView.findViewById(R.id.txt_category_product);
        txt_quantity_product = itemView.findViewById(R.id.txt_quantity_product);
        txt_tag_product = itemView.findViewById(R.id.txt_tag_product);
        txt_time_product = itemView.findViewById(R.id.txt_time_product);
        img_product = itemView.findViewById(R.id.img_product);
        cv_product = itemView.findViewById(R.id.cv_product);
    }
}
