/*
 * Binds the four remove-row views of SwipeToRemoveAdapter.ItemViewHolder by resource id, for the
 * jeta library's find-view step. The Activity form looks the views up in the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.sherlock.mobile.client.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SwipeToRemoveAdapter_ItemViewHolder_Metacode implements Metacode<SwipeToRemoveAdapter.ItemViewHolder>,
        FindViewMetacode<SwipeToRemoveAdapter.ItemViewHolder> {

    @Override
    public Class<SwipeToRemoveAdapter.ItemViewHolder> getMasterClass() {
        return SwipeToRemoveAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(SwipeToRemoveAdapter.ItemViewHolder itemViewHolder, Activity activity) {
        applyFindViews(itemViewHolder, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SwipeToRemoveAdapter.ItemViewHolder itemViewHolder, View view) {
        // The casts require the row layout to use ImageView and ProgressWheel under these ids. If
        // an id is absent, findViewById returns null and the field stays null.
        itemViewHolder.removeCompleteImageView = (ImageView) view.findViewById(R.id.itemViewHolder_removeCompleteImageView);
        itemViewHolder.removeProgressWheel = (ProgressWheel) view.findViewById(R.id.itemViewHolder_removeProgressWheel);
        itemViewHolder.removeButton = view.findViewById(R.id.itemViewHolder_removeButton);
        itemViewHolder.removeImageView = (ImageView) view.findViewById(R.id.itemViewHolder_removeImageView);
    }
}
