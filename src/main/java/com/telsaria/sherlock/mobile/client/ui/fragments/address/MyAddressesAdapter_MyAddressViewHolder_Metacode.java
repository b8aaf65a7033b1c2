/*
 * Fills the view fields of MyAddressesAdapter.MyAddressViewHolder by looking up each annotated id
 * and casting the result to the field's type. getMasterClass names the holder class it serves, and
 * the Activity overload searches the window's decor view by passing it to the View overload.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class MyAddressesAdapter_MyAddressViewHolder_Metacode
        implements Metacode<MyAddressesAdapter.MyAddressViewHolder>, FindViewMetacode<MyAddressesAdapter.MyAddressViewHolder> {

  @Override
  public Class<MyAddressesAdapter.MyAddressViewHolder> getMasterClass() {
    return MyAddressesAdapter.MyAddressViewHolder.class;
  }

  @Override
  public void applyFindViews(MyAddressesAdapter.MyAddressViewHolder master, Activity activity) {
    // Searches the whole window hierarchy, so an id is found anywhere on screen rather than inside
    // a single row.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(MyAddressesAdapter.MyAddressViewHolder master, View view) {
    // findViewById returns null for an id that is absent from the view, which leaves that field
    // null. A view of a different type fails with ClassCastException at its cast.
    master.title = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_title);
    master.desc = (android.widget.TextView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_desc);
    master.noteTitle = (android.widget.TextView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_noteTitle);
    master.removeImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_removeImageView);
    master.removeButton = (android.widget.RelativeLayout) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_removeButton);
    master.removeCompleteImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_removeCompleteImageView);
    master.removeProgressWheel = (com.pnikosis.materialishprogress.ProgressWheel) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_removeProgressWheel);
    master.image = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_image);
    master.noteLayout = (android.widget.RelativeLayout) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.myAddressItem_noteLayout);
  }

}
