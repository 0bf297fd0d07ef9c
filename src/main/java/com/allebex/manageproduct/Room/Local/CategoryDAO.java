/*
 * Room queries for the category table: rows by id or in full as Flowables, plus insert and delete.
 */
package com.allebex.manageproduct.Room.Local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface CategoryDAO {
    @Query("SELECT * FROM category WHERE id = :id")
    Flowable<Category> getCategoryById(int id);

    @Query("SELECT * FROM category")
    Flowable<List<Category>> getAllCategory();

    @Insert
    void insertCategory(Category... categories);

    @Delete
    void deleteCategory(Category category);

    /**
     * Row count, 0 when empty. As a plain int it runs at once on the calling thread, which this
     * database refuses on the main thread.
     */
    @Query("SELECT COUNT(*) FROM category")
    int existCategory();
}
