/*
 * Adapter that shows each Contact in its data list as one row holding the contact's name value,
 * inflated from layout__item_passenger.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;

import java.util.ArrayList;

public class PassengerAdapter extends BaseRecyclerAdapter<Contact> {

	protected Context context;
	
	public PassengerAdapter() {
		// Starts with an empty list, so no rows appear until contacts reach data.
		super(new ArrayList<Contact>(), false, false);
	}

	@Override
	public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView adds the row itself.
		View itemView = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.layout__item_passenger, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindItemViewHolder(BaseItemViewHolder vh, int dataPos, int adapterPos) {

		// The cast holds because onCreateItemViewHolder only ever creates this ViewHolder.
		ViewHolder holder = (ViewHolder) vh;
		Contact item = data.get(dataPos);
		
		// A null contact leaves the recycled row's previous text in place.
		if (item != null) {
			holder.nameTextView.setText(item.getNameValue());
		}
	}
	
	public static class ViewHolder extends BaseItemViewHolder {
		
		public TextView nameTextView;
		
		public ViewHolder(View view) {
			super(view);
		}
	}
}
