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
import com.allebex.manageproduct.Room.Model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Category picker for the filter. Tapping a card stores that category in G.categoryInFilter
 * and redraws, so the check mark follows the choice.
 */
public class RecyclerViewAdapterDialogCategory extends RecyclerView.Adapter<RecyclerViewHolderDialogCategories> {

    private List<Category> dataList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapterDialogCategory(List<Category> list, Context context){
        this.dataList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderDialogCategories onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_category_recycler, parent, false);
        return new RecyclerViewHolderDialogCategories(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderDialogCategories holder, final int position) {


        holder.txt_dialog_title_category.setText(dataList.get(position).getTitle());

        // getColor() must be parseable by Color.parseColor, or binding throws.
        holder.cv_dialog_category_recycler.setCardBackgroundColor(Color.parseColor(dataList.get(position).getColor()));

        if (checkItemInSelectedList(position)){
            holder.img_selected.setVisibility(View.VISIBLE);
        }else {
            holder.img_selected.setVisibility(View.GONE);
        }

        holder.cv_dialog_category_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // notifyDataSetChanged rebinds every row, which clears the check mark on the
                // previous choice and sets it on this one.
                G.categoryInFilter = dataList.get(position);

                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A row counts as selected when both its title and its colour equal those of
     * G.categoryInFilter. That field and the row's title must be non-null here, or equals
     * throws.
     */
    private boolean checkItemInSelectedList(int position){

        for (int index = 0; index < dataList.size(); index++){

            if (dataList.get(position).getTitle().equals(G.categoryInFilter.getTitle())
            && dataList.get(position).getColor().equals(G.categoryInFilter.getColor())){

                return true;
            }
        }

        return false;
    }
}
