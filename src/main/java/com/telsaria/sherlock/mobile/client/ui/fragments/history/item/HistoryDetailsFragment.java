/*
 * Shows one booking's history details: time, date, status, wait-and-return, pickup and dropoff
 * stops, price and favourite markers. Details passed to updateViews while the view fields are
 * still unbound are kept in bookingDetails and applied later by initViews; otherwise the views are
 * filled at once. Instances come from a static provider that MetaHelper.injectStatic fills when
 * the class loads, and the injected actionExecutor decides whether the price is shown. The
 * favourite animations hand the two favourite icons to HistoryViewHelper.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;

import org.brooth.jeta.Provider;

public class HistoryDetailsFragment extends ChinaFragment {

    /**
     * Set only when updateViews runs before timeTextView is bound; it is not cleared after
     * initViews applies it.
     */
    protected BookingDetails bookingDetails;

    protected TextView timeTextView;
    protected TextView dateTextView;

    /**
     * Nulled after its first inflate because a ViewStub can be inflated only once, so a second
     * updateViews with a delivery booking skips inflation.
     */
    protected ViewStub deliveryLayoutStub;

    protected TextView statusTextView;

    protected LinearLayout waitAndReturnLayout;
    protected TextView waitAndReturnTextView;

    protected TextView pickupTextView;
    protected ImageView dropoffTypeImageView;
    protected TextView dropoffTypeTextView;
    protected TextView dropoffTextView;

    protected TextView priceTextView;
    protected TextView extPriceTextView;
    protected TextView moreDetailsTextView;

    protected ImageView favouriteTriangleImageView;
    protected ImageView favouriteStarImageView;

    protected ActionExecutor actionExecutor;

    /**
     * newInstance depends on this being set by the static initializer; if static injection leaves
     * it unset, the call dereferences null.
     */
    protected static Provider<HistoryDetailsFragment> provider;

    static {
        // Runs once at class load, so provider is in place before any newInstance call.
        MetaHelper.injectStatic(HistoryDetailsFragment.class);
    }

    public static HistoryDetailsFragment newInstance() {
        return provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__history_details, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is not kept across configuration changes, so any pending bookingDetails
        // goes with the old instance.
        setRetainInstance(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Non-null only if updateViews was called earlier, while the views were unbound.
        if (bookingDetails != null) {
            updateViews(bookingDetails);
        }
    }

    public void updateViews(BookingDetails bookingDetails) {
        // views are not bound yet, keep the details until initViews
        if (timeTextView == null) {
            this.bookingDetails = bookingDetails;
            return;
        }
        // inflate required layout
        boolean containsDelivery = BooleanUtils.isTrue(bookingDetails.service.delivery);
        // bookingDetails.service must be non-null here.
        if (containsDelivery && deliveryLayoutStub != null) {
            deliveryLayoutStub.inflate();
            deliveryLayoutStub = null;
        }

        // time, date, status, wait and return
        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, bookingDetails.date);
        HistoryViewHelper.updateStatusView(statusTextView, bookingDetails.status);
        HistoryViewHelper.updateWaitAndReturnView(waitAndReturnLayout, waitAndReturnTextView,
                bookingDetails);

        // pickup and dropoffs
        HistoryViewHelper.StopsViewHolder stopsViewHolder = new HistoryViewHelper.StopsViewHolder(pickupTextView,
                dropoffTypeImageView, dropoffTypeTextView, dropoffTextView);
        // primary_text is the colour resource handed to the stop list.
        HistoryViewHelper.updateStopListView(stopsViewHolder, bookingDetails.getStops(), bookingDetails.routeInfo,
                R.color.primary_text);

        // price
        if (isShowPrice(bookingDetails)) {
            // When isShowPrice is false, neither price view is written, so both keep whatever text
            // they already had.
            priceTextView.setText(bookingDetails.price.gross.formattedValue);
            // a prefix, if present, is shown instead of the external price
            if (StringUtils.isNotEmpty(bookingDetails.price.prefix)) {
                // A prefix such as "from" is shown as "FROM", using the default locale.
                extPriceTextView.setText(bookingDetails.price.prefix.toUpperCase());
            } else if (bookingDetails.extPrice != null){
                extPriceTextView.setText(bookingDetails.extPrice.gross.formattedValue);
            }
        }

        // more details
        moreDetailsTextView.setTextColor(getMoreDetailsTextColor());

        // favourite icons
        Boolean isFavouriteBooking = bookingDetails.favourite;
        // favourite is a Boolean that may be null, and it is passed through unchanged.
        HistoryViewHelper.updateFavoriteView(favouriteTriangleImageView, favouriteStarImageView, isFavouriteBooking);
    }

    protected int getMoreDetailsTextColor() {
        CustomerType customerType = getCustomerType();
        return UiHelper.getCustomerTypePrimaryColor(customerType);
    }

    protected boolean isShowPrice(BookingDetails bookingDetails) {
        // Needs actionExecutor to be injected; the show-price rule is decided by the action from
        // the booking's customer type and route info.
        return actionExecutor.execute(new CheckShowPriceAction(bookingDetails.customerType, bookingDetails.routeInfo));
    }

    protected CustomerType getCustomerType() {
        // Needs the fragment to be attached to an activity; the extra must hold a CustomerType or
        // be absent, otherwise the cast throws.
        return (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
    }

    /**
     * Only works once the view fields are bound; before that, HistoryViewHelper receives null
     * icons.
     */
    public void animateCreateFavouriteBooking() {
        HistoryViewHelper.animateCreateFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
    }

    public void animateRemoveFavouriteBooking() {
        HistoryViewHelper.animateRemoveFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
    }
}
