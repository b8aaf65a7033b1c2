/*
 * Fills the swipeLayout field of a SwipeItemViewHolder by looking up R.id.viewHolder_swipeLayout,
 * the same id that BaseSwipeAdapter returns as its swipe layout id. The Activity overload
 * delegates to the View overload with the window's decor view. The cast throws if the matching
 * view is not a SwipeLayout.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Activity;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseSwipeAdapter_SwipeItemViewHolder_Metacode implements Metacode<BaseSwipeAdapter.SwipeItemViewHolder>, FindViewMetacode<BaseSwipeAdapter.SwipeItemViewHolder> {
  
  public Class<BaseSwipeAdapter.SwipeItemViewHolder> getMasterClass() {
    return BaseSwipeAdapter.SwipeItemViewHolder.class;
  }
  
  public void applyFindViews(final BaseSwipeAdapter.SwipeItemViewHolder master, final Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }
  
  public void applyFindViews(final BaseSwipeAdapter.SwipeItemViewHolder master, final View view) {
    master.swipeLayout = ((SwipeLayout) view.findViewById(R.id.viewHolder_swipeLayout));
  }
}
