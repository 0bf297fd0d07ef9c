/*
 * Fills G's shared data layer and then acts as the hub that other screens start from. onCreate
 * runs initDatabase before the layout is inflated, wires five text views to onClick, and shows
 * HomeFragment only on a fresh start. Two of the buttons swap a fragment into frame_main; the
 * other three start their own activities, which return here when they finish.
 */
package com.allebex.manageproduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.allebex.manageproduct.Room.Database.CartRepository;
import com.allebex.manageproduct.Room.Database.CategoryRepository;
import com.allebex.manageproduct.Room.Database.LocationRepository;
import com.allebex.manageproduct.Room.Database.ProductRepository;
import com.allebex.manageproduct.Room.Database.TagRepository;
import com.allebex.manageproduct.Room.Local.CartDataSource;
import com.allebex.manageproduct.Room.Local.CategoryDataSource;
import com.allebex.manageproduct.Room.Local.LocationDataSource;
import com.allebex.manageproduct.Room.Local.ManageProductDatabase;
import com.allebex.manageproduct.Room.Local.ProductDataSource;
import com.allebex.manageproduct.Room.Local.TagDataSource;

/**
 * The launcher screen. It opens the database and G's repositories before any screen reads them,
 * hosts the home and cart fragments, and opens the category, tag and location screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txt_home, txt_cart, txt_open_categories, txt_open_tags, txt_open_locations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and the first fragment, since fragments and later screens
        // read G's repositories as soon as they start.
        initDatabase();
        setContentView(R.layout.activity_main);
        initView();

        // Null only on a first launch; after recreation, such as a rotation, the fragment manager
        // restores the fragment that was showing, and adding HomeFragment again would replace it.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void initDatabase() {
        // getInstance builds the Room database once on the application context and returns that
        // instance on later calls; each repository below wraps a data source that holds one DAO
        // from it.
        G.database = ManageProductDatabase.getInstance(this);
        G.locationRepository = LocationRepository.getInstance(new LocationDataSource(G.database.locationDAO()));
        G.categoryRepository = CategoryRepository.getInstance(new CategoryDataSource(G.database.categoryDAO()));
        G.tagRepository = TagRepository.getInstance(new TagDataSource(G.database.tagDAO()));
        G.productRepository = ProductRepository.getInstance(new ProductDataSource(G.database.productDAO()));
        G.cartRepository = CartRepository.getInstance(new CartDataSource(G.database.cartDAO()));
    }

    private void initView() {
        txt_home = findViewById(R.id.txt_home);
        txt_cart = findViewById(R.id.txt_cart);
        txt_open_categories = findViewById(R.id.txt_open_categories);
        txt_open_tags = findViewById(R.id.txt_open_tags);
        txt_open_locations = findViewById(R.id.txt_open_locations);

        txt_home.setOnClickListener(this);
        txt_cart.setOnClickListener(this);
        txt_open_categories.setOnClickListener(this);
        txt_open_tags.setOnClickListener(this);
        txt_open_locations.setOnClickListener(this);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment frame_main holds; with no back-stack entry, Back
        // leaves the activity instead of returning to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main, fragment)
                .commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_home:
                // A new HomeFragment is created on each tap, so nothing from the earlier one is
                // kept.
                showFragment(new HomeFragment());
                break;
            case R.id.txt_cart:
                showFragment(new CartFragment());
                break;
            case R.id.txt_open_categories:
                // These screens start above MainActivity; for example, LocationActivity's back
                // image calls finish to come back here.
                startActivity(new Intent(this, CategoriesActivity.class));
                break;
            case R.id.txt_open_tags:
                startActivity(new Intent(this, TagActivity.class));
                break;
            case R.id.txt_open_locations:
                startActivity(new Intent(this, LocationActivity.class));
                break;
        }
    }
}
