/*
 * Shows tags in a dialog as cards tinted with each tag's color, and lets the user toggle which
 * tags are selected for filtering. The adapter holds no selection state of its own. Selection
 * lives in the shared static list G.tagListInFilter, so each bind reads the row's state back from
 * that list. A tap looks the tag up there by title and color, then either removes the first match
 * or appends the tag, and flips the check image to match.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.G;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Tag;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterDialogTag extends RecyclerView.Adapter<RecyclerViewHolderDialogTag> {
    /**
     * Tags indexed by adapter position; the constructor swaps the empty default for the caller's
     * list, so edits to that list appear only after the RecyclerView is notified.
     */
    private List<Tag> dataList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapterDialogTag(List<Tag> dataList ,Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderDialogTag onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_tag_recycler, parent, false);
        return new RecyclerViewHolderDialogTag(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderDialogTag holder, final int position) {
        holder.txt_dialog_title_tag.setText(dataList.get(position).getTitle());
        // The color string must be one Color.parseColor accepts, such as "#FF5722", or binding
        // throws IllegalArgumentException.
        holder.cv_dialog_tag_recycler.setCardBackgroundColor(Color.parseColor(dataList.get(position).getColor()));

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
                    holder.img_selected.setVisibility(View.VISIBLE);
                    G.tagListInFilter.add(dataList.get(position));
                }
            }
        });
    }

    /**
     * Only the first entry whose title and color both equal this row's tag is removed; any
     * duplicate stays in the list and keeps the row selected on the next bind.
     */
    private void removeFromSelectedList(int position){
        for (int i = 0; i < G.tagListInFilter.size(); i++)
            if (G.tagListInFilter.get(i).getTitle().equals(dataList.get(position).getTitle()) && G.tagListInFilter.get(i).getColor().equals(dataList.get(position).getColor())) {
                G.tagListInFilter.remove(i);
                break;
            }
    }

    /**
     * Matching is by equal title and equal color, not object identity, so a Tag loaded afresh
     * still matches one added earlier.
     */
    private boolean checkItemInSelectedList(int position){
        for (int i = 0; i < G.tagListInFilter.size(); i++)
            if (G.tagListInFilter.get(i).getTitle().equals(dataList.get(position).getTitle()) && G.tagListInFilter.get(i).getColor().equals(dataList.get(position).getColor()))
                return true;

        return false;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
