/*
 * Forwards every location read, insert, delete and existLocation call to the ILocationDataSource
 * it wraps, with no logic of its own. Reads are the source's Flowables and existLocation returns
 * its int unchanged. getInstance gives a lazily made shared instance.
 */
package com.allebex.manageproduct.Room.Database;

import com.allebex.manageproduct.Room.Model.Location;

import io.reactivex.Flowable;

import java.util.List;

public class LocationRepository implements ILocationDataSource {

    private ILocationDataSource mLocalDataSource;
    /**
     * Set once by getInstance and returned by every later call.
     */
    private static LocationRepository mInstance;

    /**
     * A public constructor, so code can also build separate repositories alongside the shared one.
     */
    public LocationRepository(ILocationDataSource mLocalDataSource) {
        this.mLocalDataSource = mLocalDataSource;
    }

    /**
     * The source matters only on the first call; after that the stored instance is returned
     * whatever source is given.
     */
    public static LocationRepository getInstance(ILocationDataSource mLocalDataSource) {
        if (mInstance == null) {
            mInstance = new LocationRepository(mLocalDataSource);
        }
        return mInstance;
    }

    @Override
    public Flowable<Location> getLocationById(int id) {
        return mLocalDataSource.getLocationById(id);
    }

    @Override
    public Flowable<List<Location>> getAllLocation() {
        return mLocalDataSource.getAllLocation();
    }

    @Override
    public void insertLocation(Location... locations) {
        mLocalDataSource.insertLocation(locations);
    }

    @Override
    public void deleteLocation(Location location) {
        mLocalDataSource.deleteLocation(location);
    }

    @Override
    public int existLocation() {
        return mLocalDataSource.existLocation();
    }
}
