/*
 * Shows every cart row from G.cartRepository in a vertical list. onViewCreated wires the
 * RecyclerView and starts loadData. loadData queries on an io thread and hands each result to
 * onGetAllCartSuccess on the main thread, which refills the shared list and sets a new adapter.
 * The adapter gets this fragment as its click listener, so onItemClick triggers another load.
 * Every subscription sits in one CompositeDisposable, which onDestroyView clears.
 */
package com.allebex.manageproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterCart;
import com.allebex.manageproduct.Room.Model.Cart;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment implements InterfaceCartItemClickListener {

    RecyclerView recycler_cart;
    RecyclerViewAdapterCart adapter;

    LinearLayoutManager layoutManager;

    /**
     * Backing list shared with every adapter built here; it is cleared and refilled in place on
     * each result rather than replaced.
     */
    List<Cart> list = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public CartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_cart = view.findViewById(R.id.recycler_cart);

        recycler_cart.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(view.getContext());
        recycler_cart.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapterCart(list, view.getContext(), this);
        recycler_cart.setAdapter(adapter);

        loadData();
    }


    public void loadData() {
        compositeDisposable.add(G.cartRepository.getAllCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllCartSuccess, throwable -> {
                    // error
                    Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    /**
     * Runs on the main thread because of observeOn; an empty result leaves the list empty and the
     * RecyclerView shows no rows.
     */
    private void onGetAllCartSuccess(List<Cart> carts) {
        list.clear();
        list.addAll(carts);
        adapter = new RecyclerViewAdapterCart(list, getActivity(), this);
        recycler_cart.setAdapter(adapter);
    }


    /**
     * The query stops with the view it fills; onViewCreated starts it again for a new view.
     */
    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container open, so the subscriptions added from the
        // next onViewCreated still run.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onItemClick() {
        // Each call adds one more subscription to compositeDisposable.
        loadData();
    }


}
