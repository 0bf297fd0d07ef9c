/*
 * Room maps this class to the product table, one column per field, and fills rows through the
 * no-argument constructor and setters. The eleven-argument constructor, ignored by Room, takes
 * every field except id in declaration order, so arguments must follow that order exactly. id
 * stays 0 until insert assigns one.
 */
package com.allebex.manageproduct.Room.Model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A stored product. Text fields hold "0" when not set; location and category hold the id of their
 * row, 0 for none; tag holds the tag ids each followed by a comma ("3,7,"), or "0" for none.
 */
@Entity(tableName = "product")
public class Product {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    /**
     * In AddProductActivityTest this holds the path of a stored .jpg file.
     */
    private String image_url;
    /**
     * Kept as text, for example "2", so no numeric range applies.
     */
    private String count;
    private String unit;
    /**
     * In AddProductActivityTest a date of 14 March 2019 is stored as "2019-3-14": the year, then
     * the month and day without leading zeros.
     */
    private String buy_date;
    private String expire_date;
    /**
     * In AddProductActivityTest both flags read 1 after each option was tapped once.
     */
    private int notification_state;
    private int add_to_cart_state;
    /**
     * Row ids, not titles: choosing the second of two inserted locations and categories stores 2
     * and 2.
     */
    private int location;
    private int category;
    /**
     * Choosing the first and third of three inserted tags stores "1,3,".
     */
    private String tag;

    public Product() {
    }

    @Ignore
    public Product(String name, String image_url, String count, String unit, String buy_date, String expire_date,
                   int notification_state, int add_to_cart_state, int location, int category, String tag) {
        this.name = name;
        this.image_url = image_url;
        this.count = count;
        this.unit = unit;
        this.buy_date = buy_date;
        this.expire_date = expire_date;
        this.notification_state = notification_state;
        this.add_to_cart_state = add_to_cart_state;
        this.location = location;
        this.category = category;
        this.tag = tag;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public int getNotification_state() {
        return notification_state;
    }

    public void setNotification_state(int notification_state) {
        this.notification_state = notification_state;
    }

    public int getAdd_to_cart_state() {
        return add_to_cart_state;
    }

    public void setAdd_to_cart_state(int add_to_cart_state) {
        this.add_to_cart_state = add_to_cart_state;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
