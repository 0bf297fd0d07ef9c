/*
 * Contract for product storage, including getProductFilter, which takes a query string and an int
 * category and returns matching products as a Flowable list.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Product;

import io.reactivex.Flowable;

import java.util.List;

public interface IProductDataSource {
    Flowable<Product> getProductById(int id);
    Flowable<List<Product>> getProductFilter(String query, int category);
    Flowable<List<Product>> getAllProduct();
    void insertProduct(Product...products);
    void deleteProduct(Product product);
}
