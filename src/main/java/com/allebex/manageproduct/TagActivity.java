/*
 * Lets the user see all tags and add a new one with a name and a colour. onCreate binds the views
 * and starts loadData, which subscribes to G.tagRepository.getAllTag and refills the shared list
 * with each result. It also sets up the colour picker, whose pick sets colorPickerSelected. The
 * add button checks the name, then addTagToDatabase inserts the tag on an io thread and calls
 * loadData again on completion. Subscriptions held in compositeDisposable are disposed in
 * onDestroy.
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
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterTag;
import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back;
    TextView txt_select_color, txt_add_tag;
    EditText edt_title_tag;
    ColorPickerDialog colorPickerDialog;
    /**
     * Set false in onCreate and true by the first pick. Nothing resets it, so from then on every
     * new tag takes the picker's current colour.
     */
    boolean colorPickerSelected;

    RecyclerView tag_recycler;

    RecyclerViewAdapterTag adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Shared with every adapter this screen creates; onGetAllTagSuccess refills it in place.
     */
    List<Tag> list = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        // initView must run first, because it binds the views used below, including
        // txt_select_color.
        initView();
        hideSoftKeyboard();

        colorPickerSelected = false;


        // The circle starts at the default colour #d32f2f. The same literal appears again in
        // onClick and addTagToDatabase, so all three must change together.
        colorPickerDialog = ColorPickerDialog.createColorPickerDialog(TagActivity.this, R.style.CustomColorPicker);
        txt_select_color.setBackgroundResource(R.drawable.circle_textview);
        // mutate keeps this tint from reaching other views that load circle_textview.
        GradientDrawable drawableColorPicker = (GradientDrawable) txt_select_color.getBackground().mutate();
        drawableColorPicker.setColor(Color.parseColor("#d32f2f"));

        colorPickerDialog.setOnColorPickedListener(new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(int color, String hexVal) {

                // Only records that a choice was made; addTagToDatabase reads the colour from the
                // dialog itself later.
                colorPickerSelected = true;

                txt_select_color.setBackgroundResource(R.drawable.circle_textview);
                GradientDrawable drawableColorPicker = (GradientDrawable) txt_select_color.getBackground().mutate();
                drawableColorPicker.setColor(Color.parseColor(hexVal));

            }
        });

    }

    private void initView() {

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        txt_select_color = findViewById(R.id.txt_select_color);
        txt_select_color.setOnClickListener(this);
        txt_add_tag = findViewById(R.id.txt_add_tag);
        txt_add_tag.setOnClickListener(this);

        edt_title_tag = findViewById(R.id.edt_title_tag);

        tag_recycler = findViewById(R.id.tag_recycler);
        tag_recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        tag_recycler.setLayoutManager(layoutManager);

        // An adapter on the still-empty list lets the RecyclerView lay out before the first query
        // result arrives.
        adapter = new RecyclerViewAdapterTag(list, this);
        tag_recycler.setAdapter(adapter);

        loadData();


    }

    public void loadData() {

        // The query runs on an io thread and each result reaches onGetAllTagSuccess on the main
        // thread. The subscription joins compositeDisposable so that onDestroy stops it.
        compositeDisposable.add(

                G.tagRepository.getAllTag()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<List<Tag>>() {
                            @Override
                            public void accept(List<Tag> tags) throws Exception {
                                onGetAllTagSuccess(tags);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // The empty-string concatenation turns a null message into the
                                // text null instead of passing null to makeText.
                                Toast.makeText(TagActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        })
        );

    }

    private void onGetAllTagSuccess(List<Tag> tags) {

        // Clearing before adding makes the list an exact copy of the latest result, so a repeated
        // load does not duplicate rows and an empty result empties the screen.
        list.clear();
        list.addAll(tags);
        // Setting a new adapter, rather than notifying the old one, redraws every row.
        adapter = new RecyclerViewAdapterTag(list, TagActivity.this);
        tag_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.img_back:
                finish();
                break;

            case R.id.txt_select_color:

                // Resets the picker's hex text colour to the default before each showing.
                colorPickerDialog.setHexaDecimalTextColor(Color.parseColor("#d32f2f"));
                colorPickerDialog.show();


                break;


            case R.id.txt_add_tag:


                // Any non-empty text passes, including spaces only; an empty field shows a dialog
                // instead of inserting.
                if (edt_title_tag.getText().length() > 0) {

                    addTagToDatabase();

                    // Hides the keyboard through the window token of whichever view currently has
                    // focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    edt_title_tag.getText().clear();

                } else {
                    new AlertDialog.Builder(TagActivity.this)

                            .setMessage("Please insert name of tag ")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }

                break;
        }


    }

    private void addTagToDatabase() {

        // Read here, on the main thread: onClick clears the field right after this call.
        final String title = edt_title_tag.getText().toString();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {

                String color;

                // Uses the picker's current colour once any colour has been picked, and the
                // default literal otherwise.
                if (colorPickerSelected) {

                    color = colorPickerDialog.getCurrentColorAsHexa();
                } else {
                    color = "#d32f2f";
                }

                Tag tag = new Tag(title, color);
                // Runs on an io thread because of subscribeOn below, which keeps the insert off
                // the main thread.
                G.tagRepository.insertTag(tag);

                e.onComplete();

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {

                                   Toast.makeText(TagActivity.this, "Location add !", Toast.LENGTH_SHORT).show();
                               }
                           }, new Consumer<Throwable>() {
                               // A failed insert shows its message, and the completion Action with
                               // its reload does not run.
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                                   Toast.makeText(TagActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                                   // Reloads on the main thread only after insertTag has returned
                                   // without error.
                                   loadData();
                               }
                           }
                );


    }

    /**
     * The list stops following the table once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * ALWAYS_HIDDEN keeps the keyboard from opening on its own when this window gets focus.
     */
    public void hideSoftKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
