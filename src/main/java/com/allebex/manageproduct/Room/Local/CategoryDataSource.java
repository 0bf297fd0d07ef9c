/*
 * Implements ICategoryDataSource by forwarding every call, with arguments and results unchanged,
 * to the CategoryDAO passed to the constructor.
 */
package com.allebex.manageproduct.Room.Local;

import com.allebex.manageproduct.Room.Database.ICategoryDataSource;
import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The category data source over the local Room table.
 */
public class CategoryDataSource implements ICategoryDataSource {

    /**
     * The only state; set once at construction.
     */
    private CategoryDAO categoryDAO;

    public CategoryDataSource(CategoryDAO categoryDAO) {
        this.categoryDAO = categoryDAO;
    }

    @Override
    public Flowable<Category> getCategoryById(int id) {
        return categoryDAO.getCategoryById(id);
    }

    @Override
    public Flowable<List<Category>> getAllCategory() {
        return categoryDAO.getAllCategory();
    }

    @Override
    public void insertCategory(Category... categories) {
        categoryDAO.insertCategory(categories);
    }

    @Override
    public void deleteCategory(Category category) {
        categoryDAO.deleteCategory(category);
    }

    /**
     * Returns the DAO's blocking count, so callers need a background thread; a result of 0 means
     * the table is empty.
     */
    @Override
    public int existCategory() {
        return categoryDAO.existCategory();
    }
}
