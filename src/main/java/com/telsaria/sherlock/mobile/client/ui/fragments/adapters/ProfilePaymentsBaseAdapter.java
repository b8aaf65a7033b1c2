/*
 * Builds one row view per payment option inside a supplied LinearLayout, tags each row with its
 * ProfilePayment, and keeps the chosen payment in SharedPreferences under keys derived from the
 * customer type. setProfilePayments inflates the rows and asks the subclass which rows to hide. It
 * tells the listener once if a card or PayPal row is present. Taps route through
 * selectProfilePayment, which moves the single shown check mark held in currentSelectedImage and
 * rewrites the stored code and card or PayPal id. Edit mode slides each row's swipe layout open in
 * a staggered cascade to reveal remove buttons, and the insert and remove methods add or drop rows
 * and pick a new selection. prefs and context must be set by the constructor's MetaHelper call
 * before any row is built.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;
import java.util.UUID;

/**
 * Subclasses decide which rows are hidden and how card rows are inserted and removed; row
 * building, selection, edit mode and preference storage live here.
 */
public abstract class ProfilePaymentsBaseAdapter
{
    // Injected by ProfilePaymentsBaseAdapter_Metacode
    protected SharedPreferences prefs;
    /**
     * Application context used to inflate each row layout; it is set by injection together with
     * prefs, so both are null until MetaHelper.inject runs in the constructor.
     */
    protected Application context;
    /**
     * Container whose children are the payment rows; each child's tag is the ProfilePayment it
     * shows, and the insert, remove and selection logic reads positions and tags straight from it.
     */
    protected LinearLayout profilePaymentsLayout;
    /**
     * Receives selection, presence-of-editable-rows and delete requests; it is called directly, so
     * it must be non-null.
     */
    protected OnProfilePaymentChangedListener onProfilePaymentChangedListener;
    /**
     * Check mark of the currently selected row; it stays null until a row matches the stored
     * preference or is tapped.
     */
    protected ImageView currentSelectedImage;
    private CustomerType customerType;

    /**
     * Milliseconds between successive rows' swipe animations: row n starts after 70 * n ms, so
     * with four rows the last starts at 210 ms.
     */
    private final long SWIPE_ITEM_START_DELAY = 70;

    public ProfilePaymentsBaseAdapter(CustomerType customerType, LinearLayout profilePaymentsLayout,
                                      OnProfilePaymentChangedListener onProfilePaymentChangedListener)
    {
        this.customerType = customerType;
        this.profilePaymentsLayout = profilePaymentsLayout;
        this.onProfilePaymentChangedListener = onProfilePaymentChangedListener;

        // Injection runs after the fields above are assigned, and it must finish before
        // setProfilePayments builds any row, since inflation needs context and selection needs
        // prefs.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Appends a row for each payment in list order and never clears existing rows, so a second
     * call adds a second set. An empty list adds nothing and does not call the listener.
     */
    public void setProfilePayments(List<ProfilePayment> profilePayments)
    {
        for(ProfilePayment profilePayment : profilePayments)
        {
            View profilePaymentView = createProfilePaymentView(profilePayment);
            // The subclass sees the full list and the not-yet-added view, so it can hide the row
            // before it appears.
            updateProfilePaymentLayoutVisibility(profilePayments, profilePayment, profilePaymentView);

            profilePaymentsLayout.addView(profilePaymentView);
        }

        // Second pass calls onProfilePaymentUpdated(true) at most once, on the first card or
        // PayPal payment; with none the listener is not called here.
        for(ProfilePayment profilePayment : profilePayments)
        {
            //Notify if at least one editable payment exists
            if(profilePayment.creditCard != null || profilePayment.payPalAccount != null)
            {
                onProfilePaymentChangedListener.onProfilePaymentUpdated(true);
                break;
            }
        }
    }

    /**
     * Builds one detached row; the tag is set first so click handlers and later container scans
     * can recover the payment from the view.
     */
    protected View createProfilePaymentView(ProfilePayment profilePayment)
    {
        //Create base view
        View profilePaymentView = View.inflate(context, R.layout.layout__item_profile_payment, null);
        profilePaymentView.setTag(profilePayment);

        //Init views
        initPaymentTitle(profilePaymentView, profilePayment);
        initPaymentIcon(profilePaymentView, profilePayment);
        initDescription(profilePaymentView, profilePayment);
        // May set currentSelectedImage if this payment matches the stored preference, so building
        // rows also restores the saved selection.
        initSelectedImageView(profilePaymentView, profilePayment);

        initPaymentTypeItemLayout(profilePaymentView, profilePayment);
        initPaymentLayout(profilePaymentView, profilePayment);

        initSwipeLayout(profilePaymentView);
        initRemovePaymentLayout(profilePaymentView, profilePayment);

        return profilePaymentView;
    }

    private void initPaymentTitle(View profilePaymentView, ProfilePayment profilePayment)
    {
        CustomFontTextView textView = (CustomFontTextView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentTitleTextView);
        textView.setText(getTitle(profilePayment));
    }

    /**
     * Card rows show the card number, PayPal rows the account name, and rows with neither show the
     * payment type's name.
     */
    private String getTitle(ProfilePayment profilePayment)
    {
        if(profilePayment.creditCard != null)
        return profilePayment.creditCard.number;

        else if(profilePayment.payPalAccount != null)
        return profilePayment.payPalAccount.name;

        else
        return profilePayment.paymentType.name;
    }

    private void initPaymentIcon(View profilePaymentView, ProfilePayment profilePayment)
    {
        ImageView imageView = (ImageView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentIconImageView);
        imageView.setImageResource(getPaymentIconResId(profilePayment));
    }

    /**
     * Card rows take an icon for their card type, PayPal rows a fixed PayPal icon, and other rows
     * an icon chosen by payment code and customer type.
     */
    private int getPaymentIconResId(ProfilePayment profilePayment)
    {
        if(profilePayment.creditCard != null)
        return CreditCardUtils.getProfileCreditCardNumberTypeResourceId(profilePayment.creditCard.type);

        else if(profilePayment.payPalAccount != null)
        return R.drawable.ic_profile_payment_paypal;

        else
        {
            // The code is upper-cased before matching, so lower-case codes hit the same branches;
            // an unrecognised code falls to the default icon. Each branch picks the individual
            // icon only for RETAIL and the corporate icon for any other customer type.
            switch(profilePayment.paymentType.code.toUpperCase())
            {
                case "CREDIT_CARD":
                {
                    if(customerType == CustomerType.RETAIL)
                    return R.drawable.ic_profile_payment_credit_card_individual;

                    else
                    return R.drawable.ic_profile_payment_credit_card_corporate;
                }
                case "INVOICE":
                {
                    if(customerType == CustomerType.RETAIL)
                    return R.drawable.ic_profile_payment_invoice_individual;

                    else
                    return R.drawable.ic_profile_payment_invoice_corporate;
                }
                case "POS":
                {
                    if(customerType == CustomerType.RETAIL)
                    return R.drawable.ic_profile_payment_pos_individual;

                    else
                    return R.drawable.ic_profile_payment_pos_corporate;
                }
                default:
                {
                    if(customerType == CustomerType.RETAIL)
                    return R.drawable.ic_profile_payment_cash_individual;

                    else
                    return R.drawable.ic_profile_payment_cash_corporate;
                }
            }
        }
    }

    /**
     * Hook for the line under a card row's title; returning null, as here, makes initDescription
     * hide that line.
     */
    protected String getCCDescription(ProfilePayment profilePayment)
    {
        return null;
    }

    /**
     * PayPal rows show the account email; rows with neither card nor account return null, which
     * hides the description view with GONE.
     */
    private String getDescription(ProfilePayment profilePayment)
    {
        if(profilePayment.creditCard != null)
        return getCCDescription(profilePayment);

        else if(profilePayment.payPalAccount != null)
        return profilePayment.payPalAccount.email;

        else
        return null;
    }

    private void initDescription(View profilePaymentView, ProfilePayment profilePayment)
    {
        String description = getDescription(profilePayment);
        CustomFontTextView textView = (CustomFontTextView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentDescTextView);

        if(description == null)
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(description);
        }
    }

    /**
     * The check mark is tinted per customer type and starts hidden unless it matches the saved
     * choice.
     */
    private void initSelectedImageView(View profilePaymentView, ProfilePayment profilePayment)
    {
        //Init view
        ImageView imageView = (ImageView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        imageView.setColorFilter(UiHelper.getProfilePaymentTypeIconColor(customerType));

        //Select item if current payment type equals with user settings
        selectUserSavedProfilePayment(imageView, profilePayment);
    }

    /**
     * A tap selects only while the row's swipe layout is closed, so taps during edit mode do
     * nothing. Tapping a card-capable type row that has no card selects the next child instead, so
     * such a row is expected to be followed by a card row.
     */
    private void initPaymentTypeItemLayout(final View profilePaymentView, final ProfilePayment profilePayment)
    {
        View layout = profilePaymentView.findViewById(R.id.paymentTypeItem_layout);

        layout.setOnClickListener(new OnOneClickAdapter()
        {
            @Override
            public void onOneClick(View clickedView)
            {
                SwipeLayout swipeLayout = (SwipeLayout) clickedView.findViewById(R.id.paymentTypeItem_swipeLayout);

                if(swipeLayout.getOpenStatus() == SwipeLayout.Status.Close)
                {
                    if(BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable) && profilePayment.creditCard == null)
                    {
                        int thisPositionIndex = profilePaymentsLayout.indexOfChild(profilePaymentView);
                        View nextItemLayout = profilePaymentsLayout.getChildAt(thisPositionIndex + 1);
                        // This local shadows the outer profilePayment, so the selection below uses
                        // the next row's own tagged payment.
                        ProfilePayment profilePayment = (ProfilePayment) nextItemLayout.getTag();

                        selectProfilePayment(nextItemLayout, profilePayment);
                    }
                    else
                    {
                        selectProfilePayment(profilePaymentView, profilePayment);
                    }
                }
            }
        });
    }

    /**
     * Protected so subclasses can override it; by default a tap on the inner payment area replays
     * a click on the whole row, sending it through the same selection rules.
     */
    protected void initPaymentLayout(final View profilePaymentView, ProfilePayment profilePayment)
    {
        View layout = profilePaymentView.findViewById(R.id.paymentTypeItem_paymentLayout);

        layout.setOnClickListener(new OnOneClickAdapter()
        {
            @Override
            public void onOneClick(View clickedItem)
            {
                profilePaymentView.findViewById(R.id.paymentTypeItem_layout).performClick();
            }
        });
    }

    /**
     * Rows start closed with manual swiping turned off, so the remove layout on the left edge
     * appears only through the animated open and close of edit mode.
     */
    private void initSwipeLayout(View profilePaymentView)
    {
        SwipeLayout swipeLayout = (SwipeLayout) profilePaymentView.findViewById(R.id.paymentTypeItem_swipeLayout);

        if(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open)
        {
            swipeLayout.close(true);
        }

        swipeLayout.addDrag(SwipeLayout.DragEdge.Left,
                            profilePaymentView.findViewById(R.id.paymentTypeItem_removePaymentLayout));
        //Disable swipe because only animated swipe required in edit mode
        swipeLayout.setSwipeEnabled(false);
    }

    /**
     * Only card and PayPal rows show a remove button; INVISIBLE rather than GONE keeps the
     * button's space in the row for other types.
     */
    private void initRemovePaymentLayout(final View profilePaymentView, final ProfilePayment profilePayment)
    {
        View removeButton = profilePaymentView.findViewById(R.id.paymentTypeItem_removePaymentButton);

        // Hide button for cash, pos etc payments because it can't be removed
        if(profilePayment.creditCard != null || profilePayment.payPalAccount != null)
        {
        removeButton.setVisibility(View.VISIBLE);
        }
        else
        {
        removeButton.setVisibility(View.INVISIBLE);
        }
        // The listener receives the PayPal account when the payment code is a PayPal code and the
        // credit card otherwise; the row itself is not removed here.
        removeButton.setOnClickListener(new OnOneClickAdapter()
        {
            @Override
            public void onOneClick(View clickedView)
            {
                if(AppUtils.isPayPalPayment(profilePayment.paymentType.code))
                {
                    onProfilePaymentChangedListener.onProfilePaymentDeleted(profilePayment.payPalAccount);
                }
                else
                {
                    onProfilePaymentChangedListener.onProfilePaymentDeleted(profilePayment.creditCard);
                }
            }
        });
    }

    /**
     * Notifies the listener first, then hides the previous check mark, shows this row's one and
     * persists the choice. Reselecting the same row leaves its mark visible.
     */
    protected void selectProfilePayment(View profilePaymentView, ProfilePayment profilePayment)
    {
        onProfilePaymentChangedListener.onProfilePaymentSelected(profilePayment);

        //Hide current selected image
        if(currentSelectedImage != null)
        {
            currentSelectedImage.setVisibility(View.INVISIBLE);
        }

        //Change selected item
        currentSelectedImage = (ImageView) profilePaymentView.findViewById(R.id.paymentTypeItem_paymentSelectedImage);
        currentSelectedImage.setVisibility(View.VISIBLE);

        setSelectedProfilePaymentPrefs(profilePayment);
    }

    /**
     * Shows this row's check mark only when the stored code equals the row's code and, for
     * card-capable types, the stored card id matches the row's card, or for PayPal codes the
     * stored PayPal id matches the row's account. So a bare card or PayPal type row is never
     * preselected, while a plain type row with a matching code is.
     */
    private void selectUserSavedProfilePayment(ImageView imageView, ProfilePayment profilePayment)
    {
        //Check for payment types equals
        String prefsPaymentCode = getPrefsPaymentCode();
        if(StringUtils.isNotEmpty(prefsPaymentCode)
                && prefsPaymentCode.equals(profilePayment.paymentType.code))
        {
            //If creditCard payment type require card selection
            if(BooleanUtils.isTrue(profilePayment.paymentType.creditCardsAvailable))
            {
                // When no card id is stored the getter returns null, and equals(null) is false, so
                // no card row matches.
                if(profilePayment.creditCard == null || !profilePayment.creditCard.serverEntityId.equals(getPrefsCreditCardId()))
                {
                    return;
                }
            }

            if(AppUtils.isPayPalPayment(profilePayment.paymentType.code))
            {
                if(profilePayment.payPalAccount == null
                || !profilePayment.payPalAccount.serverEntityId.equals(getPrefsPayPalAccountId()))
                return;
            }

            //Select image
            currentSelectedImage = imageView;
            currentSelectedImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once per row during setProfilePayments, before the row is added, so a subclass can
     * hide it by changing the view's visibility.
     */
    protected abstract void updateProfilePaymentLayoutVisibility(List<ProfilePayment> profilePayments,
                                                              ProfilePayment profilePayment,
                                                              View profilePaymentView);

    /**
     * Adds a row for the new account directly after the first row whose code is a PayPal code,
     * reusing that row's payment type, then selects it and reports an editable payment. If no such
     * row exists nothing is added or selected.
     */
    public void insertPayPalAccount(PayPalAccount payPalAccount)
    {
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(AppUtils.isPayPalPayment(profilePayment.paymentType.code))
            {
                ProfilePayment payPalProfilePayment = new ProfilePayment();
                payPalProfilePayment.paymentType = profilePayment.paymentType;
                payPalProfilePayment.payPalAccount = payPalAccount;

                View profilePaymentView = createProfilePaymentView(payPalProfilePayment);
                // Index i+1 puts the account under its type row; the loop breaks right away, so
                // the shifted indexes are never walked.
                profilePaymentsLayout.addView(profilePaymentView, i+1);

                selectProfilePayment(profilePaymentView, payPalProfilePayment);

                onProfilePaymentChangedListener.onProfilePaymentUpdated(true);

                break;
            }
        }
    }

    public abstract void insertCreditCard(ShortCreditCard creditCard);

    /**
     * Drops rows whose account id matches, then reselects: index 0 is selected first, a visible
     * default plain type may override it, and the first remaining PayPal row wins and ends the
     * scan. Example: after removing account A from [Cash(default), PayPal type(hidden), Account
     * B], Cash is selected at 0, the PayPal type is skipped, and B is selected last.
     */
    public void removePayPalAccount(PayPalAccount payPalAccount)
    {
        //Remove from layout
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(profilePayment.payPalAccount != null
            && profilePayment.payPalAccount.serverEntityId.equals(payPalAccount.serverEntityId))
            {
                profilePaymentsLayout.removeViewAt(i);
            }
        }

        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            // Each selection rewrites the stored preferences, so the last selectProfilePayment
            // call in this loop is what stays persisted.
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

                //Select remaining PayPal account
                if(profilePayment.payPalAccount != null)
                {
                    selectProfilePayment(view, profilePayment);
                    break;
                }
            }
        }

        // Runs after reselection so its check sees the final set of rows.
        finishEditModeIfNoEditablePaymentsExists();
    }

    public abstract void removeCreditCard(ShortCreditCard creditCard);

    /**
     * If removable rows remain, edit mode stays on and the freshly shown check mark is hidden
     * again while remove buttons are out; if none remain, edit mode closes as if Done were tapped.
     */
    protected void finishEditModeIfNoEditablePaymentsExists()
    {
        boolean isNeedFurtherRemoval = isAnyEditableProfilePaymentsExists();
        onProfilePaymentChangedListener.onProfilePaymentUpdated(isNeedFurtherRemoval);

        //Hide edit mode if no removable payments
        if(isAnyEditableProfilePaymentsExists())
        {
            currentSelectedImage.setVisibility(View.INVISIBLE);
        }
        else
        {
            onDoneButtonClick();
        }
    }

    /**
     * Scans the container's tags rather than the original list, so it reflects rows added or
     * removed since setProfilePayments.
     */
    private boolean isAnyEditableProfilePaymentsExists()
    {
        boolean editableProfilePaymentExists = false;

        //Check for editable payments
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(profilePayment.payPalAccount != null
            || profilePayment.creditCard != null)
            {
                editableProfilePaymentExists = true;

                break;
            }
        }
        return editableProfilePaymentExists;
    }

    /**
     * Edit mode hides the check mark and slides every row open to reveal its remove layout.
     */
    public void onEditButtonClick()
    {
        hideCurrentSelectedImage();
        showRemovePaymentLayouts();
    }

    /**
     * Leaving edit mode shows the check mark again and closes every row.
     */
    public void onDoneButtonClick()
    {
        showCurrentSelectedImage();
        hideRemovePaymentLayouts();
    }

    /**
     * Fades the check mark out over 150 ms and sets INVISIBLE only when the fade ends, so the view
     * keeps its space meanwhile.
     */
    private void hideCurrentSelectedImage()
    {
        if(currentSelectedImage != null)
        {
            currentSelectedImage.animate()
                    .alpha(0)
                    .setDuration(150)
                    .withEndAction(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            currentSelectedImage.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
        }
    }

    /**
     * VISIBLE is set at the animation start so the fade back to full alpha can be seen.
     */
    private void showCurrentSelectedImage()
    {
        if(currentSelectedImage != null)
        {
            currentSelectedImage.animate()
                    .alpha(1)
                    .setDuration(150)
                    .withStartAction(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            currentSelectedImage.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }

    private void showRemovePaymentLayouts()
    {
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            createShowLayoutHandler(i);
        }
    }

    /**
     * Each row gets its own delayed post of SWIPE_ITEM_START_DELAY * index ms, giving a cascade:
     * rows 0, 1, 2 open at 0, 70 and 140 ms. The no-argument Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one, normally the UI thread, and the child is
     * looked up only when the runnable fires.
     */
    private void createShowLayoutHandler(final int index)
    {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                View view = profilePaymentsLayout.getChildAt(index);
                SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.paymentTypeItem_swipeLayout);
                swipeLayout.open(true, true, SwipeLayout.DragEdge.Left);
            }
        }, SWIPE_ITEM_START_DELAY * index);
    }

    private void hideRemovePaymentLayouts()
    {
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            createHideLayoutHandler(i);
        }
    }

    /**
     * Mirrors the opening cascade with the same per-index delays, closing each row.
     */
    private void createHideLayoutHandler(final int index)
    {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                View view = profilePaymentsLayout.getChildAt(index);
                SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.paymentTypeItem_swipeLayout);
                swipeLayout.close(true, true);
            }
        }, SWIPE_ITEM_START_DELAY * index);
    }

    /**
     * Stores at most one of the card id and the PayPal id, clearing the other, then always stores
     * the payment code; a plain type row clears both ids. Example: choosing card X stores X's id,
     * drops any PayPal id and stores the card type's code.
     */
    private void setSelectedProfilePaymentPrefs(ProfilePayment profilePayment)
    {
        if(profilePayment.creditCard != null)
        {
            setPrefsCreditCard(profilePayment.creditCard.serverEntityId);
            removePrefsPayPalAccount();
        }
        else if(profilePayment.payPalAccount != null)
        {
            setPrefsPayPalAccount(profilePayment.payPalAccount.serverEntityId);
            removePrefsCreditCard();
        }
        else
        //Neither credit card nor PayPal account selected
        {
            removePrefsPayPalAccount();
            removePrefsCreditCard();
        }

        setPrefsPaymentCode(profilePayment.paymentType.code);
    }

    /**
     * Returns an empty string when nothing is stored, which selectUserSavedProfilePayment treats
     * as no saved choice; the key is looked up from customerType.
     */
    protected String getPrefsPaymentCode()
    {
        return prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType),"");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new code.
     */
    protected void setPrefsPaymentCode(String code)
    {
        prefs.edit()
                .putString(ProfileUtils.getPrefsDefaultPaymentType(customerType), code)
                .apply();
    }

    /**
     * A missing or empty value yields null; a non-empty value that is not a UUID makes
     * UUID.fromString throw IllegalArgumentException.
     */
    protected UUID getPrefsCreditCardId()
    {
        String uuid = prefs.getString(ProfileUtils.getPrefsDefaultCreditCard(customerType), "");
        return StringUtils.isEmpty(uuid) ? null : UUID.fromString(uuid);
    }

    /**
     * creditCardId must be non-null, since its toString() is called.
     */
    protected void setPrefsCreditCard(UUID creditCardId)
    {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultCreditCard(customerType),
                creditCardId.toString())
                .apply();
    }

    private void removePrefsCreditCard()
    {
        prefs.edit().remove(ProfileUtils.getPrefsDefaultCreditCard(customerType)).apply();
    }

    /**
     * Same empty-to-null rule as the card id, under the PayPal key for this customer type.
     */
    private UUID getPrefsPayPalAccountId()
    {
        String uuid = prefs.getString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), "");
        return StringUtils.isEmpty(uuid) ? null : UUID.fromString(uuid);
    }

    private void setPrefsPayPalAccount(UUID payPalAccountId)
    {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType),
                payPalAccountId.toString())
                .apply();
    }

    private void removePrefsPayPalAccount()
    {
        prefs.edit().remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType)).apply();
    }

    /**
     * Callbacks to the owning screen: the chosen payment, whether card or PayPal rows are present,
     * and which card or account the user asked to delete.
     */
    public interface OnProfilePaymentChangedListener
    {
        void onProfilePaymentSelected(ProfilePayment profilePayment);

        void onProfilePaymentUpdated(boolean updated);

        void onProfilePaymentDeleted(BaseCustomerEntity entity);
    }

    /**
     * Matches by email rather than server id, so an account whose email is already shown in any
     * row counts as existing.
     */
    public boolean checkPayPalAccountExists(PayPalAccount payPalAccount)
    {
        //Look for an account with the same email
        for(int i = 0; i < profilePaymentsLayout.getChildCount(); i++)
        {
            View view = profilePaymentsLayout.getChildAt(i);
            ProfilePayment profilePayment = (ProfilePayment)view.getTag();

            if(profilePayment.payPalAccount != null
            && profilePayment.payPalAccount.email.equals(payPalAccount.email))
            {
                return true;
            }
        }

        return false;
    }

}
