/*
 * Hosts one modal screen per launch: initRetains reads the tag from the launching intent,
 * initViews lays the layout and an optional blurred bitmap behind it, and initFragments asks
 * createFragment to turn the tag and the intent's extras into a fragment, then adds it as the
 * first back stack entry. Each tag expects its own extras, so the caller and createFragment must
 * agree on keys and types. Back presses pop that stack. List fragments report a pick through
 * ActionListItemSelectedListener, which returns the item with RESULT_OK. Every close runs through
 * the overridden finish so the bottom exit animation always follows.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReadContactsAgreementConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.AppSettingsTransferFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.LocationPermissionRequiredModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LogoutAccountConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.NewIndividualPasswordModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.RemovePaymentConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Host of the modal screens. It shows the one fragment named by the FRAGMENT_CONTENT_TAG extra in
 * its container; the fragment itself sets the result and finishes the host.
 */
public class BaseActionActivity extends BaseFragmentActivity {

    /**
     * Logs the tag being shown in initFragments and reports a tag that createFragment does not
     * map.
     */
    protected Logger logger;

    /**
     * Read in initViews. Its get result is assigned to a Bitmap, so the entry under
     * BLURRED_MAIN_SCREEN_IMAGE must be a Bitmap or absent.
     */
    protected StorageBean storageBean;

    /**
     * The tag of the shown fragment, kept across recreation.
     */
    protected String fragmentTag;

    /**
     * An absent FRAGMENT_CONTENT_TAG extra leaves fragmentTag null. That case is not rejected
     * here: createFragment returns null for it, and initFragments then logs the error and finishes
     * the host.
     */
    @Override
    protected void initRetains() {
        super.initRetains();
        fragmentTag = getIntent().getStringExtra("FRAGMENT_CONTENT_TAG");
    }

    @Override
    protected void initViews() {
        // The content view is set before super.initViews and before initFragments, so the
        // container R.id.baseActionActivity_fragmentContainer exists when the fragment is added.
        setContentView(R.layout.activity__base_action);
        super.initViews();

        // The blurred main screen, when the main screen left one, lies under the modal.
        Bitmap background = storageBean.get("BLURRED_MAIN_SCREEN_IMAGE");
        // With no stored bitmap, the window keeps its theme background. The Resources argument
        // lets the BitmapDrawable scale the bitmap for the screen density.
        if (background != null) {
            getWindow().getDecorView().setBackground(new BitmapDrawable(getResources(), background));
        }
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);

        logger.i("Show fragment (tag: %s)", fragmentTag);
        // All fragment arguments come from the intent that started this activity. A launcher must
        // therefore put both the tag and the extras that case reads, or the fragment gets the null
        // and default values chosen in createFragment.
        Fragment fragment = createFragment(fragmentTag, getIntent());
        // Null stands for both an absent tag and a tag that has no case. The host closes at once,
        // through the overridden finish, instead of showing an empty container.
        if (fragment == null) {
            logger.e("Unknown fragment tag: %s", fragmentTag);
            finish();
            return;
        }
        // The first modal is a back stack entry too, named by its tag (IdentityVerificationModalFragment pops it by
        // name): the modals finish the host once the back stack is empty.
        fragmentManager.beginTransaction().add(R.id.baseActionActivity_fragmentContainer, fragment, fragmentTag)
                .addToBackStack(fragmentTag).commit();
    }

    /**
     * Maps a tag to a newly built fragment and returns null for a null or unknown tag. The
     * ArrayList extras are cast to their element types unchecked, so a list of the wrong element
     * type passes here and only fails where the fragment reads an element.
     */
    @SuppressWarnings("unchecked")
    protected Fragment createFragment(String tag, Intent intent) {
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (tag == null) return null;

        // These three extras are read for every tag, before the switch. getSerializableExtra gives
        // null for an absent key, so cases that ignore them are unaffected, and cases that use
        // them get null when the caller left them out. A present extra of another type throws
        // ClassCastException here, even for a tag that never uses it.
        JobContext job = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
        BookingDetails bookingDetails = (BookingDetails) intent.getSerializableExtra("BOOKING_HISTORY_ITEM");
        AddressSearchType addressSearchType = (AddressSearchType) intent.getSerializableExtra("ADDRESS_TYPE");

        // Each case forwards extras straight to the fragment's factory. Absent primitives take the
        // defaults written in the get calls, which are 0 for ints and false for booleans unless
        // stated otherwise. customerType is not an extra but the inherited field.
        switch (tag) {
            // messages
            case "MESSAGE_DIALOG_FRAGMENT":
                // DIALOG_ICON_RES_ID falls back to 0 when absent. Title and message are read as
                // Strings here.
                return MessageModalFragment.newInstance(intent.getIntExtra("DIALOG_ICON_RES_ID", 0),
                        intent.getStringExtra("DIALOG_TITLE"), intent.getStringExtra("DIALOG_MESSAGE"), customerType);
            case "PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT":
                // Same fragment type as the plain message case, but built from the message alone,
                // with no icon or title.
                return MessageModalFragment.newInstance(intent.getStringExtra("DIALOG_MESSAGE"), customerType);
            case "SERVICE_UNAVAILABLE_FRAGMENT":
                return ServiceUnavailableMessageModalFragment.newInstance(customerType, intent.getStringExtra("DIALOG_MESSAGE"),
                        intent.getBooleanExtra("AVAILABLE_SERVICE_EXIST", false));
            case "APPLICATION_OUTDATED_FRAGMENT":
                return ApplicationOutdatedModalFragment.newInstance(customerType, intent.getStringExtra("APP_GOOGLE_PLAY_URL"));
            case "APPLICATION_RATING_FRAGMENT":
                return ApplicationRatingModalFragment.newInstance(customerType);
            case "APPLICATION_TERMS_UPDATED_FRAGMENT":
                // This case and the terms case below read the same INITIAL_SETTINGS extra and
                // differ only in the fragment type.
                return ApplicationTermsUpdatedModalFragment.newInstance((InitialSettingsDto) intent.getSerializableExtra("INITIAL_SETTINGS"));
            case "TERMS_AND_CONDITIONS_FRAGMENT":
                return TermsAndConditionsModalFragment.newInstance((InitialSettingsDto) intent.getSerializableExtra("INITIAL_SETTINGS"));

            // permissions
            case "NO_PERMISSIONS_FRAGMENT":
                return NoPermissionsModalFragment.newInstance(customerType);
            case "LOCATION_PERMISSION_REQUIRED_FRAGMENT":
                return LocationPermissionRequiredModalFragment.newInstance(customerType);
            case "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT":
                return AppSettingsTransferFragment.newInstance(customerType);
            case "GET_CONTACTS_LIST_AGREEMENT_FRAGMENT":
                return ReadContactsAgreementConfirmModalFragment.newInstance(customerType);

            // account
            case "LOGIN_CORPORATE_OPTIONS_FRAGMENT":
                return LoginCorporateOptionsModalFragment.newInstance((LoginField) intent.getSerializableExtra("LOGIN_FIELD"));
            case "EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT":
                return EditIndividualAccountModalFragment.newInstance(customerType);
            case "CHANGE_PASSWORD_FRAGMENT":
                // The only case built with a bare constructor: it receives no arguments, not even
                // customerType.
                return new NewIndividualPasswordModalFragment();
            case "LOGOUT_FRAGMENT":
                return LogoutAccountConfirmModalFragment.newInstance(customerType);
            case "IDENTITY_VERIFICATION_MODAL_FRAGMENT":
                return IdentityVerificationModalFragment.newInstance(customerType);
            case "ADD_PROFILE_PAYMENT_METHOD_FRAGMENT":
                return AddProfilePaymentMethodModalFragment.newInstance(customerType);
            case "REMOVE_PAYMENT_METHOD_FRAGMENT":
                return RemovePaymentConfirmModalFragment.newInstance(customerType);

            // addresses
            case "AIRPORTS_FRAGMENT":
                // Example: tag AIRPORTS_FRAGMENT, with ADDRESS_TYPE set and no
                // IS_ASAP_ONLY_SERVICE, gives AirportsFragment.newInstance(customerType, that
                // type, false). Without ADDRESS_TYPE the second argument is null.
                return AirportsFragment.newInstance(customerType, addressSearchType,
                        intent.getBooleanExtra("IS_ASAP_ONLY_SERVICE", false));
            case "TERMINALS_FRAGMENT":
                // TERMINALS and PARENT_ADDRESS_NAME are the same keys the cruise meeting-point
                // case reads, so both are launched with the same extras plus ADDRESS_TYPE.
                return TerminalsFragment.newInstance(customerType, addressSearchType,
                        (ArrayList<Address>) intent.getSerializableExtra("TERMINALS"), intent.getStringExtra("PARENT_ADDRESS_NAME"),
                        intent.getBooleanExtra("IS_ASAP_ONLY_SERVICE", false));
            case "AIRLINES_FRAGMENT":
                return AirlinesFragment.newInstance(customerType);
            case "TRAIN_STATIONS_FRAGMENT":
                return TrainStationsFragment.newInstance(customerType, addressSearchType,
                        intent.getBooleanExtra("IS_ASAP_ONLY_SERVICE", false));
            case "CRUISE_TERMINALS_FRAGMENT":
                return CruiseTerminalsFragment.newInstance(customerType, addressSearchType);
            case "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT":
                return CruiseTerminalMeetingPointsFragment.newInstance(customerType, addressSearchType,
                        (ArrayList<Address>) intent.getSerializableExtra("TERMINALS"), intent.getStringExtra("PARENT_ADDRESS_NAME"));
            case "MEETING_POINTS_FRAGMENT":
                // Here ADDRESS must hold an Address, while REMOVE_FAVOURITE_ADDRESS_FRAGMENT reads
                // the same key as a FavouriteAddress, so the expected type depends on the tag.
                // MEETING_POINT_REQUIRED defaults to false.
                return MeetingPointListModalFragment.newInstance(customerType, (Address) intent.getSerializableExtra("ADDRESS"),
                        (ArrayList<MeetingPointAddressDto>) intent.getSerializableExtra("MEETING_POINTS"),
                        intent.getBooleanExtra("MEETING_POINT_REQUIRED", false));
            case "SPECIAL_PLACE_TYPES_FRAGMENT":
                return SpecialPlaceTypesModalFragment.newInstance(customerType, addressSearchType);
            case "SELECT_FAVOURITE_ADDRESSES_FRAGMENT":
                return SelectFavoriteAddressFragment.newInstance(customerType, addressSearchType);
            case "CREATE_FAVOURITE_ADDRESS_FRAGMENT":
                // Reads the FAVOURITE_ADDRESS key, whereas the removal case below takes its
                // favourite from ADDRESS.
                return CreateFavoriteAddressModalFragment.newInstance(customerType,
                        (FavouriteAddress) intent.getSerializableExtra("FAVOURITE_ADDRESS"));
            case "REMOVE_FAVOURITE_ADDRESS_FRAGMENT":
                return RemoveFavoriteAddressConfirmModalFragment.newInstance(customerType,
                        (FavouriteAddress) intent.getSerializableExtra("ADDRESS"));
            case "ADD_MANUAL_ADDRESS_FRAGMENT":
                // The lower-case data key carries a whole Bundle, passed on unchanged, or null
                // when absent.
                return AddManualAddressModalFragment.newInstance(customerType, intent.getBundleExtra("data"));
            case "ADDRESS_CONTACT_BOOK_FRAGMENT":
                return AddressContactBookModalFragment.newInstance(customerType);

            // booking
            case "SELECT_CUSTOMER_TYPE_FRAGMENT":
                return SelectCustomerTypeFragment.newInstance(customerType);
            case "SELECT_SERVICE_FRAGMENT":
                // job is the JOB_CONTEXT extra read before the switch, or null when the caller did
                // not put it.
                return SelectServiceModalFragment.newInstance(customerType, job);
            case "SERVICE_INFO_CAROUSEL_FRAGMENT":
                // Takes no customerType. SERVICE_CAROUSEL_POSITION defaults to 0, the first item.
                return ServiceInfoCarouselFragment.newInstance(
                        (ArrayList<ServiceCarouselItem>) intent.getSerializableExtra("SERVICE_CAROUSEL_ITEMS"),
                        intent.getIntExtra("SERVICE_CAROUSEL_POSITION", 0));
            case "OPTIONS_FRAGMENT":
                return OptionsModalFragment.newInstance(customerType, job,
                        (ArrayList<SpecialInstructionFieldDto>) intent.getSerializableExtra("SPECIAL_INSTRUCTION_FIELDS"),
                        (ArrayList<SpecialInstruction>) intent.getSerializableExtra("USER_SELECTED_INSTRUCTIONS"));
            case "JOB_TIME_FRAGMENT":
                // DIALOG_TITLE is read as an int here, where the message cases read it as a
                // String, so the caller must put the kind this tag expects.
                // IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE is the one boolean defaulting to true, so it
                // is passed as true unless the caller sends false.
                return JobDateTimePickerModalFragment.newInstance(customerType, intent.getIntExtra("DIALOG_TITLE", 0),
                        intent.getStringExtra("DIALOG_MESSAGE"), intent.getIntExtra("DIALOG_ASAP_BUTTON_TEXT_ID", 0),
                        (Date) intent.getSerializableExtra("DATE"), (Date) intent.getSerializableExtra("MIN_DATE"),
                        intent.getBooleanExtra("IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE", true));
            case "TIME_NUMBER_PICKER_FRAGMENT":
                // Current, min and max all default to 0. A caller that omits the three
                // DIALOG_NUMBER extras therefore passes 0, 0, 0.
                return TimeNumberPickerModalFragment.newInstance(customerType, intent.getIntExtra("DIALOG_TITLE", 0),
                        intent.getIntExtra("DIALOG_ASAP_BUTTON_TEXT_ID", 0), intent.getIntExtra("DIALOG_NUMBER_CURRENT_VALUE", 0),
                        intent.getIntExtra("DIALOG_NUMBER_MIN_VALUE", 0), intent.getIntExtra("DIALOG_NUMBER_MAX_VALUE", 0));
            case "AS_DIRECTED_FRAGMENT":
                // Reads the same three DIALOG_NUMBER keys as the time picker, without a title or
                // button text.
                return AsDirectedModalFragment.newInstance(customerType, intent.getIntExtra("DIALOG_NUMBER_CURRENT_VALUE", 0),
                        intent.getIntExtra("DIALOG_NUMBER_MIN_VALUE", 0), intent.getIntExtra("DIALOG_NUMBER_MAX_VALUE", 0));
            case "PRICE_INFO_FRAGMENT":
                // SHOW_PRICE defaults to false when absent.
                return PriceInfoModalFragment.newInstance(customerType, job, intent.getBooleanExtra("SHOW_PRICE", false));
            case "SERVICE_CAPACITY_FRAGMENT":
                return ServiceCapacityModalFragment.newInstance(customerType, job);
            case "REFERENCES_FRAGMENT":
                return ReferencesModalFragment.newInstance(customerType, (ArrayList<Reference>) intent.getSerializableExtra("REFERENCES"));
            case "SELECT_PAYMENT_FRAGMENT":
                // Both lists come from extras and are null when absent. job is the shared
                // JOB_CONTEXT value.
                return BookingPaymentMethodModalFragment.newInstance(customerType, job,
                        (ArrayList<PaymentType>) intent.getSerializableExtra("PAYMENT_TYPES"),
                        (ArrayList<CreditCardDto>) intent.getSerializableExtra("CREDIT_CARDS"));
            case "ADD_CREDIT_CARD_FRAGMENT":
                return AddCreditCardModalFragment.newInstance(customerType, (PaymentType) intent.getSerializableExtra("PAYMENT_METHOD"),
                        intent.getBooleanExtra("CVC_REQUIRED", false));
            case "ENTER_CVC_FRAGMENT":
                return EnterCvcModalFragment.newInstance(customerType, (CreditCardNumberType) intent.getSerializableExtra("CREDIT_CARD_TYPE"));
            case "DISCOUNTS_FRAGMENT":
                return DiscountsModalFragment.newInstance(customerType, job);
            case "ADD_DISCOUNT_FRAGMENT":
                // This case and the removal case below read DISCOUNT_TYPE under the same key, so
                // one caller pattern serves both.
                return AddDiscountModalFragment.newInstance(customerType, job, (DiscountType) intent.getSerializableExtra("DISCOUNT_TYPE"));
            case "REMOVE_DISCOUNT_FRAGMENT":
                return RemoveDiscountModalFragment.newInstance(customerType, job, (DiscountType) intent.getSerializableExtra("DISCOUNT_TYPE"));
            case "CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT":
                // Both prices are read as Price objects. SHOW_PRICE defaults to false, as in
                // PRICE_INFO_FRAGMENT.
                return ConfirmBookingOfferModalFragment.newInstance(customerType, (Price) intent.getSerializableExtra("OFFER_PRICE"),
                        (Price) intent.getSerializableExtra("OFFER_EXT_PRICE"), intent.getBooleanExtra("SHOW_PRICE", false));
            case "SUCCESS_CONFIRM_BOOKING_FRAGMENT":
                // SPECIAL_ROUTE defaults to false. JOB_OPERATION_TYPE is null when absent.
                return SuccessConfirmBookingModalFragment.newInstance(customerType, intent.getStringExtra("BOOKING_NUMBER"),
                        (BookingOperationType) intent.getSerializableExtra("JOB_OPERATION_TYPE"),
                        intent.getBooleanExtra("SPECIAL_ROUTE", false));
            case "ACTIVE_BOOKINGS_FRAGMENT":
                // The three main-list cases hand their fragment an ActionListItemSelectedListener.
                // Picking an item then ends this host with RESULT_OK and the item under
                // ACTIVE_BOOKING, FAVOURITE_ADDRESS or FAVOURITE_BOOKING respectively.
                return ActiveBookingsListFragment.newInstance((ArrayList<BookingListDto>) intent.getSerializableExtra("ACTIVE_BOOKINGS_LIST"),
                        customerType, new ActionListItemSelectedListener<BookingListDto>("ACTIVE_BOOKING"));
            case "MAIN_FAVORITE_ADDRESSES_FRAGMENT":
                return FavoriteAddressesListFragment.newInstance(customerType, new ActionListItemSelectedListener<FavouriteAddress>("FAVOURITE_ADDRESS"));
            case "FAVORITE_BOOKINGS_FRAGMENT":
                return FavoriteBookingsListFragment.newInstance(customerType, new ActionListItemSelectedListener<BookingDetails>("FAVOURITE_BOOKING"));

            // delivery
            case "DELIVERY_STOP_CONTACT_FRAGMENT":
                // DELIVERY_STOP_VARIANT defaults to 0. The stop is null when DELIVERY_STOP is
                // absent.
                return DeliveryStopContactModalFragment.newInstance(customerType, (Stop) intent.getSerializableExtra("DELIVERY_STOP"),
                        intent.getIntExtra("DELIVERY_STOP_VARIANT", 0));
            case "DELIVERY_SIGNATURE_MODAL_FRAGMENT":
                return DeliverySignatureModalFragment.newInstance(customerType, (Stop) intent.getSerializableExtra("DELIVERY_STOP"));

            // history
            case "HISTORY_ITEM_ACTIONS_FRAGMENT":
                // The history cases share bookingDetails, read before the switch from
                // BOOKING_HISTORY_ITEM. Of these, only the options case also passes customerType.
                return HistoryItemActionsFragment.newInstance(bookingDetails);
            case "HISTORY_ITEM_OPTIONS_FRAGMENT":
                return HistoryOptionsModalFragment.newInstance(customerType, bookingDetails);
            case "HISTORY_ITEM_HIDE_FRAGMENT":
                return HideBookingModalFragment.newInstance(bookingDetails);
            case "HISTORY_ITEM_FEEDBACK_FRAGMENT":
                return BookingFeedbackModalFragment.newInstance(bookingDetails);
            case "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT":
                // MESSAGE_ID defaults to 0 and ERROR_MESSAGE is null when absent.
                return CancelBookingModalFragment.newInstance(bookingDetails, intent.getIntExtra("MESSAGE_ID", 0),
                        intent.getStringExtra("ERROR_MESSAGE"));
            case "LOST_PROPERTY_MODAL_FRAGMENT":
                return LostPropertyModalFragment.newInstance(bookingDetails);
        }
        // Reached for any tag without a case. initFragments treats this exactly like a null tag.
        return null;
    }

    /**
     * The modals go back from inside their model callbacks and stop observing the model when destroyed, so the
     * modal is popped after the callback returns; the last one finishes the host from its onDestroy.
     */
    @Override
    public void onBackPressed() {
        // A count of 0 means the first modal's entry is already gone. The default back handling
        // then closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every close in this class goes through here, including an unknown tag and a list
        // selection, so each gets the exit animation. The helper is called after super.finish().
        super.finish();
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    /**
     * Returns the selected list item to the caller under the given extra and closes the host.
     */
    public class ActionListItemSelectedListener<T extends Serializable> extends OnListItemSelectedListener<T> {

        protected Logger logger;

        /**
         * Key under which the picked item goes into the result intent, fixed per listener, for
         * example ACTIVE_BOOKING.
         */
        private final String extraName;

        /**
         * createFragment makes a new listener for each list fragment it builds, each bound to the
         * key for that list.
         */
        public ActionListItemSelectedListener(String extraName) {
            this.extraName = extraName;
        }

        /**
         * T is bounded by Serializable, which selects putExtra(String, Serializable). Example:
         * picking a BookingListDto from the active bookings list returns an intent holding that
         * item under ACTIVE_BOOKING, with RESULT_OK.
         */
        @Override
        public void onItemSelected(T item) {
            logger.d("Item selected: back with result - OK");
            Intent intent = new Intent();
            intent.putExtra(extraName, item);
            // setResult and finish belong to the enclosing activity, reachable because this is an
            // inner, non-static class. The result is set before finish so the caller receives it.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
