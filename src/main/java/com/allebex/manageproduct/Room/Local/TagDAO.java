/*
 * Room queries for the tag table: by id, all rows, insert, delete, and a blocking row count.
 */
package com.allebex.manageproduct.Room.Local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TagDAO {
    @Query("SELECT * FROM tag WHERE id = :id")
    Flowable<Tag> getTagById(int id);

    @Query("SELECT * FROM tag")
    Flowable<List<Tag>> getAllTag();

    @Insert
    void insertTag(Tag... tags);

    @Delete
    void deleteTag(Tag tag);

    /**
     * COUNT(*) gives 0 for an empty table, never null, so an int fits.
     */
    @Query("SELECT COUNT(*) FROM tag")
    int existTag();
}
