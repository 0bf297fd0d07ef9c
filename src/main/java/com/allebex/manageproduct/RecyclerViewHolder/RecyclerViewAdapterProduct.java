/*
 * Shows products in a list and lets the user delete one or move it to the cart. Binding fills each
 * row from the product's fields at once. Category and tag titles come later from repository
 * lookups that run on an io thread and write to the row on the main thread. Tapping a row opens an
 * action dialog, and each choice asks for confirmation before deleting the product on an io
 * thread. On completion the main thread dismisses dialogAction and calls the listener; the move
 * choice also inserts a cart entry built from the product's name and a category title taken from
 * cat_name.
 */
package com.allebex.manageproduct.RecyclerViewHolder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.G;
import com.allebex.manageproduct.InterfaceCartItemClickListener;
import com.allebex.manageproduct.MainActivity;
import com.allebex.manageproduct.R;
import com.allebex.manageproduct.Room.Model.Cart;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that keeps the caller's list itself rather than a copy, so each bind, click and delete
 * reads whatever that list holds at the time.
 */
public class RecyclerViewAdapterProduct extends RecyclerView.Adapter<RecyclerViewHolderProduct> {

    /**
     * Category titles by category id, as the lookups deliver them, so a row's own title is found
     * whichever row's lookup came last.
     */
    Map<Integer, String> cat_name = new HashMap<>();
    /**
     * Must be a MainActivity, because showDialogForAction casts it to get an inflater; the toasts
     * and dialogs only need a plain Context.
     */
    Context context;
    /**
     * Holds the dialog opened last. The delete completion handlers dismiss whatever this field
     * holds when they run, not the dialog that started the delete.
     */
    Dialog dialogAction;
    /**
     * Gets onItemClick after every delete that completes, including a move to the cart, so the
     * owner can refresh the list.
     */
    InterfaceCartItemClickListener interfaceCartItemClickListener;

    /**
     * This starting empty list is replaced by the constructor's argument, so it is never the list
     * that is shown.
     */
    private List<Product> dataList = new ArrayList<>();

    /**
     * Keeps the given list, context and listener without checking them; a null list fails in
     * getItemCount.
     */
    public RecyclerViewAdapterProduct(List<Product> dataList, Context context , InterfaceCartItemClickListener interfaceCartItemClickListener) {
        this.dataList = dataList;
        this.context = context;
        this.interfaceCartItemClickListener = interfaceCartItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolderProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate item layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_product_recycler, parent, false);

        // Every view type gets the same item layout, because getItemViewType is not overridden.
        return new RecyclerViewHolderProduct(view);
    }

    /**
     * Each optional field uses the string "0" or the id 0 to mean none. Hidden views become
     * INVISIBLE and shown ones VISIBLE on every bind, because a recycled row may carry the state
     * of another product. Example: count "3" and unit "kg" show "3  kg" with two spaces, and tags
     * "4,7" show the titles of tags 4 and 7.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderProduct holder, int position) {
        //set product name
        holder.txt_name_product.setText(dataList.get(position).getName());

        // "0" means no image. Otherwise the value is a local file path, and a missing file leaves
        // the image view empty, so a reused row keeps no picture of the product it showed before.
        holder.img_product.setImageDrawable(null);
        if (!dataList.get(position).getImage_url().equals("0")){
            File imgFile = new  File(dataList.get(position).getImage_url());
            if(imgFile.exists()){

                // decodeFile returns null for a file it can't decode, and setting a null bitmap
                // leaves the view empty, the same as having no image.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                holder.img_product.setImageBitmap(myBitmap);
            }
        }
        // Category id 0 means none. INVISIBLE keeps the label's space, so rows stay the same
        // height. A label is shown again where a reused row hid it.
        if (dataList.get(position).getCategory()!=0){
            holder.txt_category_product.setVisibility(View.VISIBLE);
            // Only the visibility is set here. The label text changes when the lookup returns, so
            // until then it shows the text it had before.
            getCategoryById(dataList.get(position).getCategory(),holder);
        }else {
            holder.txt_category_product.setVisibility(View.INVISIBLE);
        }
        // The comparison is on the string, so only exactly "0" hides the quantity; "00" or an
        // empty count is still shown.
        if (!dataList.get(position).getCount().equals("0")){
            String quantity = dataList.get(position).getCount()+"  "+dataList.get(position).getUnit();
            holder.txt_quantity_product.setText(quantity);
            holder.txt_quantity_product.setVisibility(View.VISIBLE);
        }else {
            holder.txt_quantity_product.setVisibility(View.INVISIBLE);
        }
        if (!dataList.get(position).getTag().equals("0")){
            // The tag string must be whole-number ids joined by commas, since Integer.valueOf
            // throws NumberFormatException on any other part. Example: "4,7,9" splits into three
            // parts, and "4" splits into one.
            String[] splitstr = dataList.get(position).getTag().split(",");
            holder.txt_tag_product.setVisibility(View.VISIBLE);
            // Only the first two ids are read. The first lookup starts the second with its title,
            // and the second writes both to this row's label, in that order.
            if (splitstr.length>1){
                getTagById(Integer.valueOf(splitstr[0]),Integer.valueOf(splitstr[1]),holder);
            }else {
                getTagById(Integer.valueOf(splitstr[0]),"",holder);
            }
        }else {
            holder.txt_tag_product.setVisibility(View.INVISIBLE);
        }

        // The click uses the position this row was bound with, not a position read at the time of
        // the tap.
        holder.cv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogForAction(position);
            }
        });

    }

    /**
     * Each tap builds a new dialog and stores it in dialogAction. The close icon only dismisses
     * it, and the two cards each open a confirmation for this position.
     */
    private void showDialogForAction(int position) {
        dialogAction = new Dialog(context);
        dialogAction.setCancelable(true);
        // The layout is inflated with no parent, so its own root size is not applied; the window
        // attributes below set the size.
        View v = ((MainActivity) context).getLayoutInflater().inflate(R.layout.dialog_select_action_for_product, null);
        dialogAction.setContentView(v);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so setting them back changes only width,
        // height and gravity and not the other values.
        layoutParams.copyFrom(dialogAction.getWindow().getAttributes());
        // Full width and content height, centred, whatever size the inflated layout asks for.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogAction.getWindow().setAttributes(layoutParams);

        CardView cv_dialog_remove_product = dialogAction.findViewById(R.id.cv_dialog_remove_product);
        CardView cv_dialog_remove_move_to_cart = dialogAction.findViewById(R.id.cv_dialog_remove_move_to_cart);
        ImageView img_close_dialog = dialogAction.findViewById(R.id.img_close_dialog);

        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAction.dismiss();
            }
        });
        cv_dialog_remove_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDeleteProduct(position);
            }
        });
        cv_dialog_remove_move_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDeleteProductToCart(position);
            }
        });
        dialogAction.show();

    }

    /**
     * Only Ok deletes. Cancel closes just the confirmation, so the action dialog under it stays
     * open.
     */
    private void alertDeleteProduct(int position) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getName())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProduct(position);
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
     * Deletes the product at this position without adding it to the cart. Only the id is copied
     * from the row; every other field is blank or zero.
     */
    private void deleteProduct(int position) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                Product product = new Product();
                product.setId(dataList.get(position).getId());
                product.setName("");
                product.setImage_url("");
                product.setCount("");
                product.setUnit("");
                product.setBuy_date("");
                product.setExpire_date("");
                product.setNotification_state(0);
                product.setAdd_to_cart_state(0);
                product.setLocation(0);
                product.setCategory(0);
                product.setTag("");

                // Runs on an io thread because of subscribeOn, so the repository call does not
                // block the main thread.
                G.productRepository.deleteProduct(product);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<Object>() {
                            // The source only completes and never emits, so this item handler
                            // never runs.
                            @Override
                            public void accept(@NonNull Object o) throws Exception {

                            }
                        },
                        new Consumer<Throwable>() {
                            // A failed delete is ignored here: no message is shown, and the
                            // completion step with its dismiss and refresh does not run.
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs on the main thread because of observeOn, so dismissing the
                                // dialog and notifying the listener both touch the UI from there.
                                dialogAction.dismiss();
                                interfaceCartItemClickListener.onItemClick();
                            }
                        }
                );
        // manage all pause/disposable operations
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    private void alertDeleteProductToCart(int position) {
        new AlertDialog.Builder(context)
                .setMessage("Do you want to delete " + dataList.get(position).getName())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProductToCart(position);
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
     * Deletes the product, then puts it in the cart as a name and category title. The cart insert
     * starts only after the delete completes, so a failed delete adds nothing.
     */
    private void deleteProductToCart(int position) {
        // Kept now: the home screen refills dataList once the delete reaches the table.
        Product moved = dataList.get(position);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // Copies every field from the row, unlike deleteProduct, which copies only the id.
                Product product = new Product();
                product.setId(dataList.get(position).getId());
                product.setName(dataList.get(position).getName());
                product.setImage_url(dataList.get(position).getImage_url());
                product.setCount(dataList.get(position).getCount());
                product.setUnit(dataList.get(position).getUnit());
                product.setBuy_date(dataList.get(position).getBuy_date());
                product.setExpire_date(dataList.get(position).getExpire_date());
                product.setNotification_state(dataList.get(position).getNotification_state());
                product.setAdd_to_cart_state(dataList.get(position).getAdd_to_cart_state());
                product.setLocation(dataList.get(position).getLocation());
                product.setCategory(dataList.get(position).getCategory());
                product.setTag(dataList.get(position).getTag());

                G.productRepository.deleteProduct(product);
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

                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                dialogAction.dismiss();
                                // Uses the product kept before the delete, not dataList, because
                                // the list may already have been refilled by then.
                                addToCart(moved);
                                interfaceCartItemClickListener.onItemClick();
                            }
                        }
                );
        // manage all pause/disposable operations
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * Reads the category title from cat_name at once. The lookup started here only fills the map
     * later, so the title is the one a bound row stored earlier. Example: if a row with category 5
     * has shown its label, the cart gets that title; for category 0, which binding never looks up,
     * or an id never looked up, it gets null.
     */
    private void addToCart(Product moved) {
        String category = getCategoryById(moved.getCategory());
        String name = moved.getName();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                // Builds and inserts the cart entry on the io thread, from the name and title
                // captured before the subscription started.
                Cart cart = new Cart(name,category);
                G.cartRepository.insertCart(cart);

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
                                // Concatenating with "" makes a null message show as the text
                                // "null" instead of failing.
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        },
                        new Action() {
                            // The source emits no item, so success is told here, on completion.
                            @Override
                            public void run() throws Exception {
                                Toast.makeText(context, "Location add !", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

    /**
     * Looks up a category title on an io thread, then on the main thread stores it in cat_name and
     * writes it to the row's label. A failure shows a toast. Returns the title stored so far.
     */
    private String getCategoryById(int product_category, RecyclerViewHolderProduct holder) {

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                G.categoryRepository.getCategoryById(product_category)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Category>() {
                            @Override
                            public void accept(@NonNull Category category) throws Exception {
                                // The title is cached before it is shown, so addToCart can later
                                // find it by category id.
                                cat_name.put(product_category, category.getTitle());
                                holder.txt_category_product.setText(category.getTitle());
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
        );

        return cat_name.get(product_category);
    }

    /**
     * Starts the same lookup without a row and only fills cat_name. It returns what the map held
     * before this call, and that is the value addToCart uses.
     */
    private String getCategoryById(int product_category) {

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                G.categoryRepository.getCategoryById(product_category)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Category>() {
                            @Override
                            public void accept(@NonNull Category category) throws Exception {
                                cat_name.put(product_category, category.getTitle());
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A failed lookup shows a toast and leaves cat_name unchanged for
                                // this id.
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
        );

        return cat_name.get(product_category);
    }

    /**
     * Writes the titles looked up before, then this tag's title, to the row's label.
     */
    private void getTagById(int tag, String before, RecyclerViewHolderProduct holder) {

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                G.tagRepository.getTagById(tag)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Tag>() {
                            @Override
                            public void accept(@NonNull Tag tag) throws Exception {
                                // The tag title is appended after the prefix, followed by a space.
                                // Example: prefix "Red " and tag "Blue" give "Red Blue ", and an
                                // empty prefix gives "Blue ".
                                holder.txt_tag_product.setText(before + tag.getTitle() + " ");
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    /**
     * Looks up the first tag, then the next one with this title before it.
     */
    private void getTagById(int tag, int nextTag, RecyclerViewHolderProduct holder) {

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                G.tagRepository.getTagById(tag)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Tag>() {
                            @Override
                            public void accept(@NonNull Tag tag) throws Exception {
                                // The second lookup starts only after the first returns. If the
                                // first fails, a toast shows and the label keeps its previous
                                // text.
                                getTagById(nextTag, tag.getTitle() + " ", holder);
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Toast.makeText(context, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list at this moment, so the caller must notify the adapter
        // after changing the list.
        return dataList.size();
    }

}
