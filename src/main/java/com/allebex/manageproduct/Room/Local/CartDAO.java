/*
 * Room queries for the cart table: one row by id and all rows as Flowables, an insert of any
 * number of rows, and a delete of one row matched by its primary key.
 */
package com.allebex.manageproduct.Room.Local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.allebex.manageproduct.Room.Model.Cart;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface CartDAO {
    @Query("SELECT * FROM cart WHERE id = :id")
    Flowable<Cart> getCartById(int id);

    @Query("SELECT * FROM cart")
    Flowable<List<Cart>> getAllCart();

    @Insert
    void insertCart(Cart... carts);

    @Delete
    void deleteCart(Cart cart);
}
