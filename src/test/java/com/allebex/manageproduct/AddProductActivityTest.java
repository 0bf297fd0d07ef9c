/*
 * Drives AddProductActivity end to end under Robolectric. It seeds two categories, two locations
 * and three tags, opens the add screen from MainActivity, and checks that an empty name is refused
 * and nothing is stored. It then fills every field, choice and toggle, grants Dexter's storage
 * permissions, returns a generated PNG from the gallery pick and saves. Last, it checks the one
 * stored Product field by field and confirms its image is JPEG data. The screen field is set once
 * inside the test and read by pickDate, choose and label, so those helpers work only after it is
 * assigned.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * Native graphics mode makes Bitmap creation and compression produce real image bytes, which the
 * closing header check reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddProductActivityTest extends AppTest {

    private AddProductActivity screen;

    private void pickDate(int labelId, int year, int month, int day) throws Exception {
        tap(screen.findViewById(labelId));
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from 0, so month 2 is March and the label later reads 2019-3-14.
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens a choice dialog from its label and taps the given rows' cards. */
    private Dialog choose(int labelId, int recyclerId, int cardId, int... rows) throws Exception {
        tap(screen.findViewById(labelId));
        Dialog dialog = latestDialog();
        RecyclerView list = dialog.findViewById(recyclerId);
        // Choices arrive from the repository asynchronously; tapping before any row is bound would
        // find no view.
        waitUntil("choices loaded", () -> list.getAdapter().getItemCount() > 0);
        for (int position : rows) {
            tap(row(list, position).findViewById(cardId));
        }
        return dialog;
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void refusesAnEmptyNameThenStoresEveryValueAndCloses() throws Exception {
        MainActivity main = startApp();
        // The inserts run off the main thread, where Room refuses writes. On empty tables they get
        // ids 1 and 2, 1 and 2, and 1 to 3, which the final check relies on.
        onIo(() -> {
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"), new Category("Bakery", "#795548"));
            G.locationRepository.insertLocation(new Location("Fridge"), new Location("Shelf"));
            G.tagRepository.insertTag(new Tag("Fresh", "#00FF00"), new Tag("Cold", "#0000FF"), new Tag("Old", "#9E9E9E"));
        });
        tap(main.findViewById(R.id.img_add_product));
        screen = open(main, AddProductActivity.class);

        tap(screen.findViewById(R.id.txt_add_product));
        answerAlert("Please insert name of product", DialogInterface.BUTTON_POSITIVE);
        // The refused tap must leave the product table empty.
        assertEquals(0, G.productRepository.getAllProduct().blockingFirst().size());

        type((EditText) screen.findViewById(R.id.edt_item_name), "Milk");
        type((EditText) screen.findViewById(R.id.edt_count), "2");
        type((EditText) screen.findViewById(R.id.edt_unit), "l");
        pickDate(R.id.txt_buy_date, 2019, 2, 14);
        // The expire picker opens on today, which Ok takes as it is.
        tap(screen.findViewById(R.id.txt_expire_date));
        tap(((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Calendar now = Calendar.getInstance();
        // Built without padding and with MONTH plus 1, since Calendar months also start at 0.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals("Buy Date:2019-3-14", label(R.id.txt_buy_date));
        assertEquals("Expire Date:" + today, label(R.id.txt_expire_date));

        choose(R.id.txt_choose_category, R.id.recycler_select_category, R.id.cv_dialog_category_recycler, 1);
        assertEquals("Bakery", label(R.id.txt_choose_category));
        // The location rows use the same card id as the category rows; row 1 is Shelf, id 2.
        choose(R.id.txt_choose_location, R.id.recycler_select_location, R.id.cv_dialog_category_recycler, 1);
        assertEquals("Shelf", label(R.id.txt_choose_location));
        // Rows 0 and 2 pick Fresh and Old, ids 1 and 3; the dialog's own button then confirms
        // them.
        Dialog tags = choose(R.id.txt_add_tag, R.id.recycler_select_tag, R.id.cv_dialog_tag_recycler, 0, 2);
        tap(tags.findViewById(R.id.txt_add_tag_dialog));
        assertEquals("2 Tags", label(R.id.txt_add_tag));
        // Each toggle is tapped once, and the stored flags later show this as 1.
        tap(screen.findViewById(R.id.txt_add_to_shopping_list));
        tap(screen.findViewById(R.id.txt_notification_expiration));

        // The picture: Dexter asks for the storage permissions, which the user grants.
        tap(screen.findViewById(R.id.lyt_choose_picture));
        Intent ask = shadowOf(screen).getNextStartedActivity();
        // The tap only records an intent for Dexter's activity, so the test starts that activity
        // itself and answers its permission request with every permission granted.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Lets the posted permission callbacks run so the picture-source dialog is showing.
        idle();
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        tap(latestDialog().findViewById(R.id.lyt_take_photo_from_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 2x2 red PNG written to the cache dir is returned as the gallery result through a
            // file Uri.
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        tap(screen.findViewById(R.id.txt_add_product));
        // Saving finishes asynchronously, so the table is read only once the screen is finishing.
        waitUntil("add screen closed", screen::isFinishing);

        List<Product> stored = G.productRepository.getAllProduct().blockingFirst();
        assertEquals(1, stored.size());
        Product milk = stored.get(0);
        // One joined string shows every field in a single failure message. The expected value
        // traces to Milk, 2, l, the picked dates, both flags 1, location 2, category 2 and tags
        // 1,3,.
        assertEquals("Milk 2 l 2019-3-14 " + today + " 1 1 2 2 1,3,", milk.getName() + " " + milk.getCount() + " "
                + milk.getUnit() + " " + milk.getBuy_date() + " " + milk.getExpire_date() + " "
                + milk.getNotification_state() + " " + milk.getAdd_to_cart_state() + " " + milk.getLocation() + " "
                + milk.getCategory() + " " + milk.getTag());
        byte[] head = new byte[2];
        // Reads the first two bytes of the saved file; read must return 2, so the file holds at
        // least that much.
        try (FileInputStream in = new FileInputStream(milk.getImage_url())) {
            assertEquals(2, in.read(head));
        }
        assertTrue(milk.getImage_url().endsWith(".jpg"));
        // Masking with 0xFF stops sign extension: the byte 0xFF is -1, which would make the int
        // negative if shifted unmasked. FF D8 is the JPEG start-of-image marker, so the picked PNG
        // was stored re-encoded as JPEG.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
    }
}
