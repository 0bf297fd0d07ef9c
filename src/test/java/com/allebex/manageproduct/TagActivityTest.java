/*
 * Drives the tag screen from the main screen through a full session. It refuses an empty title,
 * adds one tag with the default colour and one with a colour set on the picker's bars, and checks
 * both the stored rows and the list rows. It then declines one delete and confirms another, and
 * closes the screen with back. Finally it inserts a tag straight into the repository and checks
 * that only a freshly opened screen lists it.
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

import com.allebex.manageproduct.Room.Model.Tag;

import org.junit.Test;

import java.util.List;

public class TagActivityTest extends AppTest {

    @Test
    public void addsWithDefaultAndPickedColourRefusesAnEmptyTitleAndDeletes() throws Exception {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.txt_open_tags));
        TagActivity screen = open(main, TagActivity.class);
        EditText title = screen.findViewById(R.id.edt_title_tag);
        RecyclerView list = screen.findViewById(R.id.tag_recycler);
        View add = screen.findViewById(R.id.txt_add_tag);

        // With the title still empty, add must raise the alert asking for a name, and nothing is
        // listed until a real title is typed.
        tap(add);
        answerAlert("Please insert name of tag ", DialogInterface.BUTTON_POSITIVE);

        // The leading space is kept all the way through: the stored title and the row text both
        // read " Food", so nothing trims it.
        type(title, " Food");
        tap(add);
        waitUntil("first tag listed", () -> list.getAdapter().getItemCount() == 1);

        // The first tag was added without opening the picker, so it stores the default #d32f2f.
        tap(screen.findViewById(R.id.txt_select_color));
        Dialog picker = latestDialog();
        List<SeekBar> bars = viewsIn(picker, SeekBar.class);
        // Red 0x12, green 0x80 and blue 0xFF on the three bars combine to #1280FF, which the
        // select-colour dot must show after Ok.
        bars.get(0).setProgress(0x12);
        bars.get(1).setProgress(0x80);
        bars.get(2).setProgress(0xFF);
        tap(((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.parseColor("#1280FF"), dotColor(screen.getWindow().getDecorView(), R.id.txt_select_color));
        type(title, "Drinks");
        tap(add);
        waitUntil("second tag listed", () -> list.getAdapter().getItemCount() == 2);

        // The assertions expect the stored rows in the order they were added, Food first and then
        // Drinks.
        List<Tag> stored = G.tagRepository.getAllTag().blockingFirst();
        assertEquals(" Food #d32f2f", stored.get(0).getTitle() + " " + stored.get(0).getColor());
        assertEquals("Drinks #1280FF", stored.get(1).getTitle() + " " + stored.get(1).getColor());
        assertEquals(" Food", text(row(list, 0), R.id.txt_tags));
        assertEquals(Color.parseColor("#d32f2f"), dotColor(row(list, 0), R.id.txt_color_tags));
        assertEquals("Drinks", text(row(list, 1), R.id.txt_tags));
        assertEquals(Color.parseColor("#1280FF"), dotColor(row(list, 1), R.id.txt_color_tags));

        tap(row(list, 0).findViewById(R.id.img_clear));
        // The prompt holds the title with its leading space.
        answerAlert("Do you want to delete  Food", DialogInterface.BUTTON_NEGATIVE);
        // Declining with the negative button must leave both tags in place.
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, 0).findViewById(R.id.img_clear));
        answerAlert("Do you want to delete  Food", DialogInterface.BUTTON_POSITIVE);
        waitUntil("first tag deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Drinks", text(row(list, 0), R.id.txt_tags));

        tap(screen.findViewById(R.id.img_back));
        assertTrue(screen.isFinishing());

        // The closed screen no longer follows the table once it is destroyed.
        opened.pause().stop().destroy();
        // Two rows are expected on the new screen, Drinks plus Frozen, while the destroyed
        // screen's list must stay at one.
        onIo(() -> G.tagRepository.insertTag(new Tag("Frozen", "#2196F3")));
        tap(main.findViewById(R.id.txt_open_tags));
        RecyclerView reopened = open(main, TagActivity.class).findViewById(R.id.tag_recycler);
        waitUntil("new tag listed", () -> reopened.getAdapter().getItemCount() == 2);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
