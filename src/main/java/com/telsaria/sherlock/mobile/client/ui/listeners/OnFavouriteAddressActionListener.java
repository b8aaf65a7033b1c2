/*
 * Callbacks for adding or removing a recent address as a favourite, and for being told when a
 * favourite address is created.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

public interface OnFavouriteAddressActionListener {

    void onAddFavouriteAddress(RecentAddress recentAddress);

    void onRemoveFavouriteAddress(RecentAddress recentAddress);

    void onFavouriteCreated(FavouriteAddress address);
}
