/*
 * Room queries for the location table: rows by id or in full as Flowables, plus insert and delete.
 */
package com.allebex.manageproduct.Room.Local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.allebex.manageproduct.Room.Model.Location;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface LocationDAO {
    @Query("SELECT * FROM location WHERE id = :id")
    Flowable<Location> getLocationById(int id);

    @Query("SELECT * FROM location")
    Flowable<List<Location>> getAllLocation();

    @Insert
    void insertLocation(Location... locations);

    @Delete
    void deleteLocation(Location location);

    /**
     * Row count, 0 when empty. As a plain int it runs at once on the calling thread, which this
     * database refuses on the main thread.
     */
    @Query("SELECT COUNT(*) FROM location")
    int existLocation();
}
