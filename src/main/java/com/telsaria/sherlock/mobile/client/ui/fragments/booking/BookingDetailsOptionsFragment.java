/*
 * Shows and updates the options panel of the booking details screen. The host calls the update
 * methods with the job's state and gets the user's taps back through Callbacks, which is cast from
 * the activity in onViewCreated. Services are shown by a BookingServicesAdapter in a ViewPager.
 * The updatingServices flag is raised around every page change made from code, so that only a
 * swipe reports onServiceChanged. Price and progress calls touch only the page that is shown, and
 * the date, payment, discount and options rows are rewritten from the job each time they are
 * updated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.brooth.jeta.Provider;

/**
 * Options panel of the booking details screen: a pager of services with their prices, then the
 * date, payment, discount and options rows. Taps are passed to the host's Callbacks.
 */
public class BookingDetailsOptionsFragment extends BaseBookingDetailsOptionsFragment {

    /**
     * Set by static injection when the class loads; newInstance returns provider.get().
     */
    protected static Provider<BookingDetailsOptionsFragment> provider;

    protected ViewPager servicesViewPager;
    protected LinearLayout dateLayout;
    protected ImageView dateImageView;
    protected CustomFontTextView dateTextView;
    protected ProgressBar dateProgressBar;
    protected LinearLayout paymentLayout;
    protected ImageView paymentImageView;
    protected CustomFontTextView paymentTextView;
    protected LinearLayout discountLayout;
    protected ImageView discountImageView;
    protected CustomFontTextView discountTextView;
    protected LinearLayout optionsLayout;
    protected ImageView optionsImageView;
    protected CustomFontTextView optionsTextView;

    private BookingServicesAdapter adapter;
    /**
     * The host activity is the callbacks; it is cast in onViewCreated and is also handed to each
     * new adapter.
     */
    private Callbacks callbacks;
    /**
     * Set while the pager is moved from code, so that page changes are not taken as the user's
     * choice of service.
     */
    private boolean updatingServices;

    static {
        // Runs the static injection at class load, before newInstance can be called.
        MetaHelper.injectStatic(BookingDetailsOptionsFragment.class);
    }

    public static BookingDetailsOptionsFragment newInstance() {
        return provider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        callbacks = (Callbacks) getActivity();

        servicesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change made while the flag is set is a programmatic one and is not
                // reported; without an adapter there is no item to look up.
                if (!updatingServices && adapter != null) {
                    logger.d("Service page selected: %d", position);
                    // The page position indexes straight into the adapter's items, so the pager
                    // and the list must stay in step.
                    callbacks.onServiceChanged(adapter.getItems().get(position).service);
                }
            }
        });
        // Each row forwards its tap to the host, which opens the matching screen.
        dateLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Date click");
                callbacks.onShowDateScreen();
            }
        });
        paymentLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Payment click");
                callbacks.onShowPaymentScreen();
            }
        });
        discountLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Discount click");
                callbacks.onShowDiscountScreen();
            }
        });
        optionsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Options click");
                callbacks.onShowOptionsScreen();
            }
        });
    }

    /**
     * Nudges the service pager when there is more than one service, hinting that it can be
     * swiped.
     */
    @Override
    public void startIntroductionAnimation() {
        if (adapter != null && adapter.getCount() > 1) {
            // The pager slides 32 dp to the left over 300 ms and then back over another 300 ms,
            // which shows that the next page exists.
            servicesViewPager.animate().translationX(-AppUtils.dpToPx(32)).setDuration(300)
                    .withEndAction(() -> servicesViewPager.animate().translationX(0).setDuration(300));
        }
    }

    @Override
    public JobService getSelectedService() {
        // Null when no services are loaded, so callers must handle having no selection.
        if (adapter == null || adapter.getCount() == 0) {
            return null;
        }
        return adapter.getItems().get(servicesViewPager.getCurrentItem()).service;
    }

    @Override
    public void startDelayProgress() {
        // INVISIBLE rather than GONE keeps the text's space, so the row does not change size while
        // the spinner shows.
        dateProgressBar.setVisibility(View.VISIBLE);
        dateTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopDelayProgress() {
        dateProgressBar.setVisibility(View.GONE);
        dateTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPriceProgress(boolean showPrice) {
        if (adapter != null && adapter.getCount() > 0) {
            // Only the page that is shown gets the spinner; pages that are off screen are left
            // alone.
            adapter.startPriceProgress(servicesViewPager.getCurrentItem(), showPrice);
        }
    }

    @Override
    public void stopPriceProgress(boolean showPrice) {
        if (adapter != null && adapter.getCount() > 0) {
            adapter.stopPriceProgress(servicesViewPager.getCurrentItem(), showPrice);
        }
    }

    @Override
    public void setDateFailed() {
        // The spinner is stopped first so that the failure text is visible.
        stopDelayProgress();
        dateTextView.setText(R.string.bookingDetailsOptionsFragment_dateFailed);
    }

    /**
     * Stops a swipe in progress by settling the pager on its current page.
     */
    @Override
    public void interruptUserInteractionWithServices() {
        updatingServices = true;
        // Setting the current item again without animation stops the pager on that page; the flag
        // keeps this from being reported as a new choice.
        servicesViewPager.setCurrentItem(servicesViewPager.getCurrentItem(), false);
        updatingServices = false;
    }

    @Override
    public void updateServices(List<ServiceItem> serviceItemList, JobService service, boolean showPrice) {
        updatingServices = true;
        // The adapter is replaced only when the list of items has changed; for an equal list, each
        // page is refreshed in place with the new showPrice.
        if (adapter == null || !adapter.getItems().equals(serviceItemList)) {
            adapter = new BookingServicesAdapter(serviceItemList, showPrice, callbacks);
            servicesViewPager.setAdapter(adapter);
        } else {
            adapter.setShowPrice(showPrice);
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.updateService(i, showPrice);
            }
        }
        // Services are matched by serverEntityId, and the first match becomes the page shown; with
        // no match or a null service the pager stays where it is.
        for (int i = 0; i < serviceItemList.size(); i++) {
            JobService itemService = serviceItemList.get(i).service;
            if (service != null && itemService != null && service.serverEntityId.equals(itemService.serverEntityId)) {
                servicesViewPager.setCurrentItem(i, false);
                break;
            }
        }
        // The flag is cleared only after both the adapter change and the page change, so no page
        // event from this update reaches the host.
        updatingServices = false;
    }

    @Override
    public void updateDateView(Address pickupAddress, Integer pickupDelay, boolean asap, Date pickupDate, boolean dateFixed) {
        stopDelayProgress();
        dateImageView.setImageResource(dateFixed ? R.drawable.ic_booking_details_arrival : R.drawable.ic_booking_details_date);
        // For ASAP, a positive delay of 5 shows the delay text filled with 5, while a null or zero
        // delay shows the plain ASAP text.
        if (asap) {
            if (pickupDelay != null && pickupDelay > 0) {
                dateTextView.setText(getString(R.string.bookingDetailsOptionsFragment_asapDelay, pickupDelay));
            } else {
                dateTextView.setText(R.string.bookingDetailsOptionsFragment_asap);
            }
        } else if (pickupDate != null) {
            // The date is shown as short weekday, day of month, short month and 24-hour time, in
            // the device locale; a fixed date gets the arrival wording around it.
            String date = new SimpleDateFormat("EEE d MMM, HH:mm", Locale.getDefault()).format(pickupDate);
            dateTextView.setText(dateFixed ? getString(R.string.bookingDetailsOptionsFragment_arrival, date) : date);
        }
    }

    @Override
    public void updatePriceView(JobContext job, CustomerType customerType, boolean showPrice) {
        if (adapter != null && adapter.getCount() > 0) {
            // Only the page that is shown refreshes its price views.
            adapter.getItem(servicesViewPager.getCurrentItem()).updatePriceViews(job, customerType, showPrice);
        }
    }

    @Override
    public void updatePaymentView(JobContext job, CustomerType customerType) {
        paymentImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        // The cases are tried in order: no payment type, PayPal with an account, a card with a
        // number, then the type name alone.
        if (job.paymentTypePojo == null) {
            paymentTextView.setText(R.string.bookingDetailsOptionsFragment_selectPayment);
        } else if (AppUtils.isPayPalPayment(job.paymentTypePojo.code) && job.payPalAccount != null) {
            paymentTextView.setText(job.paymentTypePojo.name + " " + job.payPalAccount.email);
        } else if (job.creditCard != null && StringUtils.isNotEmpty(job.creditCard.number)) {
            // A number that is already masked is shown as it is; any other number is masked before
            // display.
            paymentTextView.setText(job.paymentTypePojo.name + " " + (CreditCardUtils.isMaskedCreditCardNumber(job.creditCard.number)
                    ? job.creditCard.number : CreditCardUtils.maskedCreditCardNumber(job.creditCard.number)));
        } else {
            paymentTextView.setText(job.paymentTypePojo.name);
        }
    }

    /**
     * The row is shown only when some kind of discount is in use for the customer type.
     */
    @Override
    public void updateDiscountView(JobContext job, CustomerType customerType) {
        // The booking settings are read at once through the executor, and the row's visibility
        // follows from them each time this runs.
        BookingSettings settings = executor.execute(new GetBookingSettingsAction(customerType));
        boolean discountsUsed = settings != null && settings.discountSettings != null
                && (settings.discountSettings.promoCodesUsed || settings.discountSettings.vouchersUsed
                || settings.discountSettings.loyaltyCardsUsed);
        discountLayout.setVisibility(discountsUsed ? View.VISIBLE : View.GONE);
        discountImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        // Only one discount is shown, in this order: promo code, then voucher, then loyalty card,
        // which shows its name when it has one and its number otherwise.
        if (job.promoCode != null) {
            discountTextView.setText(job.promoCode.number);
        } else if (job.voucher != null) {
            discountTextView.setText(job.voucher.number);
        } else if (job.loyaltyCard != null) {
            discountTextView.setText(StringUtils.isNotEmpty(job.loyaltyCard.name) ? job.loyaltyCard.name : job.loyaltyCard.number);
        } else {
            discountTextView.setText(R.string.bookingDetailsOptionsFragment_addDiscount);
        }
    }

    @Override
    public void updateOptionsView(JobContext job) {
        // A null passenger count counts as 1, which also picks the plural form; for example, 2
        // with notes of "Bag" gives the two-passenger text, then ", Bag".
        int passengers = job.numberOfPassengers == null ? 1 : job.numberOfPassengers;
        String text = getResources().getQuantityString(R.plurals.count_passengers, passengers, passengers);
        if (StringUtils.isNotEmpty(job.notes)) {
            text = text + ", " + job.notes;
        }
        optionsTextView.setText(text);
    }
}
