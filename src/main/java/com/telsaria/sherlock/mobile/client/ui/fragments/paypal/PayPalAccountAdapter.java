/*
 * Lists PayPal accounts in a recycler view, each row showing the account name and email. It starts
 * on an empty list, and the rows appear once data is handed to the base adapter; taps reach the
 * listener given to the constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;

public class PayPalAccountAdapter extends BaseRecyclerAdapter<PayPalAccount> {

  public static class ViewHolder extends BaseItemViewHolder {
    /**
     * Both text views are assigned by the companion metacode's view lookup, not in the
     * constructor.
     */
    public TextView nameTextView;

    public TextView emailTextView;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }

  public PayPalAccountAdapter(
      OnListItemSelectedListener<PayPalAccount> listener) {
    // Begins with an empty mutable list, so the adapter shows no rows until data is supplied.
    super(new ArrayList<PayPalAccount>(), false, false, listener);
  }

  @Override
  public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View listItemView = inflater.inflate(R.layout.layout__item_paypal_account, parent, false);
    return new ViewHolder(listItemView);
  }

  @Override
  public void onBindItemViewHolder(BaseItemViewHolder baseHolder,
      int dataPosition, int adapterPosition) {
    ViewHolder holder = (ViewHolder) baseHolder;
    // Indexes data with dataPosition, not adapterPosition, since the two positions are passed in
    // separately.
    PayPalAccount account = data.get(dataPosition);
    // A null entry is skipped, so its row's text is not set.
    if (account != null) {
      holder.nameTextView.setText(account.name);
      holder.emailTextView.setText(account.email);
    }
  }
}
