/*
 * Lists name-search results with the recent-address list behaviour of its parent, changing only
 * how two entries compare.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class SearchAddressByNameAdapter extends RecentAddressAdapter {

    public SearchAddressByNameAdapter(OnListItemSelectedListener<WrappedEntity<RecentAddress>> listItemSelectedListener,
                                      OnFavouriteAddressActionListener favouriteAddressListener) {
        super(listItemSelectedListener, favouriteAddressListener);
    }

    /**
     * Returning 0 for every pair ranks no entry ahead of another, so this comparison adds no
     * ordering to the search results.
     */
    @Override
    public int compare(WrappedEntity<RecentAddress> object1, WrappedEntity<RecentAddress> object2) {
        return 0;
    }
}
