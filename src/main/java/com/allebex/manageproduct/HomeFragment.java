/*
 * Home screen that shows all locations in a horizontal strip and all products in a vertical list,
 * plus a bottom dialog for filtering products by category and tags. onViewCreated wires both lists
 * and starts loadData and loadDataProduct; each query runs on an io thread and its result refills
 * a list on the main thread. The filter dialog loads every category and tag, while the selection
 * itself lives in G.categoryInFilter and G.tagListInFilter. Pressing the filter text runs
 * setFilterInProduct, whose result replaces the product list, and one CompositeDisposable holds
 * every subscription until onDestroyView clears it.
 */
package com.allebex.manageproduct;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterDialogCategory;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterDialogTag;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterHomeLocation;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterProduct;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, InterfaceCartItemClickListener {

    RecyclerView home_location_recycler;
    private RecyclerView recycler_product, recycler_filter_category, recycler_filter_tag;
    private ImageView img_filter, img_add_product;
    RecyclerViewAdapterHomeLocation adapter;
    RecyclerViewAdapterProduct adapterProduct;
    private RecyclerViewAdapterDialogCategory adapter_dialog_category;
    private RecyclerViewAdapterDialogTag adapter_dialog_tag;

    LinearLayoutManager layoutManager, layoutManagerProduct;

    List<Location> list = new ArrayList<>();

    List<Product> listProduct = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Holds the dialog's inflated root, not the fragment view. It is assigned only in
     * setViewAndParamsForDialog, and showDialogForSelectFilter takes its context from it
     * afterwards.
     */
    View view;

    private List<Category> list_dialog_category = new ArrayList<>();
    private List<Tag> list_dialog_tag = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        home_location_recycler = view.findViewById(R.id.home_location_recycler);
        recycler_product = view.findViewById(R.id.recycler_product);
        img_filter = view.findViewById(R.id.img_filter);
        img_add_product = view.findViewById(R.id.img_add_product);
        img_filter.setOnClickListener(this);
        img_add_product.setOnClickListener(this);

        home_location_recycler.setHasFixedSize(true);
        // reverseLayout true lays locations out from the end of the strip, so the first one sits
        // at the right edge in a left-to-right layout.
        layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, true);
        home_location_recycler.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapterHomeLocation(list, view.getContext());
        home_location_recycler.setAdapter(adapter);

        recycler_product.setHasFixedSize(true);
        layoutManagerProduct = new LinearLayoutManager(view.getContext());
        recycler_product.setLayoutManager(layoutManagerProduct);

        // The product adapter receives this fragment as its click listener, which makes
        // onItemClick reload the products.
        adapterProduct = new RecyclerViewAdapterProduct(listProduct, view.getContext(), this);
        recycler_product.setAdapter(adapterProduct);

        loadData();
        loadDataProduct();
    }

    public void loadData() {
        compositeDisposable.add(G.locationRepository.getAllLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllLocationSuccess, throwable -> {
                    // error
                    Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }


    /**
     * Refills the list in place and sets a new adapter over it, so every row rebinds; the product
     * and dialog callbacks below follow the same pattern.
     */
    private void onGetAllLocationSuccess(List<Location> locations) {
        list.clear();
        list.addAll(locations);
        adapter = new RecyclerViewAdapterHomeLocation(list, getActivity());
        home_location_recycler.setAdapter(adapter);
    }

    public void loadDataProduct() {
        compositeDisposable.add(G.productRepository.getAllProduct()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllProductSuccess, throwable -> {
                    // error
                    Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    private void onGetAllProductSuccess(List<Product> products) {
        listProduct.clear();
        listProduct.addAll(products);
        adapterProduct = new RecyclerViewAdapterProduct(listProduct, getActivity(), this);
        recycler_product.setAdapter(adapterProduct);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_filter: {
                showDialogForSelectFilter();
                break;
            }

            case R.id.img_add_product: {
                startActivity(new Intent(getContext(), AddProductActivity.class));
                break;
            }

            // This id exists only in the filter dialog; its click is routed here because
            // showDialogForSelectFilter registers this fragment on it.
            case R.id.txt_clear_filter: {
                removeAllFilter();
                break;
            }
        }
    }

    /**
     * Reachable only from the dialog's clear text, after showDialogForSelectFilter has created
     * both dialog adapters. The category is replaced by a new object while the tag list is emptied
     * in place, so any holder of that same list sees it empty. notifyDataSetChanged makes the
     * dialog rows redraw with no selection, and the product list is not refiltered until the
     * filter text is pressed.
     */
    private void removeAllFilter() {
        G.categoryInFilter = new Category();
        adapter_dialog_category.notifyDataSetChanged();
        G.tagListInFilter.clear();
        adapter_dialog_tag.notifyDataSetChanged();
    }

    private void showDialogForSelectFilter() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);

        //setParam for dialog
        setViewAndParamsForDialog(dialog);

        // setViewAndParamsForDialog must come first: it sets the content view these lookups search
        // and assigns the view field used for context below.
        recycler_filter_category = dialog.findViewById(R.id.recycler_filter_category);
        recycler_filter_tag = dialog.findViewById(R.id.recycler_filter_tag);
        TextView txt_clear_filter = dialog.findViewById(R.id.txt_clear_filter);
        TextView txt_filter = dialog.findViewById(R.id.txt_filter);

        txt_clear_filter.setOnClickListener(this);
        txt_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the filter query starts; its result arrives later
                // through onGetAllProductSuccess.
                dialog.dismiss();
                setFilterInProduct();
            }
        });

        recycler_filter_category.setHasFixedSize(true);
        // The layoutManager field is reused for both dialog lists; the home strip keeps the
        // manager it was given, since the RecyclerView holds its own reference to it.
        layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, true);
        recycler_filter_category.setLayoutManager(layoutManager);

        adapter_dialog_category = new RecyclerViewAdapterDialogCategory(list_dialog_category, view.getContext());
        recycler_filter_category.setAdapter(adapter_dialog_category);

        recycler_filter_tag.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, true);
        recycler_filter_tag.setLayoutManager(layoutManager);

        adapter_dialog_tag = new RecyclerViewAdapterDialogTag(list_dialog_tag, view.getContext());
        recycler_filter_tag.setAdapter(adapter_dialog_tag);

        // Both dialog loads start before show, so the lists may fill after the dialog is already
        // on screen.
        loadDataCategoryForDialog();
        loadDataTagForDialog();

        dialog.show();

    }

    /**
     * Runs on the fragment's CompositeDisposable, so it stops with the view. The category id is
     * taken from G.categoryInFilter.
     */
    private void setFilterInProduct() {

        StringBuilder stringBuilder = new StringBuilder();
        // Each tag id is followed by a comma, as in Product.tag: ids 3 and 12 give "3,12,". An
        // empty tag list gives "".
        for (int i = 0; i < G.tagListInFilter.size(); i++) {
            stringBuilder.append(G.tagListInFilter.get(i).getId()).append(",");
        }
        // The result goes through onGetAllProductSuccess, so the filtered rows replace the shared
        // product list just as a full load would; onItemClick later reloads all products without
        // the filter.
        compositeDisposable.add(
                G.productRepository.getProductFilter(stringBuilder.toString(), G.categoryInFilter.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(products -> onGetAllProductSuccess(products), throwable -> {
                            // error
                            Toast.makeText(getContext(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }));
    }

    private void setViewAndParamsForDialog(Dialog dialog) {
        // Inflated with a null parent, so the layout root's own size attributes are not applied;
        // the window parameters below set the size instead.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_filter, null);
        //set content
        dialog.setContentView(view);

        // Copies the dialog's current window attributes, then overrides only width, height and
        // gravity, so the dialog spans the screen width, sizes to its content and sits at the
        // bottom edge.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);

    }

    public void loadDataTagForDialog() {
        compositeDisposable.add(G.tagRepository.getAllTag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllTagSuccessForDialog, throwable -> {
                    // error
                    Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    /**
     * recycler_filter_tag refers to the list in the most recently opened dialog, so the results
     * land there.
     */
    private void onGetAllTagSuccessForDialog(List<Tag> tags) {
        list_dialog_tag.clear();
        list_dialog_tag.addAll(tags);
        adapter_dialog_tag = new RecyclerViewAdapterDialogTag(list_dialog_tag, getActivity());
        recycler_filter_tag.setAdapter(adapter_dialog_tag);
    }

    public void loadDataCategoryForDialog() {
        compositeDisposable.add(G.categoryRepository.getAllCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllCategorySuccessForDialog, throwable -> {
                    // error
                    Toast.makeText(getActivity(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    private void onGetAllCategorySuccessForDialog(List<Category> categories) {
        list_dialog_category.clear();
        list_dialog_category.addAll(categories);
        adapter_dialog_category = new RecyclerViewAdapterDialogCategory(list_dialog_category, getActivity());
        recycler_filter_category.setAdapter(adapter_dialog_category);
    }

    /**
     * The queries stop with the view they fill; onViewCreated starts them again for a new view.
     */
    @Override
    public void onDestroyView() {
        // Clearing keeps the container usable for the subscriptions the next onViewCreated adds,
        // and also stops any pending dialog or filter query.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onItemClick() {
        // Reloads all products without the current filter, since it calls loadDataProduct rather
        // than setFilterInProduct.
        loadDataProduct();

    }

}
