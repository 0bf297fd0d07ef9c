/*
 * Lists categories to pick from when adding a product. It reuses the category-dialog row layout
 * but restyles each row as plain full-width text. Tapping a row stores that Category in
 * G.categorySelectAddProduct and then hands its title to the listener, so the listener can read
 * the shared field at once.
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
import com.allebex.manageproduct.InterfaceCategoryItemClickListener;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Category;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterDialogCategoryAddProduct extends RecyclerView.Adapter<RecyclerViewHolderDialogCategoryAddProduct> {

    private List<Category> dataList = new ArrayList<>();
    Context context;


    private InterfaceCategoryItemClickListener interfaceCategoryItemClickListener;

    public RecyclerViewAdapterDialogCategoryAddProduct(List<Category> list, Context context, InterfaceCategoryItemClickListener interfaceCategoryItemClickListener){

        this.dataList = list;
        this.context = context;
        this.interfaceCategoryItemClickListener = interfaceCategoryItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolderDialogCategoryAddProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_category_recycler, parent, false);
        return new RecyclerViewHolderDialogCategoryAddProduct(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderDialogCategoryAddProduct holder, final int position) {

        // These attributes are set on every bind, so recycled views get the same restyle each
        // time: black left-aligned text, text and card stretched to the parent's width, and the
        // check mark hidden because this list marks no selection.
        holder.txt_dialog_title_category.setText(dataList.get(position).getTitle());
        holder.txt_dialog_title_category.setTextColor(Color.BLACK);
        holder.txt_dialog_title_category.setGravity(Gravity.LEFT);
        holder.txt_dialog_title_category.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.cv_dialog_category_recycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.img_selected.setVisibility(View.GONE);

        holder.cv_dialog_category_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared field is set before the listener runs, so anything the listener calls
                // already sees the chosen category; a later tap overwrites it.
                G.categorySelectAddProduct = dataList.get(position);
                interfaceCategoryItemClickListener.onItemClick(dataList.get(position).getTitle());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
