package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Database.CartRepository;
import com.allebex.manageproduct.Room.Database.CategoryRepository;
import com.allebex.manageproduct.Room.Database.LocationRepository;
import com.allebex.manageproduct.Room.Database.ProductRepository;
import com.allebex.manageproduct.Room.Database.TagRepository;
import com.allebex.manageproduct.Room.Local.ManageProductDatabase;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: each test starts the app as Android does (G, then the launcher activity
 * named in the manifest) on a fresh database, and works it through taps and typing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app keeps its database and repositories in static singletons; each test starts anew. */
    @Before
    public void resetApp() throws Exception {
        for (Class<?> type : new Class<?>[]{ManageProductDatabase.class, LocationRepository.class,
                CategoryRepository.class, TagRepository.class, ProductRepository.class, CartRepository.class}) {
            Field field = type.getDeclaredField("mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        G.categoryInFilter = new Category();
        G.categorySelectAddProduct = new Category();
        G.locationSelectAddProduct = new Location();
        G.tagListInFilter = new ArrayList<>();
        G.tagListInAddProduct = new ArrayList<>();
    }

    @After
    public void closeDatabase() {
        if (G.database != null) {
            G.database.close();
        }
    }

    /** A product with a count of 1 kg and no picture, dates or location. */
    protected static Product product(String name, int category, String tags) {
        return new Product(name, "0", "1", "kg", "0", "0", 0, 0, 0, category, tags);
    }

    protected MainActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.allebex.manageproduct");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return main;
    }

    /** Drives the lifecycle of the activity that open built last, to destroy it as Android does. */
    protected ActivityController<? extends Activity> opened;

    /** Builds the activity that `from` started last, as Android would. */
    protected <T extends Activity> T open(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened = controller;
        idle();
        return controller.get();
    }

    /** Database writes go off the main thread, as the app makes them. */
    protected void onIo(Runnable write) throws Exception {
        Executors.newSingleThreadExecutor().submit(write).get(5, TimeUnit.SECONDS);
    }

    /** Lets io work finish and its results reach the main thread, then lays the screens out. */
    protected void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Taps the field, which takes the focus, and types into it. */
    protected void type(TextView field, String text) {
        assertTrue(field.requestFocus());
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    protected void tap(View view) throws InterruptedException {
        assertTrue(view.performClick());
        idle();
    }

    /** The row at a position, scrolled to as a user would. */
    protected View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The views of a type in the dialog, in layout order. */
    protected <T extends View> List<T> viewsIn(Dialog dialog, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The colour that a dot drawn by the app (a circle_textview shape) is filled with. */
    protected int dotColor(View row, int id) {
        return ((GradientDrawable) row.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    protected Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Asserts the alert's message and answers it with the given button. */
    protected void answerAlert(String message, int button) throws InterruptedException {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(message, shadowOf(alert).getMessage().toString());
        tap(alert.getButton(button));
    }
}
