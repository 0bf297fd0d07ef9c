/*
 * Contract for location storage: Flowable reads by id or in full, multi-item insert, single delete
 * and an int from existLocation.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Location;

import io.reactivex.Flowable;

import java.util.List;

public interface ILocationDataSource {
    Flowable<Location> getLocationById(int id);
    Flowable<List<Location>> getAllLocation();
    void insertLocation(Location...locations);
    void deleteLocation(Location location);
    int existLocation();
}
