/*
 * Holds the three views of one list row, a title text, a card and an image, found once by id when
 * the holder is built so that binding code can reuse them without searching the row again.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderDialogTagAddProduct extends RecyclerView.ViewHolder {

    public TextView txt_dialog_title_tag;
    public CardView cv_dialog_tag_recycler;
    public ImageView img_selected;

    /**
     * Each findViewById call returns null when the inflated row lacks that id, so the layout
     * passed in must define all three ids for the fields to be usable.
     */
    public RecyclerViewHolderDialogTagAddProduct(@NonNull View itemView) {
        super(itemView);
        txt_dialog_title_tag = itemView.findViewById(R.id.txt_dialog_title_tag);
        cv_dialog_tag_recycler = itemView.findViewById(R.id.cv_dialog_tag_recycler);
        img_selected = itemView.findViewById(R.id.img_selected);
    }
}
