/*
 * Hands each product request to the IProductDataSource it wraps, returning the source's Flowables
 * for reads and passing inserts and deletes straight on. getProductFilter forwards its query and
 * category arguments unchanged, so all matching rules live in the source. One instance can be
 * shared through getInstance.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Product;

import io.reactivex.Flowable;

import java.util.List;

public class ProductRepository implements IProductDataSource {

    private IProductDataSource mProductDataSource;
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static ProductRepository mInstance;

    /**
     * Public, so direct construction produces a repository separate from the shared one.
     */
    public ProductRepository(IProductDataSource mProductDataSource) {
        this.mProductDataSource = mProductDataSource;
    }

    /**
     * Only the first call builds the instance; later calls return that instance and ignore the
     * source argument.
     */
    public static ProductRepository getInstance(IProductDataSource mProductDataSource) {
        if (mInstance == null) {
            mInstance = new ProductRepository(mProductDataSource);
        }
        return mInstance;
    }

    @Override
    public Flowable<Product> getProductById(int id) {
        return mProductDataSource.getProductById(id);
    }

    @Override
    public Flowable<List<Product>> getProductFilter(String query, int category) {
        return mProductDataSource.getProductFilter(query, category);
    }

    @Override
    public Flowable<List<Product>> getAllProduct() {
        return mProductDataSource.getAllProduct();
    }

    @Override
    public void insertProduct(Product... products) {
        mProductDataSource.insertProduct(products);
    }

    @Override
    public void deleteProduct(Product product) {
        mProductDataSource.deleteProduct(product);
    }
}
