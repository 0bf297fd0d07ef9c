/*
 * Lists tags for choosing which ones to attach to a product. Selection is kept in the shared
 * static list G.tagListInAddProduct rather than in the adapter, so rows read their state back from
 * it on each bind. It reuses the filter dialog's item layout but restyles every row in code: black
 * left-aligned text, no card tint, fixed layout params and an add-to-list icon. A tap removes the
 * first matching entry by title and color, or appends the tag, and shows or hides the icon to
 * match.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.G;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Tag;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterDialogTagAddProduct extends RecyclerView.Adapter<RecyclerViewHolderDialogTagAddProduct> {
    /**
     * Tags indexed by adapter position; the constructor replaces the empty default with the
     * caller's list.
     */
    private List<Tag> dataList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapterDialogTagAddProduct(List<Tag> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderDialogTagAddProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_tag_recycler, parent, false);
        return new RecyclerViewHolderDialogTagAddProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderDialogTagAddProduct holder, final int position) {
        holder.txt_dialog_title_tag.setText(dataList.get(position).getTitle());
        // The card is never tinted here, so the text is forced to black and left-aligned to stay
        // readable on the layout's default card.
        holder.txt_dialog_title_tag.setTextColor(Color.BLACK);
        holder.txt_dialog_title_tag.setGravity(Gravity.LEFT);

        // Layout params are rebuilt on every bind, so each recycled row gets the same sizing
        // whatever the shared XML declares.
        LinearLayout.LayoutParams params_txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,5);
        holder.txt_dialog_title_tag.setLayoutParams(params_txt);

        LinearLayout.LayoutParams params_image = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        holder.img_selected.setLayoutParams(params_image);

        LinearLayout.LayoutParams params_card = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.cv_dialog_tag_recycler.setLayoutParams(params_card);

        // The add-to-list icon is set on every bind, so a recycled row never keeps another
        // drawable; visibility alone then marks selection.
        holder.img_selected.setImageResource(R.drawable.add_to_list_black);

        if (checkItemInSelectedList(position)) {
            holder.img_selected.setVisibility(View.VISIBLE);
        }
        else
            holder.img_selected.setVisibility(View.GONE);


        holder.cv_dialog_tag_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkItemInSelectedList(position)){
                    removeFromSelectedList(position);
                    holder.img_selected.setVisibility(View.GONE);
                }
                else{

                    holder.img_selected.setImageResource(R.drawable.add_to_list_black);
                    holder.img_selected.setVisibility(View.VISIBLE);
                    // This is a different static field from the one the filter dialog adapter
                    // writes to.
                    G.tagListInAddProduct.add(dataList.get(position));
                }
            }
        });
    }

    /**
     * Removes only the first entry equal by title and color; a duplicate would keep the row
     * selected on the next bind.
     */
    private void removeFromSelectedList(int position){
        for (int i = 0; i < G.tagListInAddProduct.size(); i++)
            if (G.tagListInAddProduct.get(i).getTitle().equals(dataList.get(position).getTitle()) && G.tagListInAddProduct.get(i).getColor().equals(dataList.get(position).getColor())) {
                G.tagListInAddProduct.remove(i);
                break;
            }
    }

    /**
     * A tag counts as chosen when any entry in the shared list has the same title and color, so a
     * freshly loaded Tag object still matches.
     */
    private boolean checkItemInSelectedList(int position){
        for (int i = 0; i < G.tagListInAddProduct.size(); i++)
            if (G.tagListInAddProduct.get(i).getTitle().equals(dataList.get(position).getTitle()) && G.tagListInAddProduct.get(i).getColor().equals(dataList.get(position).getColor()))
                return true;

        return false;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
