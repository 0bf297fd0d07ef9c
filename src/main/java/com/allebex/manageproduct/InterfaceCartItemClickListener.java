/*
 * Callback without arguments; both fragments here reload a list on it.
 */
package com.allebex.manageproduct;

public interface InterfaceCartItemClickListener {
    void onItemClick();
}
