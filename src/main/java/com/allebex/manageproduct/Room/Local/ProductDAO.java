/*
 * Room queries for the product table: one row by id, the rows of a category, and all rows, plus
 * insert and delete by primary key. Queries return Flowables, while writes block the calling
 * thread.
 */
package com.allebex.manageproduct.Room.Local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.allebex.manageproduct.Room.Model.Product;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ProductDAO {
    /**
     * When no product has this id, the Flowable emits nothing rather than null.
     */
    @Query("SELECT * FROM product WHERE id = :id")
    Flowable<Product> getProductById(int id);

    /**
     * The products of one category, or of every category when category is 0.
     */
    @Query("SELECT * FROM product WHERE :category = 0 OR category = :category")
    Flowable<List<Product>> getProductByCategory(int category);

    @Query("SELECT * FROM product")
    Flowable<List<Product>> getAllProduct();

    @Insert
    void insertProduct(Product... products);

    @Delete
    void deleteProduct(Product product);
}
