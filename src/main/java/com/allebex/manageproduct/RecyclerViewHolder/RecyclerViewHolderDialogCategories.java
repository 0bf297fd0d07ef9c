/*
 * Holds the title, card and selection icon of one category row in a dialog list. The views are
 * found by id once in the constructor, so an adapter binding the row can set text, clicks and the
 * selected mark directly.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderDialogCategories extends RecyclerView.ViewHolder {

    public TextView txt_dialog_title_category;
    public CardView cv_dialog_category_recycler;
    public ImageView img_selected;

    /**
     * initialization of views in layout
     * @param itemView
     */
    public RecyclerViewHolderDialogCategories(@NonNull View itemView) {
        super(itemView);

        // A field stays null if the inflated layout has no view with its id.
        txt_dialog_title_category = itemView.findViewById(R.id.txt_dialog_title_category);
        cv_dialog_category_recycler = itemView.findViewById(R.id.cv_dialog_category_recycler);
        img_selected = itemView.findViewById(R.id.img_selected);

    }
}
