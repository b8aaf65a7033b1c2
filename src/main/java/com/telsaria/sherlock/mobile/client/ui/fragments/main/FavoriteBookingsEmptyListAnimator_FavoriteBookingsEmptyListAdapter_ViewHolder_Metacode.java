/*
 * Fills the four view fields of the empty-list adapter's ViewHolder by looking each one up by id,
 * either in a given view or in an activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode implements Metacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder>, FindViewMetacode<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder> {
    @Override
    public Class<FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder> getMasterClass() {
        return FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(final FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder master, final Activity activity) {
        // The Activity overload searches the whole decor view, so the ids are resolved across the
        // entire window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder master, final View view) {
        // Each lookup returns null when its id is absent, which leaves that field null. The casts
        // assume the layout declares these ids with these view types.
        master.favouriteTriangleImageView = (ImageView) view.findViewById(R.id.itemViewHolder_favouriteTriangleImageView);
        master.favoriteButton = (PulsatorLayout) view.findViewById(R.id.itemViewHolder_favoriteButton);
        master.favouriteStarImageView = (ImageView) view.findViewById(R.id.itemViewHolder_favouriteStarImageView);
        master.favoriteImageView = (ImageView) view.findViewById(R.id.itemViewHolder_favoriteImageView);
    }
}
