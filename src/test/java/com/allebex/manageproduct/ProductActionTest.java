/*
 * Works the action dialog that a product row opens. Close hides the dialog, and remove deletes the
 * product after OK. Move to cart asks the same delete question, then removes the product and adds
 * a cart row with its name and category title.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allebex.manageproduct.Room.Model.Category;

import org.junit.Test;

public class ProductActionTest extends AppTest {

    @Test
    public void closesDeletesAndMovesAProductToTheCart() throws Exception {
        MainActivity main = startApp();
        onIo(() -> {
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"), new Category("Bakery", "#795548"));
            G.productRepository.insertProduct(product("Milk", 1, "0"), product("Bread", 2, "0"), product("Cheese", 1, "0"));
        });
        RecyclerView products = main.findViewById(R.id.recycler_product);
        waitUntil("products listed", () -> products.getAdapter().getItemCount() == 3);
        View milk = row(products, 0);
        // The category title is bound after the row, so the wait makes sure the row is fully shown
        // before it is tapped.
        waitUntil("category shown", () -> text(milk, R.id.txt_category_product).equals("Dairy"));

        tap(row(products, 0).findViewById(R.id.cv_product));
        Dialog action = latestDialog();
        tap(action.findViewById(R.id.img_close_dialog));
        // Close only dismisses the dialog; all three products remain.
        assertFalse(action.isShowing());

        tap(row(products, 1).findViewById(R.id.cv_product));
        tap(latestDialog().findViewById(R.id.cv_dialog_remove_product));
        answerAlert("Do you want to delete Bread", DialogInterface.BUTTON_POSITIVE);
        // With Bread gone from position 1, Cheese moves up into that position.
        waitUntil("product deleted", () -> products.getAdapter().getItemCount() == 2);
        assertEquals("Cheese", text(row(products, 1), R.id.txt_name_product));

        tap(row(products, 0).findViewById(R.id.cv_product));
        tap(latestDialog().findViewById(R.id.cv_dialog_remove_move_to_cart));
        // Move to cart asks the delete question too, naming the product.
        answerAlert("Do you want to delete Milk", DialogInterface.BUTTON_POSITIVE);
        waitUntil("product moved", () -> products.getAdapter().getItemCount() == 1);
        // Only Cheese is left in the product table, so Milk was removed rather than copied.
        assertEquals("Cheese", G.productRepository.getAllProduct().blockingFirst().get(0).getName());

        tap(main.findViewById(R.id.txt_cart));
        RecyclerView cart = main.findViewById(R.id.recycler_cart);
        waitUntil("cart listed", () -> cart.getAdapter().getItemCount() == 1);
        // The cart row holds the category title Dairy, not the product's category id 1.
        assertEquals("Milk", text(row(cart, 0), R.id.txt_name_cart));
        assertEquals("Dairy", text(row(cart, 0), R.id.txt_category_cart));
    }
}
