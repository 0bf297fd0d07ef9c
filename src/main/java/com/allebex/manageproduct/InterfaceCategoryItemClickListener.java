/*
 * Callback that hands a category id, as a String, to its listener.
 */
package com.allebex.manageproduct;

public interface InterfaceCategoryItemClickListener {

    void onItemClick(String id);
}
