/*
 * Lists locations and lets the user delete any row except the first. Tapping the clear icon opens
 * a confirmation dialog. Confirming builds a Location from the row's id and title and passes it to
 * G.locationRepository.deleteLocation on an io thread. On completion it calls
 * LocationActivity.loadData on the main thread. The adapter never edits dataList itself, so what
 * the screen shows after a delete depends on that reload.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.G;
import com.allebex.manageproduct.LocationActivity;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Location;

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

public class RecyclerViewAdapterLocation extends RecyclerView.Adapter<RecyclerViewHolderLocation> {
    private List<Location> dataList = new ArrayList<>();
    /**
     * Must be a LocationActivity: the delete's completion callback casts it to call loadData.
     */
    Context context;

    public RecyclerViewAdapterLocation(List<Location> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolderLocation onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_recycler, parent, false);
        return new RecyclerViewHolderLocation(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolderLocation holder, final int position) {

        // The first location cannot be deleted
        if (position == 0)
            holder.img_clear.setVisibility(View.INVISIBLE);
        else
            holder.img_clear.setVisibility(View.VISIBLE);

        holder.txt_location.setText(dataList.get(position).getTitle());
        holder.img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDeleteLocation(position);
            }
        });
    }

    /**
     * Only Ok deletes; Cancel just dismisses the dialog, and neither button changes dataList
     * directly.
     */
    private void alertDeleteLocation(final int position) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getTitle())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteLocation(position);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    private void deleteLocation(final int position) {
        CompositeDisposable compositeDisposable;
        // subscribeOn moves the subscribe body, and so the repository delete, onto an io thread;
        // observeOn delivers the callbacks on the main thread, where loadData touches the
        // activity.
        Disposable disposable = Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                        // A fresh Location carrying only the row's id and title is what the
                        // repository receives for deletion.
                        Location location = new Location();
                        location.setId(dataList.get(position).getId());
                        location.setTitle(dataList.get(position).getTitle());
                        G.locationRepository.deleteLocation(location);

                        // The emitter only completes and never emits an item, so only the
                        // completion action below does any work.
                        emitter.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                               }
                           }
                        , new Consumer<Throwable>() {
                    // A failure from the delete ends here without effect, so loadData is not
                    // called and the list stays as it was.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }
                        , new Action() {
                            // Completion is the only path that refreshes the list; the cast throws
                            // ClassCastException if the adapter was built with a context that is
                            // not a LocationActivity.
                            @Override
                            public void run() throws Exception {

                                ((LocationActivity) context).loadData();
                            }
                        }
                );

        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
