/*
 * Plain holder for one location name string, reachable through the public field or its getter and
 * setter; the empty constructor leaves it null.
 */
package com.allebex.manageproduct.RecyclerViewData;

public class DataHomeLocation {


    public String name_location;

    public DataHomeLocation() {
    }

    public DataHomeLocation(String name_location) {
        this.name_location = name_location;
    }

    public String getName_location() {
        return name_location;
    }

    public void setName_location(String name_location) {
        this.name_location = name_location;
    }
}
