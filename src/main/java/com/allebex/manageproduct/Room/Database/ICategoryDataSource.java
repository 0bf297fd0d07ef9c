/*
 * Contract for category storage, with Flowable reads, an int-returning existCategory, multi-item
 * insert and single-item delete.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Flowable;

import java.util.List;

public interface ICategoryDataSource {
    Flowable<Category> getCategoryById(int id);
    Flowable<List<Category>> getAllCategory();
    int existCategory();
    void insertCategory(Category...categories);
    void deleteCategory(Category category);
}
