/*
 * Lists locations to pick from when adding a product, reusing the category-dialog row layout and
 * its view names, restyled as plain full-width text rows. Tapping a row stores that Location in
 * G.locationSelectAddProduct and then hands its title to the listener, so the listener can read
 * the shared field right away.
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
import com.allebex.manageproduct.InterfaceLocationItemClickListener;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Location;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterDialogLocationAddProduct extends RecyclerView.Adapter<RecyclerViewHolderDialogLocationAddProduct> {

    private List<Location> dataList = new ArrayList<>();
    Context context;

    private InterfaceLocationItemClickListener interfaceLocationItemClickListener;

    public RecyclerViewAdapterDialogLocationAddProduct(List<Location> list, Context context, InterfaceLocationItemClickListener interfaceLocationItemClickListener){

        this.dataList = list;
        this.context = context;
        this.interfaceLocationItemClickListener = interfaceLocationItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolderDialogLocationAddProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_category_recycler, parent, false);
        return new RecyclerViewHolderDialogLocationAddProduct(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderDialogLocationAddProduct holder, final int position) {

        // Set on every bind, so recycled views always get the same look: black left-aligned text,
        // text and card stretched to the parent's width, and no check mark, since this list keeps
        // no visible selection.
        holder.txt_dialog_title_category.setText(dataList.get(position).getTitle());
        holder.txt_dialog_title_category.setTextColor(Color.BLACK);
        holder.txt_dialog_title_category.setGravity(Gravity.LEFT);
        holder.txt_dialog_title_category.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.cv_dialog_category_recycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.img_selected.setVisibility(View.GONE);

        holder.cv_dialog_category_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared field is assigned before onItemClickLocation runs, so the listener
                // already sees the chosen location; each later tap replaces it.
                G.locationSelectAddProduct = dataList.get(position);
                interfaceLocationItemClickListener.onItemClickLocation(dataList.get(position).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
