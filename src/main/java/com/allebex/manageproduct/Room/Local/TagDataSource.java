/*
 * Forwards every ITagDataSource call unchanged to the TagDAO it was built with.
 */
package com.allebex.manageproduct.Room.Local;

import com.allebex.manageproduct.Room.Database.ITagDataSource;
import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The tag data source over the local Room table.
 */
public class TagDataSource implements ITagDataSource {

    /**
     * Set once in the constructor.
     */
    private TagDAO tagDAO;

    public TagDataSource(TagDAO tagDAO) {
        this.tagDAO = tagDAO;
    }

    @Override
    public Flowable<Tag> getTagById(int id) {
        return tagDAO.getTagById(id);
    }

    @Override
    public Flowable<List<Tag>> getAllTag() {
        return tagDAO.getAllTag();
    }

    @Override
    public void insertTag(Tag... tags) {
        tagDAO.insertTag(tags);
    }

    @Override
    public void deleteTag(Tag tag) {
        tagDAO.deleteTag(tag);
    }

    /**
     * Returns the DAO's blocking row count, so it must be called off the main thread.
     */
    @Override
    public int existTag() {
        return tagDAO.existTag();
    }
}
