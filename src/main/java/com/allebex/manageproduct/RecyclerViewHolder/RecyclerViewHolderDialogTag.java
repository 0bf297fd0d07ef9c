/*
 * Holds the title, card and selection icon of one tag row in a dialog list. The views are found by
 * id once when the row is created, so an adapter can set text, clicks and the selected mark on
 * each bind.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderDialogTag extends RecyclerView.ViewHolder {

    public TextView txt_dialog_title_tag;
    public CardView cv_dialog_tag_recycler;
    public ImageView img_selected;

    /**
     * initialization of views in layout
     * @param itemView
     */
    public RecyclerViewHolderDialogTag(@NonNull View itemView) {
        super(itemView);

        // A field stays null if the inflated layout has no view with its id.
        txt_dialog_title_tag = itemView.findViewById(R.id.txt_dialog_title_tag);
        cv_dialog_tag_recycler = itemView.findViewById(R.id.cv_dialog_tag_recycler);
        img_selected = itemView.findViewById(R.id.img_selected);

    }
}
