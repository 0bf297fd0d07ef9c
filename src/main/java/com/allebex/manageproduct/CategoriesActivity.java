/*
 * Lists stored categories and adds new ones from a title field and a colour swatch. initView wires
 * the click listener and the RecyclerView, then starts loadData, which reads G.categoryRepository
 * on an io thread and refills the list on the main thread. Tapping the add text checks the title;
 * addCategoryToDatabase then inserts on an io thread with either the default hex colour or the
 * picker's colour, and reloads the list on completion. colorPickerSelected is the flag shared
 * between the picker listener and the insert, and compositeDisposable holds the load subscriptions
 * until onDestroy.
 */
package com.allebex.manageproduct;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterCategories;
import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView categories_recycler;
    RecyclerViewAdapterCategories adapter;
    RecyclerView.LayoutManager layoutManager;

    List<Category> list = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    ImageView img_back;
    TextView txt_select_color, txt_add_location;
    EditText edt_title_category;
    /**
     * False until the picker reports a colour; nothing in this class sets it back, so after one
     * pick every later addition on this screen uses the picker's current colour.
     */
    boolean colorPickerSelected;
    ColorPickerDialog colorPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        initView();
        hideSoftKeyboard();

        colorPickerSelected = false;
        colorPickerDialog = ColorPickerDialog.createColorPickerDialog(this, R.style.CustomColorPicker);

        // The swatch starts with the same default colour that addCategoryToDatabase stores when
        // nothing was picked. mutate() gives this view its own drawable state, so recolouring it
        // does not touch other views that share the circle drawable.
        txt_select_color.setBackgroundResource(R.drawable.circle_textview);
        GradientDrawable gradientDrawable = (GradientDrawable) txt_select_color.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor("#d32f2f"));

        colorPickerDialog.setOnColorPickedListener(new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(int color, String hexVal) {
                // Tells addCategoryToDatabase to use the picker's color instead of the default.
                colorPickerSelected = true;
                txt_select_color.setBackgroundResource(R.drawable.circle_textview);
                GradientDrawable gradientDrawable = (GradientDrawable) txt_select_color.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor(hexVal));
            }
        });

    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        txt_select_color = findViewById(R.id.txt_select_color);
        txt_select_color.setOnClickListener(this);
        txt_add_location = findViewById(R.id.txt_add_location);
        txt_add_location.setOnClickListener(this);
        edt_title_category = findViewById(R.id.edt_title_category);

        categories_recycler = findViewById(R.id.categories_recycler);

        categories_recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        categories_recycler.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapterCategories(list, this);
        categories_recycler.setAdapter(adapter);


        loadData();
    }

    public void loadData() {
        compositeDisposable.add(G.categoryRepository.getAllCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllCategorySuccess, throwable -> {
                    // error
                    Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));

    }

    /**
     * Refills the shared list in place and sets a new adapter on it, which rebinds every row; an
     * empty result shows an empty list.
     */
    private void onGetAllCategorySuccess(List<Category> categories) {
        list.clear();
        list.addAll(categories);
        adapter = new RecyclerViewAdapterCategories(list, this);
        categories_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.txt_add_location:
                // There are three branches. A non-empty title without a leading space is added, an
                // empty one shows one dialog, and a leading space shows another. Only the first
                // character is checked, so "Tools " is accepted while " Tools" is rejected.
                if (edt_title_category.getText().length() > 0 && !edt_title_category.getText().toString().startsWith(" ")) {
                    addCategoryToDatabase();

                    //hide keyboard after adding
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    //clear text after adding
                    edt_title_category.getText().clear();

                } else if (edt_title_category.getText().length() <= 0) {
                    new AlertDialog.Builder(this)
                            .setMessage("Please insert name of category ")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else if (edt_title_category.getText().toString().startsWith(" ")) {
                    new AlertDialog.Builder(this)
                            .setMessage("Please remove space on start of text ")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.txt_select_color:
                // Sets the picker's hex text colour to the same default before showing it; the
                // chosen colour arrives through the listener registered in onCreate.
                colorPickerDialog.setHexaDecimalTextColor(Color.parseColor("#d32f2f"));
                colorPickerDialog.show();
                break;
        }

    }

    /**
     * Nothing is emitted, only completion, so the onNext consumer is empty and the completion
     * callback does the follow-up: a toast and a fresh loadData. An exception thrown by the insert
     * reaches the error consumer and is shown as a toast instead.
     */
    private void addCategoryToDatabase() {
        // Read here, on the main thread: onClick clears the field right after this call.
        String title = edt_title_category.getText().toString();
        Observable.create(emitter -> {
            // The colour is decided inside the emitter, so it is read on the io thread when the
            // subscription starts, not at the moment of the tap.
            String hexacolor = "#d32f2f";
            if (colorPickerSelected) {
                hexacolor = colorPickerDialog.getCurrentColorAsHexa();
            }
            Category category = new Category(title, hexacolor);
            // Runs on the io thread because of subscribeOn, keeping the database write off the
            // main thread.
            G.categoryRepository.insertCategory(category);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, throwable -> {
                    Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }, () -> {
                    Toast.makeText(CategoriesActivity.this, "Location add !", Toast.LENGTH_SHORT).show();
                    loadData();
                });

    }

    /**
     * The list stops following the table once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // dispose, unlike clear, also cancels anything added afterwards, which fits the end of the
        // activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, so the
     * title field does not open it on entry.
     */
    public void hideSoftKeyboard() {

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
}
