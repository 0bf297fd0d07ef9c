/*
 * Implements ILocationDataSource by forwarding every call, with arguments and results unchanged,
 * to the LocationDAO passed to the constructor.
 */
package com.allebex.manageproduct.Room.Local;

import com.allebex.manageproduct.Room.Database.ILocationDataSource;
import com.allebex.manageproduct.Room.Model.Location;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The location data source over the local Room table.
 */
public class LocationDataSource implements ILocationDataSource {

    /**
     * The only state; set once at construction.
     */
    private LocationDAO locationDAO;

    public LocationDataSource(LocationDAO locationDAO) {
        this.locationDAO = locationDAO;
    }

    @Override
    public Flowable<Location> getLocationById(int id) {
        return locationDAO.getLocationById(id);
    }

    @Override
    public Flowable<List<Location>> getAllLocation() {
        return locationDAO.getAllLocation();
    }

    @Override
    public void insertLocation(Location... locations) {
        locationDAO.insertLocation(locations);
    }

    @Override
    public void deleteLocation(Location location) {
        locationDAO.deleteLocation(location);
    }

    /**
     * Returns the DAO's blocking count, so callers need a background thread; a result of 0 means
     * the table is empty.
     */
    @Override
    public int existLocation() {
        return locationDAO.existLocation();
    }
}
