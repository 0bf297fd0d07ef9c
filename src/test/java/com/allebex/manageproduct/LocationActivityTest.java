/*
 * Walks the location screen. An empty title is refused with an alert, two titles are added and
 * listed in order, and the field is cleared after each add. The first row's delete icon is hidden,
 * and the second row is deleted after OK. Back then finishes the screen.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class LocationActivityTest extends AppTest {

    @Test
    public void addsListsAndDeletesLocations() throws Exception {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.txt_open_locations));
        LocationActivity screen = open(main, LocationActivity.class);
        EditText title = screen.findViewById(R.id.edt_title_location);
        RecyclerView list = screen.findViewById(R.id.location_recycler);
        // On this screen the add control has the id txt_add_location, the same id as on the
        // category screen.
        View add = screen.findViewById(R.id.txt_add_location);

        tap(add);
        answerAlert("Please insert name of location ", DialogInterface.BUTTON_POSITIVE);

        type(title, "Fridge");
        tap(add);
        waitUntil("first location listed", () -> list.getAdapter().getItemCount() == 1);
        type(title, "Shelf");
        tap(add);
        waitUntil("second location listed", () -> list.getAdapter().getItemCount() == 2);
        // A successful add empties the title field, ready for the next entry.
        assertEquals("", title.getText().toString());
        assertEquals("Fridge", text(row(list, 0), R.id.txt_location));
        assertEquals("Shelf", text(row(list, 1), R.id.txt_location));
        // The first location, Fridge, shows no delete icon, so only the second row can be deleted
        // here.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.img_clear).getVisibility());

        tap(row(list, 1).findViewById(R.id.img_clear));
        answerAlert("Do you want to delete Shelf", DialogInterface.BUTTON_POSITIVE);
        // The deletion reaches the list through the table, so the test waits rather than reading
        // the count at once.
        waitUntil("second location deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Fridge", text(row(list, 0), R.id.txt_location));

        tap(screen.findViewById(R.id.img_back));
        assertTrue(screen.isFinishing());
    }
}
