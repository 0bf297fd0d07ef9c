/*
 * Checks the home screen's location and product lists. Stored rows show their location titles and,
 * for each product, its name, category title, quantity with unit, and the titles of the tags whose
 * ids the product holds. A product added through the add screen appears on return with its
 * category label hidden. The test also checks that the product list stops following the table once
 * the cart replaces home, and that rows reused while scrolling show the incoming product's data,
 * with no picture or hidden labels carried over from an earlier product.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Cart;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class HomeFragmentTest extends AppTest {

    @Test
    public void showsStoredRowsAndAProductAddedOnReturn() throws Exception {
        MainActivity main = startApp();
        onIo(() -> {
            G.locationRepository.insertLocation(new Location("Fridge"), new Location("Shelf"));
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"), new Category("Bakery", "#795548"));
            G.tagRepository.insertTag(new Tag("Fresh", "#00FF00"), new Tag("Cold", "#0000FF"));
            // The constructor arguments run: name, picture path, count, unit, buy date, expire
            // date, notification state, cart state, location id, category id, tag ids.
            G.productRepository.insertProduct(
                    new Product("Milk", "0", "2", "l", "0", "0", 0, 0, 1, 1, "1,2,"),
                    new Product("Bread", "0", "1", "loaf", "0", "0", 0, 0, 2, 2, "2,"));
        });
        RecyclerView locations = main.findViewById(R.id.home_location_recycler);
        RecyclerView products = main.findViewById(R.id.recycler_product);
        waitUntil("products listed", () -> products.getAdapter().getItemCount() == 2);

        assertEquals(2, locations.getAdapter().getItemCount());
        assertEquals("Fridge", text(row(locations, 0), R.id.txt_location_home));
        assertEquals("Shelf", text(row(locations, 1), R.id.txt_location_home));
        View milk = row(products, 0);
        // Tag titles are filled in after the row itself is bound, so the wait comes before the tag
        // text is read.
        waitUntil("tags shown", () -> text(milk, R.id.txt_tag_product).length() > 0);
        assertEquals("Milk", text(milk, R.id.txt_name_product));
        assertEquals("Dairy", text(milk, R.id.txt_category_product));
        // Count and unit are joined with two spaces: count 2 and unit l give "2  l".
        assertEquals("2  l", text(milk, R.id.txt_quantity_product));
        // Each tag title is followed by a space, in the order of the ids in the product: "1,2,"
        // gives "Fresh Cold ".
        assertEquals("Fresh Cold ", text(milk, R.id.txt_tag_product));
        View bread = row(products, 1);
        waitUntil("tags shown", () -> text(bread, R.id.txt_tag_product).length() > 0);
        assertEquals("Bread", text(bread, R.id.txt_name_product));
        assertEquals("Bakery", text(bread, R.id.txt_category_product));
        assertEquals("Cold ", text(bread, R.id.txt_tag_product));

        tap(main.findViewById(R.id.img_add_product));
        AddProductActivity add = open(main, AddProductActivity.class);
        // Only a name is typed, so the new product has no category and its category label is
        // hidden instead of showing a title.
        type((EditText) add.findViewById(R.id.edt_item_name), "Cheese");
        tap(add.findViewById(R.id.txt_add_product));
        waitUntil("add screen closed", add::isFinishing);
        waitUntil("added product listed", () -> products.getAdapter().getItemCount() == 3);
        View cheese = row(products, 2);
        assertEquals("Cheese", text(cheese, R.id.txt_name_product));
        assertEquals(View.INVISIBLE, cheese.findViewById(R.id.txt_category_product).getVisibility());

        // Once the user moves to the cart, the home list left behind no longer follows the table.
        tap(main.findViewById(R.id.txt_cart));
        RecyclerView cart = main.findViewById(R.id.recycler_cart);
        // Butter and the cart row are written in the same io block, so once the cart list shows
        // its row, the product insert has also finished before the home count is read.
        onIo(() -> {
            G.productRepository.insertProduct(product("Butter", 0, "0"));
            G.cartRepository.insertCart(new Cart("Eggs", "Dairy"));
        });
        waitUntil("cart listed", () -> cart.getAdapter().getItemCount() == 1);
        idle();
        // The product table now holds four rows, yet the home list keeps its three.
        assertEquals(3, products.getAdapter().getItemCount());
    }

    @Test
    public void aRowScrolledIntoViewShowsItsOwnPictureAndLabels() throws Exception {
        MainActivity main = startApp();
        // The Old products point at this cache file as their picture, and the first row is
        // expected to load a drawable from it.
        File picture = new File(main.getCacheDir(), "old.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        onIo(() -> {
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"));
            G.tagRepository.insertTag(new Tag("Fresh", "#00FF00"));
            // Eight Old rows with a picture, category 0 and tags "0" come first, followed by eight
            // New rows with no picture, category 1 and tag 1. The first screen therefore shows Old
            // rows, and scrolling brings New rows into reused holders.
            for (int i = 0; i < 8; i++) {
                G.productRepository.insertProduct(new Product("Old", picture.getPath(), "0", "0", "0", "0", 0, 0, 0, 0, "0"));
            }
            for (int i = 0; i < 8; i++) {
                G.productRepository.insertProduct(product("New", 1, "1,"));
            }
        });
        RecyclerView products = main.findViewById(R.id.recycler_product);
        waitUntil("products listed", () -> products.getAdapter().getItemCount() == 16);
        View old = row(products, 0);
        assertNotNull(((ImageView) old.findViewById(R.id.img_product)).getDrawable());
        // Category 0 hides the category label on the Old rows.
        assertEquals(View.INVISIBLE, old.findViewById(R.id.txt_category_product).getVisibility());

        // Swiped down step by step, rows that leave the screen are reused for the rows that come in.
        while (products.canScrollVertically(1)) {
            // Scrolling 100 pixels at a time lets rows leave the screen and their views be
            // rebound, rather than being laid out fresh at the end.
            products.scrollBy(0, 100);
            idle();
        }
        // Row 15 is the last product; its tags are filled in late, so the wait comes before the
        // visible rows are inspected.
        View last = row(products, 15);
        waitUntil("tags shown", () -> text(last, R.id.txt_tag_product).length() > 0);
        for (int i = 0; i < products.getChildCount(); i++) {
            View shown = products.getChildAt(i);
            assertEquals("New", text(shown, R.id.txt_name_product));
            // A reused view that once showed an Old row must lose its picture and show its labels
            // again.
            assertNull(((ImageView) shown.findViewById(R.id.img_product)).getDrawable());
            for (int label : new int[]{R.id.txt_category_product, R.id.txt_quantity_product, R.id.txt_tag_product}) {
                assertEquals(View.VISIBLE, shown.findViewById(label).getVisibility());
            }
        }
        // This guards against the loop passing with nothing to check.
        assertTrue(products.getChildCount() > 1);
    }

}
