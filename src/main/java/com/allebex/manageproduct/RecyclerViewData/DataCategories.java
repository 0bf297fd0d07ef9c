/*
 * Plain holder for a category's name and colour strings. The fields are public and also have
 * getter and setter pairs. The empty constructor leaves both null; the two-argument one takes name
 * first, then colour.
 */
package com.allebex.manageproduct.RecyclerViewData;

public class DataCategories {

    public String name_categories;
    public String color_categories;

    public DataCategories() {
    }

    public DataCategories(String name_categories, String color_categories) {
        this.name_categories = name_categories;
        this.color_categories = color_categories;
    }

    public String getName_categories() {
        return name_categories;
    }

    public void setName_categories(String name_categories) {
        this.name_categories = name_categories;
    }

    public String getColor_categories() {
        return color_categories;
    }

    public void setColor_categories(String color_categories) {
        this.color_categories = color_categories;
    }
}
