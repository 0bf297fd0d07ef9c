/*
 * Checks what starting the app sets up. The application object is G, G keeps it as its context,
 * and G holds the database and the five repositories. Home is the fragment in frame_main. The cart
 * and home controls swap fragments in that frame, and each of the three side controls starts its
 * own activity.
 */
package com.allebex.manageproduct;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    /**
     * The fragment currently placed in frame_main tells which tab is showing.
     */
    private Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    @Test
    public void startsOnHomeAndReachesEveryScreen() throws Exception {
        MainActivity main = startApp();

        assertTrue(RuntimeEnvironment.getApplication() instanceof G);
        assertSame(RuntimeEnvironment.getApplication(), G.context);
        assertNotNull(G.database);
        assertNotNull(G.locationRepository);
        assertNotNull(G.categoryRepository);
        assertNotNull(G.tagRepository);
        assertNotNull(G.productRepository);
        assertNotNull(G.cartRepository);
        assertTrue(shown(main) instanceof HomeFragment);

        tap(main.findViewById(R.id.txt_cart));
        assertTrue(shown(main) instanceof CartFragment);
        tap(main.findViewById(R.id.txt_home));
        assertTrue(shown(main) instanceof HomeFragment);

        tap(main.findViewById(R.id.txt_open_categories));
        // open asserts that the intent started last targets this class, then builds that activity.
        open(main, CategoriesActivity.class);
        tap(main.findViewById(R.id.txt_open_tags));
        open(main, TagActivity.class);
        tap(main.findViewById(R.id.txt_open_locations));
        open(main, LocationActivity.class);
    }
}
