/*
 * Lists tags and lets the user delete one. Each row shows the tag title and a round swatch filled
 * with the tag's colour, plus a clear icon. The icon opens a confirmation; Ok deletes the tag on
 * an io thread. On completion the main thread calls loadData on the TagActivity that context must
 * be. A failed delete shows a toast with its message.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.G;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Tag;
import com.allebex.manageproduct.TagActivity;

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

/**
 * Adapter that keeps the caller's list of tags itself; deletes go to the repository, and the list
 * is refreshed through TagActivity.loadData.
 */
public class RecyclerViewAdapterTag extends RecyclerView.Adapter<RecyclerViewHolderTag> {

    /**
     * Must be a TagActivity for the refresh cast after a delete, and is also used for toasts and
     * the confirmation dialog.
     */
    Context context;

    private List<Tag> dataList = new ArrayList<>();

    public RecyclerViewAdapterTag(List<Tag> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderTag onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate recyclerview item layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tags_recycler, parent, false);
        // Return ViewHolder
        return new RecyclerViewHolderTag(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderTag holder, int position) {
        //set tag data
        holder.txt_tags.setText(dataList.get(position).getTitle());

        // The circle drawable is set again on every bind, so the colour below goes onto this row's
        // own background.
        holder.txt_color_tags.setBackgroundResource(R.drawable.circle_textview);
        // mutate gives this view its own drawable state, so setting the colour does not change
        // other views loaded from the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.txt_color_tags.getBackground().mutate();
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any string it cannot parse.
        gradientDrawable.setColor(Color.parseColor(dataList.get(position).getColor()));

        // The click uses the position this row was bound with.
        holder.img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDeleteTag(position);
            }
        });

    }

    /**
     * Only Ok deletes; Cancel just closes the confirmation.
     */
    private void alertDeleteTag(int position) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getTitle())
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTag(position);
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

    /**
     * Builds a tag from the row's id, title and colour and passes it to the repository on an io
     * thread.
     */
    private void deleteTag(int position ) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                Tag tag = new Tag();
                tag.setId(dataList.get(position).getId());
                tag.setTitle(dataList.get(position).getTitle());
                tag.setColor(dataList.get(position).getColor());

                G.tagRepository.deleteTag(tag);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        },
                        new Action() {
                            // Runs on the main thread after the delete completes, and reloads the
                            // tags through the activity.
                            @Override
                            public void run() throws Exception {
                                ((TagActivity) context).loadData();
                            }
                        }
                );
        // manage all pause/disposable operations
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
