/*
 * Passes each ICartDataSource call straight to the CartDAO given to the constructor and returns
 * its result unchanged, so callers depend on the interface while Room runs the queries.
 */
package com.allebex.manageproduct.Room.Local;

import com.allebex.manageproduct.Room.Database.ICartDataSource;
import com.allebex.manageproduct.Room.Model.Cart;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The cart data source over the local Room table.
 */
public class CartDataSource implements ICartDataSource {

    /**
     * Set once in the constructor; every method delegates to it.
     */
    private CartDAO cartDAO;

    public CartDataSource(CartDAO cartDAO) {
        this.cartDAO = cartDAO;
    }

    @Override
    public Flowable<Cart> getCartById(int id) {
        return cartDAO.getCartById(id);
    }

    @Override
    public Flowable<List<Cart>> getAllCart() {
        return cartDAO.getAllCart();
    }

    @Override
    public void insertCart(Cart... carts) {
        cartDAO.insertCart(carts);
    }

    @Override
    public void deleteCart(Cart cart) {
        cartDAO.deleteCart(cart);
    }
}
