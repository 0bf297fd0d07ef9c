/*
 * Checks the cart screen: rows written straight into the cart table through its repository are
 * listed in insertion order with name and category, and a row's delete control asks first. A
 * cancelled answer leaves both the list and the table as they were, while OK removes the row from
 * both.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Cart;

import org.junit.Test;

public class CartFragmentTest extends AppTest {

    @Test
    public void listsCartRowsAndDeletesOneAfterOk() throws Exception {
        MainActivity main = startApp();
        // The write goes through onIo so it runs off the main thread; Milk is inserted first and
        // is expected at position 0, which the row checks below depend on.
        onIo(() -> G.cartRepository.insertCart(new Cart("Milk", "Dairy"), new Cart("Bread", "Bakery")));
        tap(main.findViewById(R.id.txt_cart));
        RecyclerView list = main.findViewById(R.id.recycler_cart);
        waitUntil("cart listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Milk", text(row(list, 0), R.id.txt_name_cart));
        assertEquals("Dairy", text(row(list, 0), R.id.txt_category_cart));
        assertEquals("Bread", text(row(list, 1), R.id.txt_name_cart));

        tap(row(list, 0).findViewById(R.id.lyt_delete));
        // The negative button cancels, so the table must still hold both rows afterwards.
        answerAlert("Do you want to delete Milk", DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertEquals(2, G.cartRepository.getAllCart().blockingFirst().size());

        tap(row(list, 0).findViewById(R.id.lyt_delete));
        answerAlert("Do you want to delete Milk", DialogInterface.BUTTON_POSITIVE);
        // The list shrinks once the deletion reaches it, and Bread then moves up to position 0.
        waitUntil("row deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bread", text(row(list, 0), R.id.txt_name_cart));
        assertEquals(1, G.cartRepository.getAllCart().blockingFirst().size());
    }
}
