/*
 * Drives the filter dialog over the home product list. With four products stored, picking one
 * category and two tags and applying the filter leaves only products of that category that carry
 * both tags. Reopening the dialog shows the earlier category still marked. Clear filter then
 * unmarks the rows and resets the shared filter state held in G.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Tag;

import org.junit.Test;

public class FilterTest extends AppTest {

    /** The row of the dialog's list that shows the title; the filter lists run right to left. */
    private View rowTitled(RecyclerView list, int titleId, String title) throws InterruptedException {
        // Rows are looked up by title rather than by position; row() scrolls each one into view
        // before its title is read, and it is fetched again on a match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), titleId).equals(title)) {
                return row(list, i);
            }
        }
        // A title missing from the list fails the test here instead of returning null.
        throw new AssertionError("no row " + title);
    }

    /**
     * The check mark is VISIBLE on a selected row and GONE otherwise, as the assertions below
     * expect.
     */
    private int checkMark(View row) {
        return row.findViewById(R.id.img_selected).getVisibility();
    }

    @Test
    public void keepsTheProductsOfThePickedCategoryWithThePickedTags() throws Exception {
        MainActivity main = startApp();
        onIo(() -> {
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"), new Category("Bakery", "#795548"));
            G.tagRepository.insertTag(new Tag("Fresh", "#00FF00"), new Tag("Cold", "#0000FF"), new Tag("Old", "#9E9E9E"));
            // Categories and tags get ids in insertion order (Dairy 1, Bakery 2, Fresh 1, Cold 2,
            // Old 3). With Dairy, Fresh and Cold picked, Milk (1,2) and Cheese (3,1,2) pass,
            // Yogurt lacks tag 1 and Cake is in Bakery, which leaves two rows.
            G.productRepository.insertProduct(product("Milk", 1, "1,2,"), product("Yogurt", 1, "2,"),
                    product("Cake", 2, "1,2,"), product("Cheese", 1, "3,1,2,"));
        });
        RecyclerView products = main.findViewById(R.id.recycler_product);
        waitUntil("products listed", () -> products.getAdapter().getItemCount() == 4);

        tap(main.findViewById(R.id.img_filter));
        Dialog dialog = latestDialog();
        RecyclerView categories = dialog.findViewById(R.id.recycler_filter_category);
        RecyclerView tags = dialog.findViewById(R.id.recycler_filter_tag);
        // The dialog loads its lists asynchronously, so the wait covers both lists before any row
        // is tapped.
        waitUntil("filter lists loaded", () -> categories.getAdapter().getItemCount() == 2 && tags.getAdapter().getItemCount() == 3);

        // The tap goes to the card inside the row, which is the view that handles selection.
        tap(rowTitled(categories, R.id.txt_dialog_title_category, "Dairy").findViewById(R.id.cv_dialog_category_recycler));
        assertEquals(View.VISIBLE, checkMark(rowTitled(categories, R.id.txt_dialog_title_category, "Dairy")));
        assertEquals(View.GONE, checkMark(rowTitled(categories, R.id.txt_dialog_title_category, "Bakery")));
        tap(rowTitled(tags, R.id.txt_dialog_title_tag, "Fresh").findViewById(R.id.cv_dialog_tag_recycler));
        tap(rowTitled(tags, R.id.txt_dialog_title_tag, "Cold").findViewById(R.id.cv_dialog_tag_recycler));
        assertEquals(View.VISIBLE, checkMark(rowTitled(tags, R.id.txt_dialog_title_tag, "Fresh")));
        assertEquals(View.VISIBLE, checkMark(rowTitled(tags, R.id.txt_dialog_title_tag, "Cold")));
        assertEquals(View.GONE, checkMark(rowTitled(tags, R.id.txt_dialog_title_tag, "Old")));

        tap(dialog.findViewById(R.id.txt_filter));
        // Applying the filter replaces the home list's contents; the surviving rows keep their
        // stored order.
        waitUntil("list filtered", () -> products.getAdapter().getItemCount() == 2);
        assertEquals("Milk", text(row(products, 0), R.id.txt_name_product));
        assertEquals("Cheese", text(row(products, 1), R.id.txt_name_product));

        tap(main.findViewById(R.id.img_filter));
        Dialog again = latestDialog();
        RecyclerView categoriesAgain = again.findViewById(R.id.recycler_filter_category);
        RecyclerView tagsAgain = again.findViewById(R.id.recycler_filter_tag);
        // The new dialog must show the category chosen before, which it can only take from the
        // state kept in G.
        waitUntil("filter lists loaded", () -> categoriesAgain.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, checkMark(rowTitled(categoriesAgain, R.id.txt_dialog_title_category, "Dairy")));
        tap(again.findViewById(R.id.txt_clear_filter));
        assertEquals(View.GONE, checkMark(rowTitled(categoriesAgain, R.id.txt_dialog_title_category, "Dairy")));
        assertEquals(View.GONE, checkMark(rowTitled(tagsAgain, R.id.txt_dialog_title_tag, "Fresh")));
        // After clear, the shared category has no title and the shared tag list is empty, so a
        // later filter starts unrestricted.
        assertNull(G.categoryInFilter.getTitle());
        assertEquals(0, G.tagListInFilter.size());
    }
}
