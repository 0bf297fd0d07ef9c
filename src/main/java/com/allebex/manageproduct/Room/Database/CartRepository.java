/*
 * Passes each cart read and write straight to the ICartDataSource it wraps, with no caching or
 * checks of its own. Reads come back as the source's RxJava Flowables, so callers subscribe to
 * receive carts. One instance can be shared through getInstance.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Cart;

import io.reactivex.Flowable;

import java.util.List;

public class CartRepository implements ICartDataSource {

    private ICartDataSource mCartDataSource;
    /**
     * Shared instance, set on the first getInstance call and kept for the life of the class.
     */
    private static CartRepository mInstance;

    /**
     * The constructor is public, so building one directly gives a separate repository that is not
     * the shared instance.
     */
    public CartRepository(ICartDataSource mCartDataSource) {
        this.mCartDataSource = mCartDataSource;
    }

    /**
     * Only the first call creates the instance; every later call returns that same object and
     * ignores its argument, so the source given first stays in use.
     */
    public static CartRepository getInstance(ICartDataSource mCartDataSource) {
        if (mInstance == null) {
            mInstance = new CartRepository(mCartDataSource);
        }
        return mInstance;
    }


    @Override
    public Flowable<Cart> getCartById(int id) {
        return mCartDataSource.getCartById(id);
    }

    @Override
    public Flowable<List<Cart>> getAllCart() {
        return mCartDataSource.getAllCart();
    }

    @Override
    public void insertCart(Cart... carts) {
        mCartDataSource.insertCart(carts);
    }

    @Override
    public void deleteCart(Cart cart) {
        mCartDataSource.deleteCart(cart);
    }
}
