/*
 * Room entity for the location table. Room builds rows with the no-argument constructor and
 * setters, while new locations come from the title constructor, which Room ignores.
 */
package com.allebex.manageproduct.Room.Model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A place where products are kept, known by its title.
 */
@Entity(tableName = "location")
public class Location {

    /**
     * 0 until inserted; afterwards, the generated id that products store in their location field.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;

    public Location() {
    }

    @Ignore
    public Location(String title) {
        this.title = title;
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
}
