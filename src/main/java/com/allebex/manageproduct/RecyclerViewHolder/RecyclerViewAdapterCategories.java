/*
 * Shows categories as rows with a title and a colour dot, from a list shared with the caller.
 * Tapping a row's clear icon opens a confirm dialog. Ok copies that row's id, title and colour
 * into a new Category and deletes it through G.categoryRepository on an io thread. On completion
 * it calls loadData on the hosting CategoriesActivity on the main thread, so the context passed in
 * must be that activity or the cast fails.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.CategoriesActivity;
import com.allebex.manageproduct.G;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterCategories extends RecyclerView.Adapter<RecyclerViewHolderCategories> {

    private List<Category> dataList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapterCategories(List<Category> list, Context context){

        this.dataList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderCategories onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_recycler, parent, false);
        return new RecyclerViewHolderCategories(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderCategories holder, final int position) {

        holder.txt_categories.setText(dataList.get(position).getTitle());

        // The shape is reset on each bind, and mutate gives this view its own copy of the
        // drawable. Tinting one row's dot therefore leaves other rows and the shared resource
        // untouched.
        holder.txt_color_categories.setBackgroundResource(R.drawable.circle_textview);
        // The cast needs circle_textview to load as a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable)holder.txt_color_categories.getBackground().mutate();
        // The stored colour must be a string Color.parseColor accepts, such as #RRGGBB; anything
        // else throws IllegalArgumentException and the bind fails.
        drawable.setColor(Color.parseColor(dataList.get(position).getColor()));

        holder.img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDeleteCategory(position);

            }
        });
    }

    private void alertDeleteCategory(final int position){
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getTitle())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        deleteCategory(position);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create().show();

    }

    private void deleteCategory(final int position){

        Disposable disposable =

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {

                // Runs on an io thread. The Category sent for deletion carries the id, title and
                // colour read from dataList at the bound position.
                Category categoryDelete = new Category();
                categoryDelete.setId(dataList.get(position).getId());
                categoryDelete.setTitle(dataList.get(position).getTitle());
                categoryDelete.setColor(dataList.get(position).getColor());

                G.categoryRepository.deleteCategory(categoryDelete);

                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped here, so a failed delete neither reloads the list nor
                    // shows anything.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }
                , new Action() {
                    // Reloading through the activity is what takes the deleted row off the screen;
                    // the adapter never edits dataList itself.
                    @Override
                    public void run() throws Exception {

                        ((CategoriesActivity)context).loadData();

                    }
                });
        CompositeDisposable disposableCompo = new CompositeDisposable();
        disposableCompo.add(disposable);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
