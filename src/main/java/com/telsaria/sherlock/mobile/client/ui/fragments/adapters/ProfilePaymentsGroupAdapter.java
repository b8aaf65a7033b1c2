/*
 * Shows payment types as rows of a LinearLayout, each row tagged with its ProfilePayment, and
 * nests saved cards as extra rows directly under every payment type that accepts cards.
 * insertCreditCard adds one card row under each such type row, and removeCreditCard deletes every
 * row of a card. Both then pick which row is selected. They work on the layout's children and
 * tags, on the stored payment code and card id behind the inherited getPrefs/setPrefs methods, and
 * on currentSelectedImage, the check mark now shown. Every child must carry a ProfilePayment tag,
 * because each loop casts getTag() without checking.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Group variant of the base adapter, in which a card is not a payment type of its own but a row
 * under each type that accepts cards.
 */
public class ProfilePaymentsGroupAdapter extends ProfilePaymentsBaseAdapter {

    public ProfilePaymentsGroupAdapter(CustomerType customerType,
                                       LinearLayout profilePaymentsLayout,
                                       OnProfilePaymentChangedListener onProfilePaymentChangedListener) {
        super(customerType, profilePaymentsLayout, onProfilePaymentChangedListener);
    }

    @Override
    protected void initPaymentLayout(final View paymentTypeLayoutView, final ProfilePayment profilePayment) {
        super.initPaymentLayout(paymentTypeLayoutView, profilePayment);
        // A card row is inset 48dp on the left and 24dp on the right, so it reads as a sub-item of
        // the type row above it.
        if (profilePayment.creditCard != null)
            paymentTypeLayoutView.findViewById(R.id.paymentTypeItem_paymentLayout).setPadding(AppUtils.dpToPx(48),
                    0, AppUtils.dpToPx(24), 0);
    }

    @Override
    protected void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePayments,
                                                        ProfilePayment profilePayment, View paymentTypeLayoutView) {
        // Only type rows, which hold neither a card nor a PayPal account, are decided here; rows
        // with a card or account keep the visibility they already have.
        if (profilePayment.creditCard == null && profilePayment.payPalAccount == null) {
            paymentTypeLayoutView.setVisibility(View.GONE);
            // A card-accepting type row is shown only if some payment in the whole list has a
            // card, even a card under another type.
            if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                for (ProfilePayment payment : profilePayments) {
                    if (payment.creditCard != null)
                        paymentTypeLayoutView.setVisibility(View.VISIBLE);
                }
            } else if (!AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                paymentTypeLayoutView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void insertCreditCard(ShortCreditCard creditCard) {
        // Holds the positions of the card-accepting type rows, which are those without a card; a
        // type row hidden because no cards existed is shown again.
        List<Integer> creditCardPaymentsPositions = new ArrayList<>();

        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();

            if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable)) {
                if (profilePayment.creditCard == null) {
                    creditCardPaymentsPositions.add(i);
                    if (paymentTypeLayoutView.getVisibility() == View.GONE)
                        paymentTypeLayoutView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Inserting from the last position back keeps the earlier positions valid. With type rows
        // at 0 and 3, the card goes in at 4 and then at 1; going forward instead, the insert at 1
        // would push the second type row to 4, and its card would land above it.
        for (int i = creditCardPaymentsPositions.size() - 1; i >= 0; i--) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(
                    creditCardPaymentsPositions.get(i)).getTag();
            // Each inserted row gets its own ProfilePayment that copies the payment type of the
            // row above it.
            ProfilePayment newPayment = new ProfilePayment(profilePayment.paymentType);
            newPayment.creditCard = creditCard;
            View newPaymentView = createProfilePaymentView(newPayment);

            profilePaymentsLayout.addView(newPaymentView, creditCardPaymentsPositions.get(i) + 1);
        }

        // All card rows are visited from top to bottom, old ones too. When several rows of the
        // stored type match, the lowest one ends up stored and selected.
        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();

            if (profilePayment.creditCard != null) {
                updateSavedCCProfilePayment(paymentTypeLayoutView, profilePayment);
            }
        }
        onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
    }

    /**
     * For a row of another type, the selection is taken only when no card id is stored, and then
     * the card and the code are both stored. Any later row of that type then falls into the else
     * branch. getPrefsPaymentCode() must not be null, since equals is called on it.
     */
    private void updateSavedCCProfilePayment(View paymentTypeLayoutView, ProfilePayment profilePayment) {
        if (!getPrefsPaymentCode().equals(profilePayment.paymentType.code)) {
            if (getPrefsCreditCardId() == null) {
                setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
                setPrefsPaymentCode(profilePayment.paymentType.code);
                selectCCProfilePayment(paymentTypeLayoutView, profilePayment);
            }
        } else {
            // For a row of the stored type, its card always replaces the stored card id.
            setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
            selectCCProfilePayment(paymentTypeLayoutView, profilePayment);
        }
    }

    /**
     * Tells the listener first, then moves the check mark, so at most one image tracked through
     * currentSelectedImage is visible. It is null before the first selection.
     */
    private void selectCCProfilePayment(View paymentTypeLayoutView, ProfilePayment profilePayment) {
        onProfilePaymentChangedListener.onProfilePaymentSelected(profilePayment);
        if (currentSelectedImage != null)
            currentSelectedImage.setVisibility(View.INVISIBLE);
        currentSelectedImage = (ImageView) paymentTypeLayoutView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        currentSelectedImage.setVisibility(View.VISIBLE);
    }


    @Override
    public void removeCreditCard(ShortCreditCard deletedCreditCard) {
        // The same card can sit under several types, so every row whose card id matches is
        // collected.
        List<Integer> creditCardPaymentsPositions = new ArrayList<>();

        for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
            View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();

            if (profilePayment.creditCard != null &&
                    profilePayment.creditCard.serverEntityId.equals(deletedCreditCard.serverEntityId)) {
                creditCardPaymentsPositions.add(i);
            }
        }

        // Removing from the end keeps the collected indices valid. With positions 2 and 5,
        // removing 2 first would move the other row to 4.
        for (int i = creditCardPaymentsPositions.size() - 1; i >= 0; i--) {
            profilePaymentsLayout.removeViewAt(creditCardPaymentsPositions.get(i));
        }

        boolean deletedCCSelected = false;
        // This check tests whether the stored payment type accepts cards and the removed card was
        // the stored one.
        for (int i = profilePaymentsLayout.getChildCount() - 1; i >= 0; i--) {
            ProfilePayment profilePayment = (ProfilePayment) profilePaymentsLayout.getChildAt(i).getTag();
            if (profilePayment.paymentType.code.equals(getPrefsPaymentCode()) &&
                    BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable) &&
                    deletedCreditCard.serverEntityId.equals(getPrefsCreditCardId())) {
                deletedCCSelected = true;
                break;
            }
        }

        if (deletedCCSelected) {
            boolean updated = false;
            // The stored card id still holds the deleted id, so only rows of the stored type win
            // here. They are visited bottom to top, so the topmost one ends up selected. updated
            // turns true for any card row left, of whatever type.
            for (int i = profilePaymentsLayout.getChildCount() - 1; i >= 0; i--) {
                View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
                ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();
                if (profilePayment.creditCard != null) {
                    updateSavedCCProfilePayment(profilePaymentsLayout.getChildAt(i), profilePayment);
                    updated = true;
                }
            }
            // No saved card is left anywhere. Card-accepting type rows now have nothing under them
            // and are hidden before a new selection is made.
            if (!updated) {
                for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
                    View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
                    ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();
                    if (BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable) && (profilePayment.creditCard == null)) {
                        paymentTypeLayoutView.setVisibility(View.GONE);
                    }
                }

                for (int i = 0; i < profilePaymentsLayout.getChildCount(); i++) {
                    View paymentTypeLayoutView = profilePaymentsLayout.getChildAt(i);
                    ProfilePayment profilePayment = (ProfilePayment) paymentTypeLayoutView.getTag();
                    if (i == 0) { //the first payment is selected, a visible default non-card payment overrides it
                        selectProfilePayment(paymentTypeLayoutView, profilePayment);
                    } else if (BooleanUtils.isTrue(profilePayment.paymentType.defaultType) &&
                            paymentTypeLayoutView.getVisibility() != View.GONE &&
                            BooleanUtils.isFalse(profilePayment.paymentType.creditCardsAvailable) &&
                            !AppUtils.isPayPalPayment(profilePayment.paymentType.code)) {
                        selectProfilePayment(paymentTypeLayoutView, profilePayment);
                        break;
                    }
                }
            }
        }
        // Runs whether or not the selection changed.
        finishEditModeIfNoEditablePaymentsExists();
    }
}
