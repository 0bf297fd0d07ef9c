/*
 * Room maps this class to the cart table and loads rows through the no-argument constructor and
 * setters. Code that makes a new row uses the two-argument constructor, which Room ignores and
 * which leaves id at 0.
 */
package com.allebex.manageproduct.Room.Model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A shopping-list row: a product name and its category title.
 */
@Entity(tableName = "cart")
public class Cart {

    /**
     * 0 on a new object; with autoGenerate, insert treats 0 as unset and SQLite assigns the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String category;

    public Cart() {
    }

    @Ignore
    public Cart(String name, String category) {
        this.name = name;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
