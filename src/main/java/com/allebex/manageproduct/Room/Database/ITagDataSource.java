/*
 * Contract for tag storage: Flowable reads, an int from existTag, inserts of any count of tags and
 * single-tag deletes.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Flowable;

import java.util.List;

public interface ITagDataSource {
    Flowable<Tag> getTagById(int id);
    Flowable<List<Tag>> getAllTag();
    int existTag();
    void insertTag(Tag...tags);
    void deleteTag(Tag tag);
}
