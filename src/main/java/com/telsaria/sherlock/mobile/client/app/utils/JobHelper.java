/*
 * Static rules for bookings and stops, used from actions and screens. The resources and the action
 * executor are static and are filled when the class loads, through MetaHelper.injectStatic. The
 * meeting point checks read the airport or train stop settings by running GetSystemSettingsAction
 * on that executor. Address kinds, instruction filtering, reference clearing and stop positions
 * depend only on their arguments, and the status texts also use the string resources.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BaseStopSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Rules about bookings and their stops shared by the actions and the screens: transport address
 * kinds, meeting points, booking statuses, selected instructions and dependent references.
 */
public class JobHelper {

    protected static Resources resources;
    protected static ActionExecutor actionExecutor;

    static {
        // Runs on first use of the class; JobHelper_Metacode.injectStatic fills both fields only
        // in the app scope, and otherwise they stay null.
        MetaHelper.injectStatic(JobHelper.class);
    }

    /**
     * The server job id is sent only when an existing booking is being amended.
     */
    public static UUID getAmendJobId(JobContext job) {
        return job.operationType == BookingOperationType.AMEND ? job.id : null;
    }

    public static boolean isAirportAddress(Address address) {
        return address != null && (address.source == AddressSource.AIRPORT
                || address.source == AddressSource.AIRPORT_TERMINAL
                || address.source == AddressSource.AIRPORT_MEETING_POINT);
    }

    public static boolean isTrainStationAddress(Address address) {
        return address != null && (address.source == AddressSource.TRAIN
                || address.source == AddressSource.TRAIN_MEETING_POINT);
    }

    /**
     * Ship terminals are not transport addresses below, so they have no stop settings and never
     * need meeting points.
     */
    public static boolean isShipTerminalAddress(Address address) {
        return address != null && (address.source == AddressSource.SHIP_TERMINAL
                || address.source == AddressSource.BERTH);
    }

    /**
     * Airports and train stations, the addresses with arrival details and meeting points.
     */
    public static boolean isTransportAddress(Address address) {
        return isAirportAddress(address) || isTrainStationAddress(address);
    }

    public static boolean isMeetingPointRequired(Address address, boolean asap) {
        BaseStopSettings settings = getStopSettings(address);
        // Non-transport addresses and missing settings give false; otherwise asap picks the ASAP
        // or prebook flag, which is passed through BooleanUtils.isTrue.
        return settings != null && BooleanUtils.isTrue(asap ? settings.meetingPointRequireForASAP : settings.meetingPointRequireForPrebook);
    }

    /**
     * The address to book at a transport address: the address itself when there are no meeting
     * points to choose or they are not shown, the single point available to the customer type when
     * one is required, and null when the customer has to choose.
     */
    public static Address getMeetingPointAddress(Address parent, boolean asap, List<? extends Address> meetingPoints,
                                                 CustomerType customerType) {
        BaseStopSettings settings = getStopSettings(parent);
        // With no settings the points count as shown; with settings, the ASAP or prebook show flag
        // decides through BooleanUtils.isNotFalse.
        boolean shown = settings == null || BooleanUtils.isNotFalse(asap ? settings.meetingPointShowForASAP : settings.meetingPointShowForPrebook);
        // No points (per ArrayUtils.isEmpty) or hidden points: the parent address itself is
        // booked.
        if (ArrayUtils.isEmpty(meetingPoints) || !shown) {
            return parent;
        }
        List<Address> available = new ArrayList<>();
        for (Address point : meetingPoints) {
            // Points that are not MeetingPointAddressDto always count; the others are kept by
            // their corporate or retail availability flag.
            if (!(point instanceof MeetingPointAddressDto)
                    || BooleanUtils.isNotFalse(customerType == CustomerType.CORPORATE
                    ? ((MeetingPointAddressDto) point).isAvailableForCorporate
                    : ((MeetingPointAddressDto) point).isAvailableForRetail)) {
                available.add(point);
            }
        }
        // Example: three points with one open to corporate customers and a required meeting point
        // give that one; when it is not required, or with two or zero available, null asks the
        // customer to choose.
        if (available.size() == 1 && isMeetingPointRequired(parent, asap)) {
            return available.get(0);
        }
        return null;
    }

    /**
     * Opens the meeting point list over the fragment; the choice comes back to it with request
     * code C.requests.MEETING_POINTS.
     */
    @SuppressWarnings("unchecked")
    public static void showMeetingPointsSelectDialog(Fragment fragment, CustomerType customerType, Address address,
                                                     boolean required, List<? extends Address> meetingPoints) {
        // The unchecked cast requires every element to be a MeetingPointAddressDto; the list is
        // copied into a new ArrayList for the fragment.
        MeetingPointListModalFragment listFragment = MeetingPointListModalFragment.newInstance(customerType, address,
                new ArrayList<MeetingPointAddressDto>((List<MeetingPointAddressDto>) meetingPoints), required);
        listFragment.setTargetFragment(fragment, C.requests.MEETING_POINTS);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        // Replaces whatever is in baseActionActivity_fragmentContainer, which the host activity
        // must have.
        transaction.replace(R.id.baseActionActivity_fragmentContainer, listFragment);
        // On the back stack, so Back returns to the calling fragment with the reverse animations.
        transaction.addToBackStack(null);
        // Allows a commit after the state is saved, at the cost that the transaction can be lost
        // if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public static String getBookingStatusDescription(BookingStatus status) {
        // The status must not be null; a switch on a null enum throws NullPointerException.
        switch (status) {
            case WAITING_FOR_PAYMENT:
                return resources.getString(R.string.bookingStatus_waitingForPayment);
            case WAITING_FOR_CONFIRMATION:
                return resources.getString(R.string.bookingStatus_waitingForConfirmation);
            case NEW:
                return resources.getString(R.string.bookingStatus_new);
            case BOOKED:
                return resources.getString(R.string.bookingStatus_booked);
            case DRIVER_ON_WAY:
                return resources.getString(R.string.bookingStatus_driverOnWay);
            case DRIVER_AT_PICKUP:
                return resources.getString(R.string.bookingStatus_driverAtPickup);
            case PASSENGER_ON_BOARD:
                return resources.getString(R.string.bookingStatus_passengerOnBoard);
            case DONE:
                return resources.getString(R.string.bookingStatus_done);
            // CANCELLED and any status not listed above get the cancelled text.
            default:
                return resources.getString(R.string.bookingStatus_cancelled);
        }
    }

    public static boolean isJobFinished(BookingDetails bookingDetails) {
        // Only DONE and CANCELLED count as finished; bookingDetails must not be null.
        return bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED;
    }

    public static List<SpecialInstruction> getSelectedSpecialInstructions(List<SpecialInstruction> instructions) {
        // Null input gives null and an empty list gives an empty list; the result is a new list
        // holding the same objects.
        if (instructions == null) {
            return null;
        }
        List<SpecialInstruction> selected = new ArrayList<>();
        for (SpecialInstruction instruction : instructions) {
            if (instruction.selected) {
                selected.add(instruction);
            }
        }
        return selected;
    }

    /**
     * Clears the values of the references that depend on the given one, and of theirs in turn,
     * since they were chosen for its old value.
     */
    public static void removeSubReferenceValue(Reference reference, List<Reference> references) {
        for (Reference sub : references) {
            // Example: A has id 1, B depends on 1 and has id 2, C depends on 2; clearing from A
            // empties B and then, through the recursion, C. A reference without an id clears
            // nothing, and the dependencies must not form a cycle or the recursion never ends.
            if (reference.serverEntityId != null && reference.serverEntityId.equals(sub.dependOn)) {
                sub.value = null;
                removeSubReferenceValue(sub, references);
            }
        }
    }

    /**
     * The first stop is the pickup, the last the drop-off, the others intermediate.
     */
    public static AddressSearchType getAddressSearchType(List<Stop> stops, Stop stop) {
        // indexOf compares with equals, and a single stop is the pickup. A stop not in the list
        // gives -1, which reads as intermediate, or as drop-off when the list is empty.
        int index = stops.indexOf(stop);
        if (index == 0) {
            return AddressSearchType.PICKUP;
        }
        return index == stops.size() - 1 ? AddressSearchType.DROPOFF : AddressSearchType.INTERMEDIATE;
    }

    private static BaseStopSettings getStopSettings(Address address) {
        if (!isTransportAddress(address)) {
            return null;
        }
        // Runs the settings action through the executor and uses its result directly; null
        // settings mean no rules.
        SystemSettings settings = actionExecutor.execute(new GetSystemSettingsAction());
        if (settings == null) {
            return null;
        }
        // Transport addresses are airport or train here, so anything that is not an airport takes
        // the train settings.
        return isAirportAddress(address) ? settings.airportStopSettings : settings.trainStopSettings;
    }
}
