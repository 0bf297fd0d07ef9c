/*
 * Forwards each category query and change to the ICategoryDataSource it holds, adding nothing, and
 * offers one shared instance through getInstance. Reads return the source's Flowables, and
 * existCategory returns the source's int unchanged. Callers use it in place of the source so the
 * source can be swapped at construction.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Category;

import io.reactivex.Flowable;

import java.util.List;

public class CategoryRepository implements ICategoryDataSource {

    private ICategoryDataSource mCategoryDataSource;
    /**
     * Filled by the first getInstance call and reused after that.
     */
    private static CategoryRepository mInstance;

    /**
     * Public, so direct construction yields an instance separate from the shared one.
     */
    public CategoryRepository(ICategoryDataSource mCategoryDataSource) {
        this.mCategoryDataSource = mCategoryDataSource;
    }

    /**
     * Creates the instance only when none exists yet; later calls return the first one and ignore
     * the source passed in.
     */
    public static CategoryRepository getInstance(ICategoryDataSource mCategoryDataSource) {
        if (mInstance == null) {
            mInstance = new CategoryRepository(mCategoryDataSource);
        }
        return mInstance;
    }

    @Override
    public Flowable<Category> getCategoryById(int id) {
        return mCategoryDataSource.getCategoryById(id);
    }

    @Override
    public Flowable<List<Category>> getAllCategory() {
        return mCategoryDataSource.getAllCategory();
    }

    @Override
    public int existCategory() {
        return mCategoryDataSource.existCategory();
    }

    @Override
    public void insertCategory(Category... categorys) {
        mCategoryDataSource.insertCategory(categorys);
    }

    @Override
    public void deleteCategory(Category category) {
        mCategoryDataSource.deleteCategory(category);
    }
}
