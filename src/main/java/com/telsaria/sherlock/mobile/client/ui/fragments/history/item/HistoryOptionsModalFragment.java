/*
 * Shows a read-only modal summary of a past booking's extra details: driver notes, special
 * instructions, caller contact and passengers. Each section is tinted with the primary colour for
 * the customer type. A caller creates it with newInstance, and customerType survives recreation
 * through onSaveInstanceState and onCreate. The view fields, logger and actionExecutor must all be
 * set before onViewCreated, which uses them immediately to fill each section from bookingDetails.
 * The caller section's title is fetched as booking settings through the action executor.
 * Destroying the fragment, other than for a configuration change, also finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.List;

/**
 * All content is drawn from bookingDetails when the view is created; nothing here writes back to
 * the booking.
 */
public class HistoryOptionsModalFragment extends BaseModalFragment {

    //region Injected fields
    protected ActionExecutor actionExecutor;
    /**
     * Set by applyLogger under the name "HistoryOptionsModalFragment", not by inject.
     */
    protected Logger logger;
    //endregion

    //region Parameters
    /**
     * BookingDetails object to get and update information in views
     */
    public BookingDetails bookingDetails;
    //endregion

    private static final String STATE_CUSTOMER_TYPE = "customerType";


    //region Views
    protected ToolbarView toolbarView;

    protected ImageView notesImageView;
    protected TextView notesTextView;
    protected LinearLayout driverNoteLayout;

    /**
     * Rebuilt by updateSpecialInstructionViews with one inflated row per instruction.
     */
    protected LinearLayout instructionListLayout;

    protected LinearLayout passengersLayout;
    protected ImageView passengersImageView;
    /**
     * Receives one inflated layout__item_passenger row per passenger Contact in
     * updatePassengerView.
     */
    protected LinearLayout passengerListLayout;
    protected LinearLayout passengerCountLayout;
    protected TextView passengerCountTextView;
    /**
     * Only tinted in this fragment; no click listener is attached to either count button here.
     */
    protected FloatingActionButton increasePassengerCountButton;
    protected FloatingActionButton decreasePassengerCountButton;

    protected LinearLayout callerLayout;
    protected ImageView callerImageView;
    protected TextView callerTitleTextView;
    protected TextView callerNameTextView;
    protected TextView callerPhoneTextView;
    protected TextView callerEmailTextView;
    //endregion

    public static HistoryOptionsModalFragment newInstance(
            CustomerType aCustomerType,
            BookingDetails aBookingDetails
    ) {
        // Fields are assigned directly rather than through an arguments Bundle. customerType set
        // here is kept in the saved instance state; bookingDetails is restored by the
        // retain Metacode.
        HistoryOptionsModalFragment historyOptionsModalFragment = new HistoryOptionsModalFragment();
        historyOptionsModalFragment.customerType = aCustomerType;
        historyOptionsModalFragment.bookingDetails = aBookingDetails;
        return historyOptionsModalFragment;
    }

    //region Android section and Actions
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the fragment is recreated with a saved state holding the key. On first
        // creation the value set by newInstance stays, and a null saved at save time is restored
        // as null.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CUSTOMER_TYPE)) {
            customerType = (CustomerType) savedInstanceState.getSerializable(STATE_CUSTOMER_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is stored as a Serializable under STATE_CUSTOMER_TYPE, even when it is null, so
        // onCreate can read it back.
        outState.putSerializable(STATE_CUSTOMER_TYPE, customerType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment__modal_history_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closing delegates to the activity's back handling instead of removing the fragment
        // directly.
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL picks the individual colour; any other value, including null, falls to the
        // corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color
                : R.color.corporate_primary_color);

        // bookingDetails must be non-null by now, or this throws. The notes section is hidden when
        // StringUtils reports the notes blank.
        if (StringUtils.isNotBlank(bookingDetails.notes)) {
            driverNoteLayout.setVisibility(View.VISIBLE);
            notesImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            notesTextView.setText(bookingDetails.notes);
        } else {
            driverNoteLayout.setVisibility(View.GONE);
        }

        // The instruction rows are built only for a non-empty list; otherwise
        // instructionListLayout keeps what the layout defines.
        if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
            updateSpecialInstructionViews();
        }

        updateCallerView();
        updatePassengerView();
    }

    @Override
    public void onDestroy() {
        // Destroying this fragment also finishes its host activity, which assumes the activity
        // exists only to show this modal, but not on a configuration change, which recreates it.
        super.onDestroy();
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    private void updateCallerView() {
        // The caller section is shown unconditionally, even when the name, phone and email lines
        // below all end up hidden.
        callerLayout.setVisibility(View.VISIBLE);
        // execute returns the settings directly, so this call waits for them. The result may be
        // null, which the next check handles.
        BookingSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        // When the settings, their contactSettings or the tag are missing, the title keeps its
        // default text from the layout.
        if (settings != null
                && settings.contactSettings != null
                && StringUtils.isNotEmpty(settings.contactSettings.tag)
                ) {
            callerTitleTextView.setText(settings.contactSettings.tag);
        }

        callerImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Name, phone and email are decided independently. For example, a contact with only a
        // phone shows just the phone line.
        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.name)) {
            callerNameTextView.setVisibility(View.VISIBLE);
            callerNameTextView.setText(bookingDetails.contact.name);
        } else {
            callerNameTextView.setVisibility(View.GONE);
        }

        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.phone)) {
            callerPhoneTextView.setVisibility(View.VISIBLE);
            // The raw phone passes through getFormattedValue first and then getFullNumber, in that
            // order.
            callerPhoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(bookingDetails.contact.phone)));
        } else {
            callerPhoneTextView.setVisibility(View.GONE);
        }

        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.email)) {
            callerEmailTextView.setVisibility(View.VISIBLE);
            callerEmailTextView.setText(bookingDetails.contact.email);
        } else {
            callerEmailTextView.setVisibility(View.GONE);
        }

    }

    private void updatePassengerView() {
        // bookingDetails.service must be non-null. Delivery bookings hide the passenger section
        // entirely, regardless of any passenger data.
        if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
            passengersLayout.setVisibility(View.GONE);
        } else {
            // The section appears when there are named passengers, or an explicit count, or both.
            if (ArrayUtils.isNotEmpty(bookingDetails.passengers) || bookingDetails.numberOfPassengers != null) {
                passengersLayout.setVisibility(View.VISIBLE);

                passengersImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

                if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
                    for (Contact contact : bookingDetails.passengers) {
                        View passengerView = View.inflate(getActivity(), R.layout.layout__item_passenger, null);
                        TextView nameTextView = (TextView) passengerView.findViewById(R.id.passengerItem_nameTextView);
                        nameTextView.setText(contact.getNameValue());
                        passengerListLayout.addView(passengerView);
                    }
                }

                // The count row appears only when a count is set and does not merely repeat the
                // list length. For example, 3 listed with a count of 3 hides the row, while 2
                // listed with a count of 4 shows "4". No list with a count of 2 shows "2". The
                // comparison unboxes numberOfPassengers, which the null check above makes possible
                // without a NullPointerException.
                if (bookingDetails.numberOfPassengers != null
                        && !(ArrayUtils.isNotEmpty(bookingDetails.passengers)
                        && bookingDetails.numberOfPassengers == bookingDetails.passengers.size())
                        ) {
                    passengerCountLayout.setVisibility(View.VISIBLE);
                    passengerCountTextView.setText(String.valueOf(bookingDetails.numberOfPassengers));

                    // Both count buttons get the shadow variant of the customer-type colour, with
                    // RETAIL versus everything else as in the toolbar.
                    increasePassengerCountButton.setColorFilter(ContextCompat.getColor(
                            getContext(),
                            customerType == CustomerType.RETAIL ? R.color.individual_primary_shadow_color
                                    : R.color.corporate_primary_shadow_color
                    ));
                    decreasePassengerCountButton.setColorFilter(ContextCompat.getColor(
                            getContext(),
                            customerType == CustomerType.RETAIL ? R.color.individual_primary_shadow_color
                                    : R.color.corporate_primary_shadow_color
                    ));
                } else {
                    passengerCountLayout.setVisibility(View.GONE);
                }
            } else {
                passengersLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateSpecialInstructionViews() {
        // Clearing first means each call leaves exactly one row per instruction instead of
        // stacking onto earlier rows.
        instructionListLayout.removeAllViews();

        for (int i = 0; i < bookingDetails.instructions.size(); i++) {
            // The get(i) call needs instructions to be a List at runtime; any other collection
            // type throws ClassCastException here.
            SpecialInstruction specialInstruction = (SpecialInstruction) ((List) bookingDetails.instructions).get(i);
            View instructionView = View.inflate(getActivity(), R.layout.layout__item_special_instruction, null);

            FrameLayout switchViewLayout = (FrameLayout) instructionView.findViewById(R.id.specialInstructionItem_switchViewLayout);
            ImageView iconImageView = (ImageView) instructionView.findViewById(R.id.specialInstructionItem_iconImageView);
            TextView nameTextView = (TextView) instructionView.findViewById(R.id.specialInstructionItem_nameTextView);
            TextView valueTextView = (TextView) instructionView.findViewById(R.id.specialInstructionItem_valueTextView);
            ImageView arrowImageView = (ImageView) instructionView.findViewById(R.id.specialInstructionItem_arrowImageView);

            // INVISIBLE rather than GONE keeps the space these views take, so the name and value
            // stay where the item layout places them.
            switchViewLayout.setVisibility(View.INVISIBLE);
            arrowImageView.setVisibility(View.INVISIBLE);

            // Only the first row gets the icon, giving the group one icon at its head. Later rows
            // keep the icon visibility of the inflated item layout.
            if (i == 0) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.drawable.ic_option_special_instruction_full);
                iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            }

            nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
            nameTextView.setText(specialInstruction.name);

            // The value view is made visible on every row; when the value is empty, its text is
            // left as inflated.
            valueTextView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(specialInstruction.value)) {
                valueTextView.setText(specialInstruction.value);
            }

            instructionListLayout.addView(instructionView);
        }
    }
    //endregion
}
