/*
 * Shows every stored location in a vertical list and adds new ones typed into edt_title_location.
 * initView wires the back and add buttons to onClick and attaches an adapter over the shared list
 * field. It then calls loadData, which reads G.locationRepository (set by
 * MainActivity.initDatabase) on the io scheduler and hands each result to onGetAllLocationSuccess
 * on the main thread. An add inserts in the background and, once that completes, calls loadData
 * again so the new row appears. Subscriptions made by loadData are held in compositeDisposable
 * until onDestroy.
 */
package com.allebex.manageproduct;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterLocation;
import com.allebex.manageproduct.Room.Model.Location;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists locations and adds new ones by title.
 */
public class LocationActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView location_recycler;
    RecyclerViewAdapterLocation adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * The one list that every adapter on this screen is built over; onGetAllLocationSuccess
     * refills it in place.
     */
    List<Location> list = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    ImageView img_back;
    TextView txt_add_location;
    EditText edt_title_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initView();
        // Keeps the soft keyboard from opening on its own when the window takes focus, so the
        // title field does not raise it on entry.
        hideSoftKeyboard();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        txt_add_location = findViewById(R.id.txt_add_location);
        txt_add_location.setOnClickListener(this);
        edt_title_location = findViewById(R.id.edt_title_location);

        location_recycler = findViewById(R.id.location_recycler);

        location_recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        location_recycler.setLayoutManager(layoutManager);

        // The first adapter wraps the still-empty list, so the RecyclerView has one before the
        // first query result arrives; passing this lets the adapter reach loadData.
        adapter = new RecyclerViewAdapterLocation(list, this);
        location_recycler.setAdapter(adapter);

        // Runs last because onGetAllLocationSuccess sets an adapter on location_recycler, which
        // must already be assigned.
        loadData();
    }

    /**
     * Called again by RecyclerViewAdapterLocation after a delete.
     */
    public void loadData() {
        // subscribeOn(io) moves the query off the main thread, and observeOn(main) delivers
        // results and errors where views and toasts may be touched. A null error message shows as
        // "null", since "" + null gives that string.
        compositeDisposable.add(G.locationRepository.getAllLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onGetAllLocationSuccess, throwable -> {
                    // error
                    Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    private void onGetAllLocationSuccess(List<Location> locations) {
        // Clear then addAll makes the list match the latest emission exactly: if it held 3 rows
        // and 2 arrive, 2 remain. A new adapter over the same list then redraws every row.
        list.clear();
        list.addAll(locations);
        adapter = new RecyclerViewAdapterLocation(list, this);
        location_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.txt_add_location:
                // Only a fully empty field is refused; a title of one space has length 1 and is
                // stored.
                if (edt_title_location.getText().length() > 0) {
                    // The title is copied into a local inside addLocationToDatabase before the
                    // field is cleared below, so clearing cannot blank the insert.
                    addLocationToDatabase();

                    //hide keyboard after adding
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    //clear text after adding
                    edt_title_location.getText().clear();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("Please insert name of location ")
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
        }
    }

    /**
     * Inserts on the io scheduler, then reloads the list on the main thread.
     */
    private void addLocationToDatabase() {
        // Captured on the main thread because the insert lambda runs later on an io thread, after
        // onClick has already cleared the field.
        String title = edt_title_location.getText().toString();
        // Emits no items, only completion, so the onNext handler below stays empty; an exception
        // thrown by insertLocation inside create reaches the error handler instead.
        Observable.create(emitter -> {
            G.locationRepository.insertLocation(new Location(title));
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, throwable -> {
                    Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }, () -> {
                    // Runs on the main thread only after insertLocation has returned on the io
                    // thread, so the reload follows the write.
                    Toast.makeText(LocationActivity.this, "Location add !", Toast.LENGTH_SHORT).show();
                    loadData();
                });
    }

    /**
     * The list stops following the table once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // A disposed CompositeDisposable also disposes anything added later, so a loadData call
        // after this point subscribes to nothing.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    public void hideSoftKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
