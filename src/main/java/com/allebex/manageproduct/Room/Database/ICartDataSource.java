/*
 * Contract for cart storage: single carts or all carts read as Flowables, inserts of any number of
 * carts in one call, and deletion of one cart.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Cart;

import io.reactivex.Flowable;

import java.util.List;

public interface ICartDataSource {
    Flowable<Cart> getCartById(int id);
    Flowable<List<Cart>> getAllCart();
    void insertCart(Cart...carts);
    void deleteCart(Cart cart);
}
