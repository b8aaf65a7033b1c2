/*
 * Shows a bottom sheet with one row for each delivery stop that has a contact, and lets the user
 * choose which stop pays. newInstance puts the customer type and a copy of the stops on a fragment
 * from the static provider. onViewCreated then attaches the sheet callback and builds the rows,
 * and it needs payerBottomSheet, bottomSheetLayout and payersListContainer to be non-null by then.
 * Sliding fades the surrounding layout's background and records the slide direction for
 * isSlidingUp. Clicking a different payer reports the old and new stop indices to the hosting
 * DeliveryActivity, moves the check mark and collapses the sheet.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.brooth.jeta.Provider;

public class DeliveryPayersListFragment extends ChinaFragment {

    /**
     * Assigned when static injection runs for this class, which the static block triggers.
     * newInstance throws NullPointerException if it is still null.
     */
    protected static Provider<DeliveryPayersListFragment> provider;
    public static final int BOTTOM_SHEET_SLIDING_UP = 0;
    public static final int BOTTOM_SHEET_SLIDING_DOWN = 1;

    protected Logger logger;

    protected CustomerType customerType;

    protected ArrayList<Stop> stops;

    protected LinearLayout payerBottomSheet;

    protected CoordinatorLayout bottomSheetLayout;

    protected LinearLayout payersListContainer;

    private View activePayerView;
    private BottomSheetBehavior payerBottomSheetBehavior;
    /**
     * -1 means no direction has been seen yet, so isSlidingUp returns false until the first
     * onSlide that changes the offset.
     */
    protected int slidingDirection = -1;

    static {
        MetaHelper.injectStatic(DeliveryPayersListFragment.class);
    }

    public static DeliveryPayersListFragment newInstance(CustomerType customerType, List<Stop> stops) {
        DeliveryPayersListFragment fragment = provider.get();
        fragment.customerType = customerType;
        // Copying into a new ArrayList keeps the rows independent of later changes to the caller's
        // list, and gives the field a concrete type that can be saved as Serializable.
        fragment.stops = Lists.newArrayList(stops);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__delivery_payers_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int transparentBlackColor = Color.argb(0, 0, 0, 0); // transparent
        int blackColor = ContextCompat.getColor(requireContext(), R.color.delivery_payers_bottom_sheet_expanded_container_bg);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // An AtomicReference lets the anonymous callback update this value. Starting at negative
        // infinity makes the first real offset compare as larger, so a first onSlide(0.2) records
        // BOTTOM_SHEET_SLIDING_UP.
        AtomicReference<Float> prevSlideOffset = new AtomicReference<>(Float.NEGATIVE_INFINITY);

        payerBottomSheetBehavior = BottomSheetBehavior.from(payerBottomSheet);
        payerBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (isClosed(newState)) {
                    onBottomSheetClosed();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                evaluator.evaluate(slideOffset, transparentBlackColor, blackColor);
                // ArgbEvaluator blends every channel, alpha included, by slideOffset: at 0 the
                // background is fully transparent, and at 1 it is the expanded colour.
                bottomSheetLayout.setBackgroundColor((int) evaluator.evaluate(slideOffset, transparentBlackColor, blackColor));
                // An offset equal to the previous one leaves slidingDirection unchanged.
                if (prevSlideOffset.get() < slideOffset) {
                    slidingDirection = BOTTOM_SHEET_SLIDING_UP;
                } else if (prevSlideOffset.get() > slideOffset) {
                    slidingDirection = BOTTOM_SHEET_SLIDING_DOWN;
                }

                // Negative infinity is never stored, so it stays the marker for "no offset seen
                // yet".
                if (slideOffset != Float.NEGATIVE_INFINITY) {
                    prevSlideOffset.set(slideOffset);
                }
            }
        });

        // Tapping the area around the sheet collapses the sheet, but only while the layout is
        // clickable. showBottomSheet turns that on and onBottomSheetClosed turns it off.
        bottomSheetLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hideBottomSheet();
            }
        });
        // setOnClickListener makes the view clickable, so this call has to come after it to start
        // with outside taps ignored.
        bottomSheetLayout.setClickable(false);

        createPayersList();
    }

    public boolean isSlidingUp() {
        return slidingDirection == BOTTOM_SHEET_SLIDING_UP;
    }

    public void showBottomSheet() {
        // This is the only place clickability is turned on. Reaching the collapsed or hidden state
        // turns it off again.
        payerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetLayout.setClickable(true);
    }

    public void hideBottomSheet() {
        payerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void createPayersList() {
        // i is the stop's index in stops, not the row's index in the container. Stops without a
        // contact are skipped, so tags can have gaps: for stops [A, B without contact, C], the
        // rows are tagged 0 and 2.
        for (int i = 0; i < stops.size(); i++) {
            Stop stop = stops.get(i);
            if (stop.contact != null) {
                View view = createPayerItem(stop);
                //add stop index. it will be used as position information on click listener
                view.setTag(i);
                view.setOnClickListener(v -> onPayerClick(v));
                //set selector at first stop
                if (payersListContainer.getChildCount() == 0) {
                    view.setBackgroundResource(R.drawable.selector__delivery_payer_item_top_bg);
                }
                // If several stops have paymentAddress set, the last such row becomes
                // activePayerView.
                if (stop.paymentAddress) {
                    activePayerView = view;
                }
                payersListContainer.addView(view);
            }
        }
    }

    private void onPayerClick(View clickedView) {
        // The cast assumes the host is a DeliveryActivity. When the fragment is detached,
        // getActivity() is null and the click is ignored, and the sheet is not collapsed.
        DeliveryActivity deliveryActivity = (DeliveryActivity) getActivity();
        if (deliveryActivity != null) {
            int clickedPosition = (int) clickedView.getTag();
            Stop stop = stops.get(clickedPosition);
            // Clicking the stop that is already the payer only collapses the sheet.
            if (!stop.paymentAddress) {
                // The active row's tag holds the index of the currently checked stop, which is
                // reported as the old position.
                int oldPosition = (int) activePayerView.getTag();
                deliveryActivity.onPayerSelected(oldPosition, clickedPosition);
                changeActiveItemView(clickedView);
            }
            hideBottomSheet();
        }
    }

    private View createPayerItem(Stop stop) {
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout__delivery_payer_item, payersListContainer, false);

        AppCompatImageView iconImageView = view.findViewById(R.id.deliveryPayerItem_iconImageView);
        CustomFontTextView nameTextView = view.findViewById(R.id.deliveryPayerItem_nameTextView);
        AppCompatImageView checkedIconImageView = view.findViewById(R.id.deliveryPayerItem_checkedIconImageView);

        nameTextView.setText(stop.contact.getNameValue());
        // Any customer type other than RETAIL, null included, gets the corporate icons.
        iconImageView.setImageResource(customerType == CustomerType.RETAIL
                ? R.drawable.ic_delivery_stop_contact_name_individual
                : R.drawable.ic_delivery_stop_contact_name_corporate);
        checkedIconImageView.setImageResource(customerType == CustomerType.RETAIL
                ? R.drawable.ic_survey_enum_question_checked_individual
                : R.drawable.ic_survey_enum_question_checked_corporate);
        // Only the paying stop's check icon is made visible here. Other rows keep the layout's
        // default visibility.
        if (stop.paymentAddress) {
            checkedIconImageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void changeActiveItemView(View newActivePayerView) {
        // INVISIBLE keeps the icon's space, so rows do not shift when the check mark moves.
        activePayerView.findViewById(R.id.deliveryPayerItem_checkedIconImageView).setVisibility(View.INVISIBLE);
        activePayerView = newActivePayerView;
        activePayerView.findViewById(R.id.deliveryPayerItem_checkedIconImageView).setVisibility(View.VISIBLE);
    }

    private void onBottomSheetClosed() {
        bottomSheetLayout.setClickable(false);
    }

    private boolean isClosed(int state) {
        // Collapsed and hidden both count as closed, and either one ends outside-tap handling.
        return state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN;
    }
}
