/*
 * Plain holder for a tag's name and colour strings, open both as public fields and through getters
 * and setters; the empty constructor leaves both null.
 */
package com.allebex.manageproduct.RecyclerViewData;

public class DataTags {

    public String name_tags;
    public String color_tags;

    public DataTags() {
    }

    public DataTags(String name_tags, String color_tags) {
        this.name_tags = name_tags;
        this.color_tags = color_tags;
    }

    public String getName_tags() {
        return name_tags;
    }

    public void setName_tags(String name_tags) {
        this.name_tags = name_tags;
    }

    public String getColor_tags() {
        return color_tags;
    }

    public void setColor_tags(String color_tags) {
        this.color_tags = color_tags;
    }
}
