/*
 * Application subclass holding process-wide static state: the application context set in onCreate,
 * the database and repository handles read by the screens, and the current filter and add-product
 * selections shared between screens.
 */
package com.allebex.manageproduct;

import android.app.Application;
import android.content.Context;

import com.allebex.manageproduct.Room.Database.CartRepository;
import com.allebex.manageproduct.Room.Database.CategoryRepository;
import com.allebex.manageproduct.Room.Database.LocationRepository;
import com.allebex.manageproduct.Room.Database.ProductRepository;
import com.allebex.manageproduct.Room.Database.TagRepository;
import com.allebex.manageproduct.Room.Local.ManageProductDatabase;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Tag;

import java.util.ArrayList;
import java.util.List;

public class G extends Application {

    public static Context context;
    /**
     * The database and repository fields start null, and nothing in this class assigns them.
     */
    public static ManageProductDatabase database;
    public static LocationRepository locationRepository;
    public static CategoryRepository categoryRepository;
    public static TagRepository tagRepository;
    public static ProductRepository productRepository;
    public static CartRepository cartRepository;
    public static Category categoryInFilter = new Category();
    public static Category categorySelectAddProduct = new Category();
    public static Location locationSelectAddProduct = new Location();
    /**
     * HomeFragment reads this list and categoryInFilter to build its product filter, and resets
     * both when the filter is cleared.
     */
    public static List<Tag> tagListInFilter = new ArrayList<>();
    public static List<Tag> tagListInAddProduct = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
