/*
 * Keeps the one text view of a row, found by id once at construction, so the code that binds rows
 * can set its text directly on each reuse.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.R;

class RecyclerViewHolderHomeLocation extends RecyclerView.ViewHolder {

    public TextView txt_location_home;

    /**
     * If the row layout has no txt_location_home id, the field is left null.
     */
    public RecyclerViewHolderHomeLocation(@NonNull View itemView) {
        super(itemView);
        txt_location_home = itemView.findViewById(R.id.txt_location_home);
    }
}
