/*
 * Passes each tag read and change to the ITagDataSource it holds, adding no logic, and keeps one
 * shared instance behind getInstance. Reads are the source's Flowables and existTag returns its
 * int unchanged.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Flowable;

import java.util.List;

public class TagRepository implements ITagDataSource {

    private ITagDataSource mTagDataSource;
    /**
     * Shared instance, filled on the first getInstance call.
     */
    private static TagRepository mInstance;

    /**
     * Public, so a repository built directly is separate from the shared instance.
     */
    public TagRepository(ITagDataSource mTagDataSource) {
        this.mTagDataSource = mTagDataSource;
    }

    /**
     * Later calls return the first instance and ignore their argument, so the first source given
     * stays in use.
     */
    public static TagRepository getInstance(ITagDataSource mTagDataSource) {
        if (mInstance == null) {
            mInstance = new TagRepository(mTagDataSource);
        }
        return mInstance;
    }

    @Override
    public Flowable<Tag> getTagById(int id) {
        return mTagDataSource.getTagById(id);
    }

    @Override
    public Flowable<List<Tag>> getAllTag() {
        return mTagDataSource.getAllTag();
    }

    @Override
    public int existTag() {
        return mTagDataSource.existTag();
    }

    @Override
    public void insertTag(Tag... tags) {
        mTagDataSource.insertTag(tags);
    }

    @Override
    public void deleteTag(Tag tag) {
        mTagDataSource.deleteTag(tag);
    }
}
