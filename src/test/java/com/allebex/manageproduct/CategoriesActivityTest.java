/*
 * Walks the category screen. An empty title and a title starting with a space are each refused
 * with an alert. A title added before any colour is picked gets the default #d32f2f, and one added
 * after the picker gets the colour built from its three seek bars. Both rows are then checked in
 * the table and in the list, one is deleted after a cancelled and then an OK answer, and the back
 * control finishes the screen.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Category;

import org.junit.Test;

import java.util.List;

public class CategoriesActivityTest extends AppTest {

    @Test
    public void addsWithDefaultAndPickedColourRefusesBadTitlesAndDeletes() throws Exception {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.txt_open_categories));
        CategoriesActivity screen = open(main, CategoriesActivity.class);
        EditText title = screen.findViewById(R.id.edt_title_category);
        RecyclerView list = screen.findViewById(R.id.categories_recycler);
        // On this screen the add control carries the id txt_add_location.
        View add = screen.findViewById(R.id.txt_add_location);

        tap(add);
        answerAlert("Please insert name of category ", DialogInterface.BUTTON_POSITIVE);
        // A leading space is refused before the title reaches the table, so nothing is listed yet.
        type(title, " Food");
        tap(add);
        answerAlert("Please remove space on start of text ", DialogInterface.BUTTON_POSITIVE);

        type(title, "Food");
        tap(add);
        waitUntil("first category listed", () -> list.getAdapter().getItemCount() == 1);

        tap(screen.findViewById(R.id.txt_select_color));
        Dialog picker = latestDialog();
        // viewsIn returns the bars in layout order, and the assertion below shows them read as
        // red, green and blue: 0x12, 0x80 and 0xFF give #1280FF.
        List<SeekBar> bars = viewsIn(picker, SeekBar.class);
        bars.get(0).setProgress(0x12);
        bars.get(1).setProgress(0x80);
        bars.get(2).setProgress(0xFF);
        tap(((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        // The picked colour fills the dot beside the title field as soon as the picker is
        // confirmed, before anything is stored.
        assertEquals(Color.parseColor("#1280FF"), dotColor(screen.getWindow().getDecorView(), R.id.txt_select_color));
        type(title, "Drinks");
        tap(add);
        waitUntil("second category listed", () -> list.getAdapter().getItemCount() == 2);

        List<Category> stored = G.categoryRepository.getAllCategory().blockingFirst();
        // Food was added before the picker was used, so it is stored with the default colour text;
        // Drinks holds the picked colour as upper-case hex.
        assertEquals("Food #d32f2f", stored.get(0).getTitle() + " " + stored.get(0).getColor());
        assertEquals("Drinks #1280FF", stored.get(1).getTitle() + " " + stored.get(1).getColor());
        assertEquals("Food", text(row(list, 0), R.id.txt_categories));
        assertEquals(Color.parseColor("#d32f2f"), dotColor(row(list, 0), R.id.txt_color_categories));
        assertEquals("Drinks", text(row(list, 1), R.id.txt_categories));
        assertEquals(Color.parseColor("#1280FF"), dotColor(row(list, 1), R.id.txt_color_categories));

        tap(row(list, 0).findViewById(R.id.img_clear));
        // Cancelling must leave both rows in place; the count is read after idle so a late
        // deletion would show up.
        answerAlert("Do you want to delete Food", DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, 0).findViewById(R.id.img_clear));
        answerAlert("Do you want to delete Food", DialogInterface.BUTTON_POSITIVE);
        waitUntil("first category deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Drinks", text(row(list, 0), R.id.txt_categories));

        tap(screen.findViewById(R.id.img_back));
        // Back finishes the screen instead of starting another one.
        assertTrue(screen.isFinishing());
    }
}
