/*
 * Shows cart rows, each with a name and a category, from a list the caller passes in. Tapping a
 * row's delete area opens a confirm dialog. Ok copies that row's id, name and category into a
 * fresh Cart and deletes it through G.cartRepository on an io thread. The adapter never removes
 * the row from dataList and never notifies itself; when the delete completes it calls the
 * listener's onItemClick on the main thread, and the caller is left to reload.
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
import com.allebex.manageproduct.InterfaceCartItemClickListener;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Cart;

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

public class RecyclerViewAdapterCart extends RecyclerView.Adapter<RecyclerViewHolderCart> {


    List<Cart> dataList = new ArrayList<>();
    Context context;

    InterfaceCartItemClickListener interfaceCartItemClickListener;

    /**
     * Keeps the caller's list object itself, not a copy, so rows reflect whatever the caller later
     * puts in it once the view is redrawn.
     */
    public RecyclerViewAdapterCart(List<Cart> list, Context context, InterfaceCartItemClickListener interListener) {

        this.dataList = list;
        this.context = context;
        this.interfaceCartItemClickListener = interListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolderCart onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_recycler, parent, false);
        return new RecyclerViewHolderCart(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderCart holder, final int position) {

        holder.txt_name_cart.setText(dataList.get(position).getName());
        holder.txt_category_cart.setText(dataList.get(position).getCategory());

        // The handler captures position as it was at bind time, and both the dialog text and the
        // delete read dataList at that index.
        holder.lyt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDeleteCart(position);

            }
        });
    }

    /**
     * The message takes the row's name when the dialog opens; only Ok leads to deleteCart, and
     * Cancel just closes the dialog.
     */
    private void alertDeleteCart(final int position) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getName())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        deleteCart(position);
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

    private void deleteCart(final int position) {

        Disposable disposable =

                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {

                        // Runs on an io thread because of subscribeOn. The Cart handed to the
                        // repository carries the row's id, name and category, copied from
                        // dataList.
                        Cart cartDelete = new Cart();
                        cartDelete.setId(dataList.get(position).getId());
                        cartDelete.setName(dataList.get(position).getName());
                        cartDelete.setCategory(dataList.get(position).getCategory());

                        G.cartRepository.deleteCart(cartDelete);

                        // Only completion is signalled, so the item consumer below gets nothing
                        // and the completion Action does the follow-up work.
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
                                       // A failed delete ends here and is dropped: nothing is
                                       // shown and the listener is not called.
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {

                                       }
                                   }
                                , new Action() {
                                    @Override
                                    public void run() throws Exception {

                                        // Runs on the main thread after the delete has finished,
                                        // and this is the caller's signal to refresh the list.
                                        interfaceCartItemClickListener.onItemClick();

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
