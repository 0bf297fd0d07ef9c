package com.allebex.manageproduct.Room.Local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.allebex.manageproduct.Room.Model.Cart;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

/**
 * The app's Room database: one table and one DAO for each model.
 */
@Database(entities = {Location.class, Category.class, Tag.class, Product.class, Cart.class}, version = 1, exportSchema = false)
public abstract class ManageProductDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "manage_product_db";
    private static ManageProductDatabase mInstance;

    public abstract LocationDAO locationDAO();

    public abstract CategoryDAO categoryDAO();

    public abstract TagDAO tagDAO();

    public abstract ProductDAO productDAO();

    public abstract CartDAO cartDAO();

    /**
     * Builds the database on the application context the first time; later calls return it.
     */
    public static ManageProductDatabase getInstance(Context context) {
        if (mInstance == null) {
            mInstance = Room.databaseBuilder(context.getApplicationContext(), ManageProductDatabase.class, DATABASE_NAME).build();
        }
        return mInstance;
    }
}
