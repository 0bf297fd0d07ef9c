/*
 * Room maps this class to the tag table and loads rows through the no-argument constructor and
 * setters. New tags come from the title-and-colour constructor, which Room ignores and which
 * leaves id at 0.
 */
package com.allebex.manageproduct.Room.Model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A tag with a title and a colour string that Color.parseColor reads, such as "#d32f2f".
 */
@Entity(tableName = "tag")
public class Tag {

    /**
     * 0 until inserted; autoGenerate then assigns the id that products list in their tag field.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String color;

    public Tag() {
    }

    @Ignore
    public Tag(String title, String color) {
        this.title = title;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
