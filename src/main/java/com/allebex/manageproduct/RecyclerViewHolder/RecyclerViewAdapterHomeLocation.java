/*
 * Shows location titles as plain rows on the home screen, one row per entry in the list passed to
 * the constructor, with no selection or click handling.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Location;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterHomeLocation extends RecyclerView.Adapter<RecyclerViewHolderHomeLocation> {
    private List<Location> dataList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapterHomeLocation(List<Location> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderHomeLocation onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_location_recycler, parent, false);
        return new RecyclerViewHolderHomeLocation(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderHomeLocation holder, final int position) {
        // Only the title is bound; the row count comes straight from dataList's size.
        holder.txt_location_home.setText(dataList.get(position).getTitle());
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
