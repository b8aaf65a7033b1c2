/*
 * Binds the twenty view fields of HistoryListAdapter.ViewHolder by looking each one up by id
 * inside a given root view and casting it to the field's widget type. The Activity overload
 * delegates to the View overload with the window's decor view, so both paths bind the same fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.willy.ratingbar.ScaleRatingBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class HistoryListAdapter_ViewHolder_Metacode implements Metacode<HistoryListAdapter.ViewHolder>, FindViewMetacode<HistoryListAdapter.ViewHolder>
{
  @Override
  public Class<HistoryListAdapter.ViewHolder> getMasterClass() {
    return HistoryListAdapter.ViewHolder.class;
  }

  @Override
  public void applyFindViews(HistoryListAdapter.ViewHolder master, Activity activity) {
    // Searches the whole window's view tree, so each id resolves to the first matching view found
    // anywhere in the window.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(HistoryListAdapter.ViewHolder master, View decor) {
    master.dropoffTypeTextView = (TextView) decor.findViewById(R.id.viewHolder_dropoffTypeTextView);
    master.dropoffTypeImageView = (ImageView) decor.findViewById(R.id.viewHolder_dropoffTypeImageView);
    master.favouriteTriangleImageView = (ImageView) decor.findViewById(R.id.viewHolder_favouriteTriangleImageView);
    // The rating bar is the ScaleRatingBar widget from the willy ratingbar library.
    master.rateBar = (ScaleRatingBar) decor.findViewById(R.id.viewHolder_rateBar);
    master.actionButtonLayout = (LinearLayout) decor.findViewById(R.id.viewHolder_actionButtonLayout);
    master.dropoffTextView = (TextView) decor.findViewById(R.id.viewHolder_dropoffTextView);
    master.favouriteStarImageView = (ImageView) decor.findViewById(R.id.viewHolder_favouriteStarImageView);
    master.accountImageView = (ImageView) decor.findViewById(R.id.viewHolder_accountImageView);
    master.driverImageView = (ImageView) decor.findViewById(R.id.viewHolder_driverImageView);
    master.mapImageView = (ImageView) decor.findViewById(R.id.viewHolder_mapImageView);
    // placeholderView, accountIndicatorView and moreActionsButton are typed as plain View, so no
    // cast is applied and any widget with those ids fits.
    master.placeholderView = decor.findViewById(R.id.viewHolder_placeholderView);
    master.dateTextView = (TextView) decor.findViewById(R.id.viewHolder_dateTextView);
    master.accountIndicatorView = decor.findViewById(R.id.viewHolder_accountIndicatorView);
    master.pickupTextView = (TextView) decor.findViewById(R.id.viewHolder_pickupTextView);
    master.timeTextView = (TextView) decor.findViewById(R.id.viewHolder_timeTextView);
    master.statusTextView = (TextView) decor.findViewById(R.id.viewHolder_statusTextView);
    master.waitAndReturnTextView = (TextView) decor.findViewById(R.id.viewHolder_waitAndReturnTextView);
    master.waitAndReturnLayout = (LinearLayout) decor.findViewById(R.id.viewHolder_waitAndReturnLayout);
    master.driverImageBox = (LinearLayout) decor.findViewById(R.id.viewHolder_driverImageBox);
    master.moreActionsButton = decor.findViewById(R.id.viewHolder_moreActionsButton);
  }
}
