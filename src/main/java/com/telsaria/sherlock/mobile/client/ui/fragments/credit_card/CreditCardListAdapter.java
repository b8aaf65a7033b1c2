/*
 * Shows a list of credit cards, each row with a card-type icon and the card number, which is
 * masked before display unless it is already masked. Rows are inflated from
 * layout__item_credit_card and bound by position from the base adapter's data list. Item
 * selections reach the listener passed to the constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import org.brooth.androjeta.ui.FindView;

import java.util.ArrayList;

public class CreditCardListAdapter extends
    BaseRecyclerAdapter<CreditCardDto> {

  public CreditCardListAdapter(OnListItemSelectedListener<CreditCardDto> listItemSelectedListener) {
    // Starts with an empty list; cards arrive later through setData. The two false flags are
    // passed through to BaseRecyclerAdapter unchanged.
    super(new ArrayList<>(), false, false, listItemSelectedListener);
  }

  @Override
  public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout__item_credit_card, parent, false);

    return new ViewHolder(v);
  }

  @Override
  public void onBindItemViewHolder(BaseItemViewHolder viewHolder,
                                   final int dataPosition,
                                   int adapterPosition) {
    final ViewHolder holder = (ViewHolder) viewHolder;

    // Indexes data with dataPosition, not adapterPosition.
    final CreditCardDto dto = data.get(dataPosition);

    // A null entry skips binding, so the holder keeps whatever it showed before.
    if (dto != null) {
      holder.typeImageView.setImageResource(CreditCardUtils.getCreditCardNumberTypeResourceId(dto.type));
      // A number that is already masked is shown as is, so it is never masked twice.
      holder.numberTextView.setText(CreditCardUtils.isMaskedCreditCardNumber(dto.number) ? dto.number :
          CreditCardUtils.maskedCreditCardNumber(dto.number));

    }
  }


  public static class ViewHolder extends BaseItemViewHolder {

    @FindView(R.id.creditCardItem_typeImageView)
    public ImageView typeImageView;
    @FindView(R.id.creditCardItem_numberTextView)
    public TextView numberTextView;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
