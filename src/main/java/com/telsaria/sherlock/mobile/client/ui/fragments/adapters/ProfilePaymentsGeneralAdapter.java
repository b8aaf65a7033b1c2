/*
 * Concrete payment list that hides card-capable and PayPal type rows which carry no card or
 * account, and shows the payment type name under each card number. insertCreditCard adds a card
 * row right after the first card-capable type row and selects it. removeCreditCard drops rows with
 * the card's id and, only if that card was the stored choice, picks a replacement before the base
 * class decides whether edit mode ends.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.util.List;

public class ProfilePaymentsGeneralAdapter extends ProfilePaymentsBaseAdapter
{

    public ProfilePaymentsGeneralAdapter(CustomerType customerType,
                                         LinearLayout profilePaymentsLayout,
                                         OnProfilePaymentChangedListener onProfilePaymentChangedListener)
    {
        super(customerType, profilePaymentsLayout, onProfilePaymentChangedListener);
    }

    /**
     * Shown under the card number, so a card row reads as number, then payment type name.
     */
    @Override
    protected String getCCDescription(ProfilePayment profilePayment)
    {
        return profilePayment.paymentType.name;
    }

    /**
     * Only hides; rows that do not match keep the visibility they were inflated with.
     */
    @Override
    protected void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePayments,
                                                        ProfilePayment profilePayment,
                                                        View profilePaymentView)
    {
        //Card or PayPal payment type item without a card or account attached
        if(profilePayment.creditCard == null && profilePayment.payPalAccount == null
        && (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)
        || AppUtils.isPayPalPayment(profilePayment.paymentType.code)))
        {
            //Hide layout
            profilePaymentView.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts after the first row whose type allows cards; later card-capable types get nothing,
     * and with no such row nothing is added or selected. Example: rows [Cash, Card type(hidden),
     * Card A] and new card B become [Cash, Card type, Card B, Card A], with B selected.
     */
    @Override
    public void insertCreditCard(ShortCreditCard creditCard)
    {
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(!BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable))
            {
                continue;
            }

            ProfilePayment creditCardProfilePayment = new ProfilePayment();
            creditCardProfilePayment.paymentType = profilePayment.paymentType;
            creditCardProfilePayment.creditCard = creditCard;

            View profilePaymentView = createProfilePaymentView(creditCardProfilePayment);
            profilePaymentsLayout.addView(profilePaymentView, i+1);

            selectProfilePayment(profilePaymentView, creditCardProfilePayment);

            onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
            break;
        }
    }

    /**
     * Drops every row holding a card with the same server id, then reselects only if the stored
     * card id was that card's.
     */
    @Override
    public void removeCreditCard(ShortCreditCard creditCard)
    {
        //Remove from layout
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(profilePayment.creditCard != null
            && profilePayment.creditCard.serverEntityId.equals(creditCard.serverEntityId))
            {
                profilePaymentsLayout.removeViewAt(i);
            }
        }

        // Only the removal of the stored card picks another payment.
        boolean deletedCCSelected = creditCard.serverEntityId.equals(getPrefsCreditCardId());
        // The flag sits in the loop condition, so when a card other than the stored one is
        // removed, the stored choice and check mark stay as they are. Otherwise index 0 is
        // selected, a visible default plain type may override it, and the first remaining card row
        // wins and stops the loop. Example: removing stored card A from [Cash(default), Card
        // type(hidden), Card A, Card B] selects Cash at 0, skips the hidden type row and ends on
        // B.
        for(int i = 0; deletedCCSelected && i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(i == 0)
            {
                //Select first item after removing
                selectProfilePayment(view, profilePayment);
            }
            else
            {
                //Select default item
                if(BooleanUtils.isTrue(profilePayment.paymentType.defaultType)
                && view.getVisibility() != View.GONE
                && BooleanUtils.isFalse(profilePayment.paymentType.creditCardsAvailable)
                && !AppUtils.isPayPalPayment(profilePayment.paymentType.code))
                {
                    selectProfilePayment(view, profilePayment);
                }

                //Credit Card require card selection
                if(profilePayment.creditCard != null)
                {
                    selectProfilePayment(view, profilePayment);
                    break;
                }
            }
        }

        // Runs whether or not a replacement was selected, so edit mode may still end here.
        finishEditModeIfNoEditablePaymentsExists();
    }
}
