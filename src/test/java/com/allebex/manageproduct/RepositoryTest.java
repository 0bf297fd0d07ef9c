/*
 * Exercises the repositories directly once startApp has built them. One test stores a row of each
 * kind, reads each back by id, checks the exist counts, and deletes everything again. The other
 * test pins down how getProductFilter matches a category id and a comma-ended list of tag ids.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertEquals;

import com.allebex.manageproduct.Room.Model.Cart;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The Room data layer, through the repositories as the app's start sets them up. */
public class RepositoryTest extends AppTest {

    /**
     * Keeps the names in the order the query returned them, so the lists below check order as well
     * as content.
     */
    private static List<String> names(List<Product> products) {
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        return names;
    }

    /**
     * blockingFirst takes the first result of the query and waits for it on the test thread.
     */
    private List<String> filter(String tags, int category) {
        return names(G.productRepository.getProductFilter(tags, category).blockingFirst());
    }

    @Test
    public void storesReadsAndDeletesEachKindOfRow() throws Exception {
        // The @Before step clears the repositories, and starting the app builds them again in G.
        startApp();
        onIo(() -> {
            G.locationRepository.insertLocation(new Location("Fridge"), new Location("Shelf"));
            G.categoryRepository.insertCategory(new Category("Dairy", "#d32f2f"));
            G.tagRepository.insertTag(new Tag("Fresh", "#00FF00"), new Tag("Cold", "#0000FF"));
            G.cartRepository.insertCart(new Cart("Milk", "Dairy"));
            G.productRepository.insertProduct(new Product("Milk", "/p.jpg", "2", "l", "2019-3-14", "2019-3-20", 1, 0, 2, 1, "1,2,"));
            // The exist calls return the row count and run inside the io block, after the inserts
            // on the same thread.
            assertEquals(2, G.locationRepository.existLocation());
            assertEquals(1, G.categoryRepository.existCategory());
            assertEquals(2, G.tagRepository.existTag());
        });

        // Ids start at 1 in insertion order, so Shelf is 2 and Cold is 2.
        Product milk = G.productRepository.getProductById(1).blockingFirst();
        // One joined string compares every field read back against the values given to the
        // constructor.
        assertEquals("Milk /p.jpg 2 l 2019-3-14 2019-3-20 1 0 2 1 1,2,", milk.getName() + " " + milk.getImage_url() + " "
                + milk.getCount() + " " + milk.getUnit() + " " + milk.getBuy_date() + " " + milk.getExpire_date() + " "
                + milk.getNotification_state() + " " + milk.getAdd_to_cart_state() + " " + milk.getLocation() + " "
                + milk.getCategory() + " " + milk.getTag());
        assertEquals("Shelf", G.locationRepository.getLocationById(2).blockingFirst().getTitle());
        assertEquals("#d32f2f", G.categoryRepository.getCategoryById(1).blockingFirst().getColor());
        assertEquals("Cold", G.tagRepository.getTagById(2).blockingFirst().getTitle());
        assertEquals("Dairy", G.cartRepository.getCartById(1).blockingFirst().getCategory());

        onIo(() -> {
            // Each delete gets a new object carrying only the id, and the counts afterwards show
            // that deletion matches on the id alone.
            Location fridge = new Location();
            fridge.setId(1);
            G.locationRepository.deleteLocation(fridge);
            Tag fresh = new Tag();
            fresh.setId(1);
            G.tagRepository.deleteTag(fresh);
            Category dairy = new Category();
            dairy.setId(1);
            G.categoryRepository.deleteCategory(dairy);
            Cart cart = new Cart();
            cart.setId(1);
            G.cartRepository.deleteCart(cart);
            G.productRepository.deleteProduct(milk);
            // Of the two locations and two tags, one of each remains; the only category is gone.
            assertEquals(1, G.locationRepository.existLocation());
            assertEquals(0, G.categoryRepository.existCategory());
            assertEquals(1, G.tagRepository.existTag());
        });
        assertEquals("Shelf", G.locationRepository.getAllLocation().blockingFirst().get(0).getTitle());
        assertEquals(0, G.cartRepository.getAllCart().blockingFirst().size());
        // Milk was deleted through the object read back by id, which leaves the product table
        // empty.
        assertEquals(0, G.productRepository.getAllProduct().blockingFirst().size());
    }

    @Test
    public void filterKeepsTheCategoryAndEverySelectedTag() throws Exception {
        startApp();
        // Four products: A in category 1 with tags 3 and 7, B in 1 with 13, C in 2 with 3, 31 and
        // 7, and D in 1 with no tag ("0").
        onIo(() -> G.productRepository.insertProduct(
                product("A", 1, "3,7,"),
                product("B", 1, "13,"),
                product("C", 2, "3,31,7,"),
                product("D", 1, "0")));

        // Empty tags with category 1 give all of category 1, and category 0 means no category
        // limit, so all four are returned.
        assertEquals(List.of("A", "B", "D"), filter("", 1));
        assertEquals(List.of("A", "B", "C", "D"), filter("", 0));
        // Tag 3 matches A and C but not B, whose 13 merely ends in 3; C's 31 does no harm either.
        assertEquals(List.of("A", "C"), filter("3,", 0));
        assertEquals(List.of("A"), filter("3,", 1));
        // The order of the picked tags does not matter: every picked id must be present, and A and
        // C hold both 7 and 3.
        assertEquals(List.of("A", "C"), filter("7,3,", 0));
        assertEquals(List.of("B"), filter("13,", 0));
        // Id 1 appears inside 13 and 31 but matches no product, because whole ids are compared.
        assertEquals(List.of(), filter("1,", 0));
        // No product holds both 3 and 13, so the result is empty.
        assertEquals(List.of(), filter("3,13,", 0));
    }
}
