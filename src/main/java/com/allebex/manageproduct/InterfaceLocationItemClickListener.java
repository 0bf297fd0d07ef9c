/*
 * Callback that hands a location id, as a String, to its listener.
 */
package com.allebex.manageproduct;

public interface InterfaceLocationItemClickListener {

    void onItemClickLocation(String id);
}
