/*
 * Serves as the lookup table of injectable producers for ClientAppScope. getMetaScope wraps a
 * scope in MetaScopeImpl. MetaScopeImpl builds one producer per type on first request, from that
 * type's own MetaProducerImpl, and caches it in an entityN field for as long as that MetaScopeImpl
 * lives. Callers reach producers through the typed accessor methods or through getMetaProducer.
 * getMetaProducer matches the requested Class by identity and passes unknown classes to the
 * ChinaAppScope base. Several base accessors are overridden to return the client's own producers,
 * so code written against the base scope gets the client implementations, and the nested
 * interfaces fix each producer's getInstance signatures.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContext_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto_Metacode;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Address_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings_Metacode;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Implements both the plain Metacode contract, which names the class being described, and the
 * scope contract, which builds a MetaScope. It holds no state of its own, so every cached producer
 * lives in a MetaScopeImpl it creates.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {


    /**
     * Reports ClientAppScope as the class this metadata belongs to, which is how this object is
     * paired with the scope type it serves.
     */
    @Override
    public Class<ClientAppScope> getMasterClass() {
        return ClientAppScope.class;
    }

    /**
     * Builds a new MetaScopeImpl on every call, so producers cached by one returned MetaScope are
     * not shared with another. A caller that wants a single producer per type must keep and reuse
     * the object returned here.
     */
    @Override
    public MetaScope<ClientAppScope> getMetaScope(ClientAppScope scope) {
        return new MetaScopeImpl<>(scope);
    }


    /**
     * Extends the base scope implementation, so lookups the client table does not recognise fall
     * through to the ChinaAppScope producers. The bound S lets a subclass of ClientAppScope use
     * this table while getScope still hands back its concrete type.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Kept here as well as in the superclass so getScope can return it typed as S rather than
         * as the base scope type. Each producer created below receives this value.
         */
        private final S scope;

        public MetaScopeImpl(S scope) {
            // The scope goes to the superclass first, so base producers reached later through
            // super.getMetaProducer are bound to the same scope object as the client producers.
            super(scope);
            this.scope = scope;
        }

        /**
         * Returns the scope given at construction. The lazy getters pass it to each
         * MetaProducerImpl, so all producers made by one MetaScopeImpl share this single scope.
         */
        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Accepts exactly ClientAppScope.class and otherwise asks the base implementation. For
         * example, ClientAppScope.class yields true at once, while ChinaAppScope.class is true
         * only if the superclass says so. The test is identity, not inheritance, so a subclass of
         * ClientAppScope does not pass the first check.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == ClientAppScope.class || super.isAssignable(scopeClass);
        }

        /**
         * Cache for the retrofit Client producer. It stays null until the first call to the getter
         * below, and no code in this class assigns it anywhere else, so once set it is kept for
         * the life of this MetaScopeImpl.
         */
        private retrofit_client_Client_MetaProducer entity0;
        /**
         * Creates the Client producer on first use with double-checked locking. The unlocked null
         * test is the fast path once the field is set, and the second test inside the lock stops
         * two threads that both saw null from each building a producer. The lock is the
         * interface's Class object, which is shared by every MetaScopeImpl.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ClientAppScope_MetaProducer() {
            if (entity0 == null)
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity0 == null) {
                        // The producer comes from a ClientAppProviders provider class rather than
                        // from a Client metacode class, so what its getInstance returns is decided
                        // by that provider.
                        entity0 = new ClientAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity0;
        }
        /**
         * Overrides the base accessor so anything asking the ChinaAppScope table for a Client gets
         * the client provider. It returns the same cached entity0 object, so the base-typed and
         * client-typed paths never hold two separate producers.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            return retrofit_client_Client_ClientAppScope_MetaProducer();
        }
        /**
         * Cache for the FavoriteAddressesListFragment producer; declared here, beside its getter,
         * unlike most entity fields, which are grouped at the end of the class.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer entity1;
        /**
         * First call: entity1 is null, the lock on the interface class is taken, the field is
         * checked again, and a FavoriteAddressesListFragment_Metacode.MetaProducerImpl bound to
         * getScope() is stored. Later calls return the stored object without locking.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer() {
            if (entity1 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer.class) {
                    if (entity1 == null) {
                        entity1 = new FavoriteAddressesListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity1;
        }
        /**
         * Lazily builds and caches the DiscountsModalFragment producer in entity2, using the same
         * two null checks around a class-level lock. The producer contract declares only a
         * no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer() {
            if (entity2 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer.class) {
                    if (entity2 == null) {
                        entity2 = new DiscountsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity2;
        }
        /**
         * Holds the GetNotificationPermissionsActivity producer in entity3. The repeated null
         * check inside the synchronized block is what keeps a concurrent first call from replacing
         * an already stored producer.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity3 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer.class) {
                    if (entity3 == null) {
                        entity3 = new GetNotificationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity3;
        }
        /**
         * Supplies the AccountInfoActiveModelFragment producer, creating it once per
         * MetaScopeImpl. The lock object is that producer interface's Class, so creation is
         * serialised across all MetaScopeImpl instances, not only this one.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer() {
            if (entity4 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer.class) {
                    if (entity4 == null) {
                        entity4 = new AccountInfoActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity4;
        }
        /**
         * Returns the cached OptionsModalFragment producer from entity5, building it from
         * OptionsModalFragment_Metacode on the first request.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer() {
            if (entity5 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer.class) {
                    if (entity5 == null) {
                        entity5 = new OptionsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity5;
        }
        /**
         * Builds the Logger producer from ClientAppProviders_LoggerProvider_Metacode rather than
         * from a Logger metacode class, and caches it in entity6. Both the Logger.class branch of
         * getMetaProducer and the base-scope override below end up here.
         */
        public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ClientAppScope_MetaProducer() {
            if (entity6 == null)
                synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
                    if (entity6 == null) {
                        entity6 = new ClientAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity6;
        }
        /**
         * Replaces the base scope's Logger producer with the client one. Because it delegates to
         * the caching getter, a Logger requested through either accessor comes from the single
         * entity6 producer.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_log_Logger_ClientAppScope_MetaProducer();
        }

        /**
         * Lazily creates the HistoryItemMapFragment producer and keeps it in entity7. After the
         * first call the unlocked null test returns immediately, so the lock cost is paid only
         * while the field is still empty.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer()
        {
            if (entity7 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer.class) {
                    if (entity7 == null) {
                        entity7 = new HistoryItemMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity7;
        }

        /**
         * Caches the FlightDetailsActivity producer in entity8. The producer receives getScope(),
         * so the activity it serves is resolved against this client scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer()
        {
            if (entity8 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer.class) {
                    if (entity8 == null) {
                        entity8 = new FlightDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity8;
        }

        /**
         * Produces the BookingDetailsStopListFragment producer once and reuses it. A second call
         * from another thread after creation sees the non-null entity9 and skips the lock.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer()
        {
            if (entity9 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer.class) {
                    if (entity9 == null) {
                        entity9 = new BookingDetailsStopListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity9;
        }

        /**
         * Guards creation of the SearchAddressOnMapActivity producer with the usual check, lock
         * and recheck; entity10 is the only place it is stored.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer()
        {
            if (entity10 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer.class) {
                    if (entity10 == null) {
                        entity10 = new SearchAddressOnMapActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity10;
        }

        /**
         * Caches the CalculateArrivalDelayAction producer in entity11. The producer itself is kept
         * here, not the action, and its getInstance takes a JobContext and a CustomerType, so each
         * call there can build an action for different inputs.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_ClientAppScope_MetaProducer()
        {
            if (entity11 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer.class) {
                    if (entity11 == null) {
                        entity11 = new CalculateArrivalDelayAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity11;
        }

        /**
         * Lazily builds the MyAddressDetailsFragment producer from its own metacode and stores it
         * in entity12 for later calls.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer()
        {
            if (entity12 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer.class) {
                    if (entity12 == null) {
                        entity12 = new MyAddressDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity12;
        }

        /**
         * Supplies the JobService producer, used for the ORM entity type, creating it once and
         * keeping it in entity13.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer()
        {
            if (entity13 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer.class) {
                    if (entity13 == null) {
                        entity13 = new JobService_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity13;
        }

        /**
         * First call: entity14 is null, so under the class lock a
         * CruiseTerminalsFragment_Metacode.MetaProducerImpl is built with getScope() and stored.
         * Every later call returns that same object.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer()
        {
            if (entity14 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer.class) {
                    if (entity14 == null) {
                        entity14 = new CruiseTerminalsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity14;
        }

        /**
         * Keeps the AddDiscountModalFragment producer in entity15. The recheck inside the lock
         * matters when two threads both pass the outer null test before either has assigned the
         * field.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer()
        {
            if (entity15 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer.class) {
                    if (entity15 == null) {
                        entity15 = new AddDiscountModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity15;
        }

        /**
         * Lazily builds the producer for the BookingDetails entity and caches it in entity16.
         * JobContext's producer accepts a BookingDetails in one of its getInstance overloads.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_ClientAppScope_MetaProducer()
        {
            if (entity16 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer.class) {
                    if (entity16 == null) {
                        entity16 = new BookingDetails_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity16;
        }

        /**
         * Caches the client shared-preferences initializer producer in entity17. The base-scope
         * override below returns this same object, so both lookups share it.
         */
        public com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer()
        {
            if (entity17 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer.class) {
                    if (entity17 == null) {
                        entity17 = new SherlockClientSharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity17;
        }

        /**
         * Swaps the base SharedPreferencesInitializer producer for the client one. This is
         * type-correct because the client interface extends the base producer interface and
         * narrows getInstance to return SherlockClientSharedPreferencesInitializer.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer()
        {
            return com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
        }

        /**
         * Creates the ClientRestManager producer from
         * ClientAppProviders_RestManagerProvider_Metacode. As with Logger and Client, the provider
         * class decides which instance getInstance yields.
         */
        public com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer()
        {
            if (entity18 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer.class) {
                    if (entity18 == null) {
                        entity18 = new ClientAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity18;
        }

        /**
         * Makes base-scope lookups of RestManager receive the cached ClientRestManager producer
         * from entity18, so only one rest manager producer exists per MetaScopeImpl.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer()
        {
            return com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
        }

        /**
         * Caches the LoadBookingSettingsAction producer in entity19. Its getInstance needs a list
         * of CustomerType values, so the producer is reused while each action is built for the
         * list given.
         */
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer()
        {
            if (entity19 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer.class) {
                    if (entity19 == null) {
                        entity19 = new LoadBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity19;
        }

        /**
         * Lazily creates the InitBookingDataForCustomerAction producer. Actions come from its
         * getInstance, which takes a JobContext, a CustomerType and a map keyed by CustomerType.
         */
        public com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer()
        {
            if (entity20 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer.class) {
                    if (entity20 == null) {
                        entity20 = new InitBookingDataForCustomerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity20;
        }

        /**
         * Holds the CruiseTerminalMeetingPointsFragment producer in entity21, built under the lock
         * on its producer interface class on the first request.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer()
        {
            if (entity21 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer.class) {
                    if (entity21 == null) {
                        entity21 = new CruiseTerminalMeetingPointsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity21;
        }

        /**
         * Caches the StripeCCProviderManager producer in entity22, so repeated lookups of the card
         * provider manager reuse one producer per scope wrapper.
         */
        public com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer()
        {
            if (entity22 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer.class) {
                    if (entity22 == null) {
                        entity22 = new StripeCCProviderManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity22;
        }

        /**
         * Supplies the SelectAddressActivity producer. The outer null test avoids taking the
         * shared class lock once entity23 is set.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer()
        {
            if (entity23 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer.class) {
                    if (entity23 == null) {
                        entity23 = new SelectAddressActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity23;
        }

        /**
         * Lazily builds the MyAddressDetailsToolbarFragment producer from its metacode and keeps
         * it in entity24.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer()
        {
            if (entity24 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer.class) {
                    if (entity24 == null) {
                        entity24 = new MyAddressDetailsToolbarFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity24;
        }

        /**
         * Caches the producer for BookingDetailsTypeDeserializer, a JSON deserializer type, in
         * entity25, created on first demand like the others.
         */
        public com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer()
        {
            if (entity25 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer.class) {
                    if (entity25 == null) {
                        entity25 = new BookingDetailsTypeDeserializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity25;
        }

        /**
         * Creates the BookingDetailsActivity producer once per MetaScopeImpl and stores it in
         * entity26. The getMetaProducer branch for BookingDetailsActivity.class returns this
         * getter's result.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer()
        {
            if (entity26 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer.class) {
                    if (entity26 == null) {
                        entity26 = new BookingDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity26;
        }

        /**
         * Keeps the MyAddressDetailsActivity producer in entity27. A concurrent first call blocks
         * on the class lock and then finds the field already filled by the recheck.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer()
        {
            if (entity27 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer.class) {
                    if (entity27 == null) {
                        entity27 = new MyAddressDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity27;
        }

        /**
         * Lazily builds the SelectAddressStopListHeaderFragment producer and caches it in
         * entity28.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer()
        {
            if (entity28 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer.class) {
                    if (entity28 == null) {
                        entity28 = new SelectAddressStopListHeaderFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity28;
        }

        /**
         * Supplies the CustomerServiceContactsActivity producer from entity29, building it from
         * its own metacode the first time.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer()
        {
            if (entity29 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer.class) {
                    if (entity29 == null) {
                        entity29 = new CustomerServiceContactsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity29;
        }

        /**
         * Caches the SystemSettings producer in entity30. SelectAddressAdapter's producer takes a
         * SystemSettings argument, so the two types are requested side by side.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer()
        {
            if (entity30 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer.class) {
                    if (entity30 == null) {
                        entity30 = new SystemSettings_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity30;
        }






        /**
         * This getter and the following ones name their MetaProducerImpl by fully qualified class
         * rather than by import; the behaviour is the same lazy, locked, cached creation, here
         * into entity31 for TerminalsFragment.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer() {
            if(entity31 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer.class) {
                    if(entity31 == null) {
                        entity31 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

        /**
         * Creates and caches the HistoryActionMenuFragment producer in entity32 on first call.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer() {
            if(entity32 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer.class) {
                    if(entity32 == null) {
                        entity32 = new com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity32;
        }

        /**
         * Lazily builds the ClientDbManager producer from ClientDbManager_Metacode into entity33.
         * This is a separate object from the DbManager producer in entity45, which comes from
         * ClientDbManagerProvider_Metacode, so the two lookups do not share a cache.
         */
        public com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer() {
            if(entity33 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer.class) {
                    if(entity33 == null) {
                        entity33 = new com.telsaria.sherlock.mobile.client.orm.ClientDbManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity33;
        }

        /**
         * Caches the SelectAddressFragment producer in entity34 with the usual check, lock and
         * recheck.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer() {
            if(entity34 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer.class) {
                    if(entity34 == null) {
                        entity34 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity34;
        }

        /**
         * Supplies the Init3dsAuthFragment producer, created once from its metacode and stored in
         * entity35.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer() {
            if(entity35 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer.class) {
                    if(entity35 == null) {
                        entity35 = new com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity35;
        }

        /**
         * Keeps the BookingDetailsActiveModelFragment producer in entity36. The stored producer is
         * bound to the scope from getScope() at the moment of creation.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer() {
            if(entity36 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer.class) {
                    if(entity36 == null) {
                        entity36 = new com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity36;
        }

        /**
         * Lazily builds the CaymanRedirectActivity producer and stores it in entity37 for reuse.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer() {
            if(entity37 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer.class) {
                    if(entity37 == null) {
                        entity37 = new com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity37;
        }

        /**
         * Creates the CustomerServiceLicensesActivity producer on first request and caches it in
         * entity38.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer() {
            if(entity38 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer.class) {
                    if(entity38 == null) {
                        entity38 = new com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity38;
        }

        /**
         * Caches the MyAddressSearchByNameFragment producer in entity39. The lock is taken only
         * while that field is still null.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer() {
            if(entity39 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer.class) {
                    if(entity39 == null) {
                        entity39 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity39;
        }

        /**
         * Supplies the ReloginCorporateAction producer from entity40. Unlike several other action
         * producers, its contract has a no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer() {
            if(entity40 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer.class) {
                    if(entity40 == null) {
                        entity40 = new com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity40;
        }

        /**
         * Lazily builds the ClientOkHttpClientInterceptor producer into entity41. The override
         * below hands out this same producer for the base interceptor type.
         */
        public com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer() {
            if(entity41 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer.class) {
                    if(entity41 == null) {
                        entity41 = new com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity41;
        }

        /**
         * Routes base-scope requests for ChinaOkHttpClientInterceptor to the client interceptor
         * producer. That works because the client producer interface extends the base one and
         * narrows getInstance's return type.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
        }

        /**
         * Caches the MyAddressMapContainerFragment producer in entity42, built under the lock on
         * its interface class.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer() {
            if(entity42 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer.class) {
                    if(entity42 == null) {
                        entity42 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity42;
        }

        /**
         * Creates the SuccessRegistrationActivity producer once per MetaScopeImpl and keeps it in
         * entity43.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer() {
            if(entity43 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer.class) {
                    if(entity43 == null) {
                        entity43 = new com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity43;
        }

        /**
         * Lazily builds the WelcomeActivity producer and stores it in entity44, returning the
         * stored object on later calls.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer() {
            if(entity44 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer.class) {
                    if(entity44 == null) {
                        entity44 = new com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity44;
        }

        /**
         * Caches the DbManager producer in entity45, built from ClientDbManagerProvider_Metacode,
         * so the provider decides which DbManager instance is returned. DbManager.class in
         * getMetaProducer and the base-scope override both resolve here.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer() {
            if(entity45 == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if(entity45 == null) {
                        entity45 = new com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        /**
         * Makes base-scope DbManager lookups use the client provider's producer, so the base scope
         * and client code get the same cached entity45.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
        }

        /**
         * Supplies the DataLoadingModel producer, created once and held in entity46.
         */
        public com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer com_telsaria_sherlock_mobile_client_model_DataLoadingModel_ClientAppScope_MetaProducer() {
            if(entity46 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer.class) {
                    if(entity46 == null) {
                        entity46 = new com.telsaria.sherlock.mobile.client.model.DataLoadingModel_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity46;
        }

        /**
         * Caches the LoadSystemAndBookingSettingsAction producer in entity47. Its getInstance
         * takes no arguments, unlike LoadBookingSettingsAction's, which takes a list of customer
         * types.
         */
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_ClientAppScope_MetaProducer() {
            if(entity47 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer.class) {
                    if(entity47 == null) {
                        entity47 = new com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity47;
        }

        /**
         * Lazily builds the AirportsFragment producer and keeps it in entity48.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer() {
            if(entity48 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer.class) {
                    if(entity48 == null) {
                        entity48 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity48;
        }

        /**
         * Creates the TrainStationsFragment producer on first demand and caches it in entity49.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer() {
            if(entity49 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer.class) {
                    if(entity49 == null) {
                        entity49 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity49;
        }

        /**
         * Caches the LocationUtils producer in entity50 with the same two null checks around the
         * class lock.
         */
        public com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer() {
            if(entity50 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer.class) {
                    if(entity50 == null) {
                        entity50 = new com.telsaria.sherlock.mobile.client.app.utils.LocationUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity50;
        }

        /**
         * Builds the producer for the ClientGcmMessageType enum into entity51. The base override
         * below returns it for the base GcmMessageType type, so the base scope sees the client
         * message types.
         */
        public com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer() {
            if(entity51 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer.class) {
                    if(entity51 == null) {
                        entity51 = new com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity51;
        }

        /**
         * Returns the cached client message-type producer in place of the base one. The client
         * interface declares no methods of its own, so everything callers use comes from the base
         * GcmMessageType producer interface.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
        }

        /**
         * Lazily builds the HistoryMoreDetailsFragment producer and stores it in entity52.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer() {
            if(entity52 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer.class) {
                    if(entity52 == null) {
                        entity52 = new com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity52;
        }

        /**
         * Caches the MainActivity producer in entity53, created from MainActivity_Metacode with
         * this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer() {
            if(entity53 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer.class) {
                    if(entity53 == null) {
                        entity53 = new com.telsaria.sherlock.mobile.client.ui.activities.MainActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity53;
        }

        /**
         * Written with the assignment on the same line as the inner test, but it is still the same
         * check, lock, recheck and assign; it caches the ConfirmJobAction producer in entity54.
         */
        public com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer() {
            if (entity54 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer.class) {
                    if (entity54 == null) entity54 = new ConfirmJobAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity54;
        }

        /**
         * Supplies the RecoveryPasswordActivity producer, lazily built once and kept in entity55.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer.class) {
                    if (entity55 == null) entity55 = new RecoveryPasswordActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity55;
        }

        /**
         * Caches the StorageBean producer in entity56. Each MetaScopeImpl gets its own StorageBean
         * producer because the cache is per instance, not static.
         */
        public com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer() {
            if (entity56 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer.class) {
                    if (entity56 == null) entity56 = new StorageBean_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity56;
        }

        /**
         * Creates the GetLocationPermissionsActivity producer on first call and stores it in
         * entity57.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity57 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer.class) {
                    if (entity57 == null) entity57 = new GetLocationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity57;
        }

        /**
         * Lazily builds the ProfileDto producer into entity58. Its contract offers both an empty
         * getInstance and one taking email, first name and last name.
         */
        public com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer() {
            if (entity58 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer.class) {
                    if (entity58 == null) entity58 = new ProfileDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity58;
        }

        /**
         * Caches the HistoryItemActivity producer in entity59 after a locked recheck.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer() {
            if (entity59 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer.class) {
                    if (entity59 == null) entity59 = new HistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity59;
        }

        /**
         * Supplies the ProfileDiscountListActivity producer, held in entity60 once built.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer() {
            if (entity60 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer.class) {
                    if (entity60 == null) entity60 = new ProfileDiscountListActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity60;
        }

        /**
         * Lazily creates the LoginCorporateAccountNumberFragment producer and caches it in
         * entity61.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer() {
            if (entity61 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer.class) {
                    if (entity61 == null) entity61 = new LoginCorporateAccountNumberFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity61;
        }

        /**
         * Caches the DeliveryStopContactModalFragment producer in entity62, built under its
         * producer interface's class lock.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer() {
            if (entity62 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer.class) {
                    if (entity62 == null) entity62 = new DeliveryStopContactModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity62;
        }

        /**
         * Builds the DeliveryPayersListFragment producer once and keeps it in entity63.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer() {
            if (entity63 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer.class) {
                    if (entity63 == null) entity63 = new DeliveryPayersListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity63;
        }

        /**
         * Lazily builds the BookingListDto producer into entity64. ActiveBookingsListAdapter's
         * producer takes a list of these DTOs.
         */
        public com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer() {
            if (entity64 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer.class) {
                    if (entity64 == null) entity64 = new BookingListDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity64;
        }

        /**
         * Caches the ActiveBookingsListAdapter producer in entity65. The adapter is built later
         * through getInstance with a booking list and two listeners, so this cache holds only the
         * factory.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer() {
            if (entity65 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer.class) {
                    if (entity65 == null) entity65 = new ActiveBookingsListAdapter_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity65;
        }

        /**
         * Supplies the AccountInfoActivity producer, created on first request and kept in
         * entity66.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer() {
            if (entity66 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer.class) {
                    if (entity66 == null) entity66 = new AccountInfoActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity66;
        }

        /**
         * Lazily builds the CustomerServiceActivity producer into entity67.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer() {
            if (entity67 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer.class) {
                    if (entity67 == null) entity67 = new CustomerServiceActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity67;
        }

        /**
         * Caches the HistoryDetailsFragment producer in entity68 after the usual two null checks.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity68 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer.class) {
                    if (entity68 == null) entity68 = new HistoryDetailsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity68;
        }

        /**
         * Creates the RegisterIndividualActivity producer once per MetaScopeImpl and stores it in
         * entity69.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity69 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer.class) {
                    if (entity69 == null) entity69 = new RegisterIndividualActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity69;
        }

        /**
         * Lazily builds the WelcomeMapFragment producer and caches it in entity70.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer() {
            if (entity70 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer.class) {
                    if (entity70 == null) entity70 = new WelcomeMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity70;
        }

        /**
         * Supplies the HistoryListActivity producer from entity71, creating it on the first call.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer() {
            if (entity71 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer.class) {
                    if (entity71 == null) entity71 = new HistoryListActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity71;
        }

        /**
         * Caches the SelectAddressAdapter producer in entity72. Its getInstance takes eight
         * arguments, from settings and search options through three listeners, so the adapter
         * itself is never cached here.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer() {
            if (entity72 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer.class) {
                    if (entity72 == null) entity72 = new SelectAddressAdapter_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity72;
        }

        /**
         * Lazily builds the SherlockJsonManager producer into entity73. The JsonManager override
         * that follows returns this same object.
         */
        public com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer() {
            if (entity73 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer.class) {
                    if (entity73 == null) entity73 = new SherlockJsonManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity73;
        }

        // The client scope supplies its own JSON manager in place of the base one.
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            // Returns the entity73 object itself, so a JsonManager producer taken through the base
            // accessor and the SherlockJsonManager producer from getMetaProducer are the same
            // instance.
            return com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
        }

        /**
         * Caches the DeliverySignatureModalFragment producer in entity74, built once under the
         * class lock.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer() {
            if (entity74 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer.class) {
                    if (entity74 == null) entity74 = new DeliverySignatureModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity74;
        }

        /**
         * Supplies the BaseLoginModelFragment producer, created lazily and kept in entity75.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer() {
            if (entity75 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer.class) {
                    if (entity75 == null) entity75 = new BaseLoginModelFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity75;
        }

        /**
         * Lazily builds the ProfileReferralProgramActivity producer and stores it in entity76.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer() {
            if (entity76 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer.class) {
                    if (entity76 == null) entity76 = new ProfileReferralProgramActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity76;
        }

        /**
         * Caches the BaseActionActivity producer in entity77. getMetaProducer returns it only for
         * BaseActionActivity.class itself, because its class test is identity.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer() {
            if (entity77 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer.class) {
                    if (entity77 == null) entity77 = new BaseActionActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity77;
        }

        /**
         * From here the inner if spans two lines without braces; the assignment is still the only
         * statement guarded by the recheck. This getter caches the ShipTerminalDetailsActivity
         * producer in entity78.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity78 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer.class) {
                    if (entity78 == null)
                        entity78 = new ShipTerminalDetailsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity78;
        }

        /**
         * Lazily creates the NavigationMenuFragment producer and keeps it in entity79.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer() {
            if (entity79 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer.class) {
                    if (entity79 == null)
                        entity79 = new NavigationMenuFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity79;
        }

        /**
         * Caches the MyAddressesActivity producer in entity80, built from its metacode with this
         * scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer() {
            if (entity80 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer.class) {
                    if (entity80 == null)
                        entity80 = new MyAddressesActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity80;
        }

        /**
         * Supplies the BookingItemPreviewMapFragment producer, stored in entity81 after the first
         * call.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer() {
            if (entity81 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer.class) {
                    if (entity81 == null)
                        entity81 = new BookingItemPreviewMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity81;
        }

        /**
         * Lazily builds the BookingSettings producer for that settings entity into entity82.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_ClientAppScope_MetaProducer() {
            if (entity82 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer.class) {
                    if (entity82 == null)
                        entity82 = new BookingSettings_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity82;
        }

        /**
         * Caches the HistoryItemActionsFragment producer in entity83 behind the check, lock and
         * recheck.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer() {
            if (entity83 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer.class) {
                    if (entity83 == null)
                        entity83 = new HistoryItemActionsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity83;
        }

        /**
         * Creates the ProfileDiscountsActivity producer once and keeps it in entity84.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer() {
            if (entity84 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer.class) {
                    if (entity84 == null)
                        entity84 = new ProfileDiscountsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity84;
        }

        /**
         * Lazily builds the LoyaltyCardListModalFragment producer and caches it in entity85.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer() {
            if (entity85 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer.class) {
                    if (entity85 == null)
                        entity85 = new LoyaltyCardListModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity85;
        }

        /**
         * Supplies the BookingDetailsOptionsFragment producer from entity86, creating it on first
         * request.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer() {
            if (entity86 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer.class) {
                    if (entity86 == null)
                        entity86 = new BookingDetailsOptionsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity86;
        }

        /**
         * Caches the HistoryViewHelper producer in entity87; like the fragments, the helper is
         * obtained through the producer's no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer() {
            if (entity87 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer.class) {
                    if (entity87 == null)
                        entity87 = new HistoryViewHelper_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity87;
        }

        /**
         * Lazily builds the producer for the Address entity into entity88.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer() {
            if (entity88 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer.class) {
                    if (entity88 == null)
                        entity88 = new Address_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity88;
        }

        /**
         * Caches the CalculatePriceAction producer in entity89. Its getInstance takes a job
         * context, customer type, job service, a directTo flag and a Date, so the cached factory
         * can make actions for many quotes.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer() {
            if (entity89 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer.class) {
                    if (entity89 == null)
                        entity89 = new CalculatePriceAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity89;
        }

        /**
         * Creates the CreateFavoriteAddressModalFragment producer on first call and keeps it in
         * entity90.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer() {
            if (entity90 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer.class) {
                    if (entity90 == null)
                        entity90 = new CreateFavoriteAddressModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity90;
        }

        /**
         * Lazily builds the MyAddressMapFragment producer and stores it in entity91.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer() {
            if (entity91 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer.class) {
                    if (entity91 == null)
                        entity91 = new MyAddressMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity91;
        }

        /**
         * Caches the GetDirectionDataAction producer in entity92; its contract exposes only a
         * no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer() {
            if (entity92 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer.class) {
                    if (entity92 == null)
                        entity92 = new GetDirectionDataAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity92;
        }

        /**
         * Supplies the ProfilePaymentTypeActivity producer, created once per MetaScopeImpl and
         * held in entity93.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer() {
            if (entity93 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer.class) {
                    if (entity93 == null)
                        entity93 = new ProfilePaymentTypeActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity93;
        }

        /**
         * Lazily builds the DeliveryActivity producer into entity94.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer() {
            if (entity94 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer.class) {
                    if (entity94 == null)
                        entity94 = new DeliveryActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity94;
        }

        /**
         * Caches the ReloginRetailAction producer in entity95, the retail counterpart of the
         * producer held in entity40.
         */
        public com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer() {
            if (entity95 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer.class) {
                    if (entity95 == null)
                        entity95 = new ReloginRetailAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity95;
        }

        /**
         * Creates the ServiceInfoCardFragment producer on first call and caches it in entity96.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer.class) {
                    if (entity96 == null)
                        entity96 = new ServiceInfoCardFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity96;
        }

        /**
         * Lazily builds the MyAddressConfirmFragment producer and keeps it in entity97.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer() {
            if (entity97 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer.class) {
                    if (entity97 == null)
                        entity97 = new MyAddressConfirmFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity97;
        }

        /**
         * Caches the AddCreditCardModalFragment producer in entity98 after the locked recheck.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer() {
            if (entity98 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer.class) {
                    if (entity98 == null)
                        entity98 = new AddCreditCardModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity98;
        }

        /**
         * Supplies the SurveyModalFragment producer, built once and stored in entity99.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer.class) {
                    if (entity99 == null)
                        entity99 = new SurveyModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity99;
        }

        /**
         * Lazily builds the SearchAddressByNameFragment producer into entity100.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer() {
            if (entity100 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer.class) {
                    if (entity100 == null)
                        entity100 = new SearchAddressByNameFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity100;
        }

        /**
         * Builds the RequestInterceptor producer from
         * ClientAppProviders_RequestInterceptorProvider_Metacode into entity101, so a provider
         * rather than a class metacode decides the interceptor instance.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ClientAppScope_MetaProducer() {
            if (entity101 == null) {
                synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                    if (entity101 == null)
                        entity101 = new ClientAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity101;
        }

        /**
         * Makes base-scope lookups of the retrofit RequestInterceptor return the client provider's
         * cached producer, so both paths share entity101.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            return retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
        }

        /**
         * These remaining getters spell the producer type through ClientAppScope_Metacode, which
         * names the same nested interface as the short form. This one caches the
         * BookingDetailsMapFragment producer in entity102.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer() {
            if (entity102 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer.class) {
                    if (entity102 == null) {
                        entity102 = new BookingDetailsMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }

        /**
         * Lazily builds the CancelBookingModalFragment producer and keeps it in entity103.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer() {
            if (entity103 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer.class) {
                    if (entity103 == null) {
                        entity103 = new CancelBookingModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity103;
        }

        /**
         * Caches the TrainStationDetailsActivity producer in entity104, built under that
         * interface's class lock.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity104 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer.class) {
                    if (entity104 == null) {
                        entity104 = new TrainStationDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity104;
        }

        /**
         * Supplies the AnalyticsManager producer, created once per MetaScopeImpl and held in
         * entity105.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer() {
            if (entity105 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer.class) {
                    if (entity105 == null) {
                        entity105 = new AnalyticsManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity105;
        }

        /**
         * Lazily builds the PhoneCountryCodeListActivity producer into entity106.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer() {
            if (entity106 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer.class) {
                    if (entity106 == null) {
                        entity106 = new PhoneCountryCodeListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity106;
        }

        /**
         * Caches the InitialSettingsDto producer in entity107 behind the usual two null tests.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer() {
            if (entity107 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer.class) {
                    if (entity107 == null) {
                        entity107 = new InitialSettingsDto_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity107;
        }

        /**
         * Creates the SubmitButtonsFragment producer on first call and stores it in entity108.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer() {
            if (entity108 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer.class) {
                    if (entity108 == null) {
                        entity108 = new SubmitButtonsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity108;
        }

        /**
         * Caches the CalculateDelayAction producer in entity109. Its getInstance has the same
         * JobContext and CustomerType parameters as CalculateArrivalDelayAction's.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_ClientAppScope_MetaProducer() {
            if (entity109 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer.class) {
                    if (entity109 == null) {
                        entity109 = new CalculateDelayAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity109;
        }

        /**
         * Lazily builds the VoucherListModalFragment producer and keeps it in entity110.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer() {
            if (entity110 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer.class) {
                    if (entity110 == null) {
                        entity110 = new VoucherListModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity110;
        }

        /**
         * Supplies the LoginIndividualActivity producer, created once and cached in entity111.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity111 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer.class) {
                    if (entity111 == null) {
                        entity111 = new LoginIndividualActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity111;
        }

        /**
         * Lazily builds the LoginIndividualInputPhoneFragment producer into entity112.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer() {
            if (entity112 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer.class) {
                    if (entity112 == null) {
                        entity112 = new LoginIndividualInputPhoneFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity112;
        }

        /**
         * Caches the SelectServiceModalFragment producer in entity113 after the locked recheck.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer() {
            if (entity113 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer.class) {
                    if (entity113 == null) {
                        entity113 = new SelectServiceModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity113;
        }

        /**
         * Caches the MakeOfferAction producer in entity114. The action comes from its six-argument
         * getInstance, so one producer serves every offer.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer() {
            if (entity114 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer.class) {
                    if (entity114 == null) {
                        entity114 = new MakeOfferAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity114;
        }

        /**
         * Lazily builds the RedirectActivity producer and stores it in entity115.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer() {
            if (entity115 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer.class) {
                    if (entity115 == null) {
                        entity115 = new RedirectActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity115;
        }

        /**
         * Caches the JobContext producer in entity116. Callers choose between its empty
         * getInstance and the one taking BookingDetails and a BookingOperationType.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer() {
            if (entity116 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer.class) {
                    if (entity116 == null) {
                        entity116 = new JobContext_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity116;
        }

        /**
         * Lazily builds the LoginCorporateActivity producer into entity117, the last of the cached
         * producers.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer() {
            if (entity117 == null) {
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer.class) {
                    if (entity117 == null) {
                        entity117 = new LoginCorporateActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity117;
        }

        /**
         * Resolves a requested Class to its producer by testing it against each known class with
         * ==, in order, and returning the first match's cached producer. A subclass is never
         * matched by its parent's entry. Anything unmatched goes to the base table, so the client
         * entries take precedence for types both tables know.
         */
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> clazz) {
            // The unchecked cast is sound only because each branch pairs a class with the producer
            // built for that class; pairing a class with the wrong getter would surface only as a
            // ClassCastException when the caller uses getInstance.
            if (clazz == ClientGcmMessageType.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
            if (clazz == LoginCorporateActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer();
            // A JobContext.class request returns the entity116 producer, whose overloads let the
            // caller build an empty context or one from existing BookingDetails.
            if (clazz == JobContext.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer();
            if (clazz == RedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer();
            if (clazz == MakeOfferAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer();
            if (clazz == SelectServiceModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer();
            if (clazz == LoginIndividualInputPhoneFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer();
            if (clazz == LoginIndividualActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer();
            if (clazz == VoucherListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer();
            if (clazz == CalculateDelayAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_ClientAppScope_MetaProducer();
            if (clazz == SubmitButtonsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer();
            if (clazz == InitialSettingsDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer();
            if (clazz == PhoneCountryCodeListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer();
            if (clazz == AnalyticsManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer();
            if (clazz == TrainStationDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer();
            if (clazz == CancelBookingModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer();
            // Requests for retrofit's RequestInterceptor are answered here by the client
            // provider's producer, so the base table is never consulted for that type.
            if (clazz == RequestInterceptor.class) return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
            if (clazz == SearchAddressByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer();
            if (clazz == SurveyModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer();
            if (clazz == AddCreditCardModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressConfirmFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer();
            if (clazz == ServiceInfoCardFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer();
            if (clazz == ReloginRetailAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer();
            if (clazz == DeliveryActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer();
            if (clazz == ProfilePaymentTypeActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer();
            if (clazz == GetDirectionDataAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer();
            if (clazz == MyAddressMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer();
            if (clazz == CreateFavoriteAddressModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer();
            if (clazz == CalculatePriceAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer();
            if (clazz == Address.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer();
            if (clazz == HistoryViewHelper.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsOptionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer();
            if (clazz == LoyaltyCardListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer();
            if (clazz == ProfileDiscountsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer();
            if (clazz == HistoryItemActionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer();
            if (clazz == BookingSettings.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_ClientAppScope_MetaProducer();
            if (clazz == BookingItemPreviewMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressesActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer();
            if (clazz == NavigationMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer();
            if (clazz == ShipTerminalDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer();
            // Matches only BaseActionActivity.class exactly; passing a concrete activity that
            // extends it does not stop here and falls through to the remaining tests and then the
            // base table.
            if (clazz == BaseActionActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer();
            if (clazz == ProfileReferralProgramActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer();
            if (clazz == BaseLoginModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer();
            if (clazz == DeliverySignatureModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer();
            // Keyed by the concrete SherlockJsonManager class; the base JsonManager type is served
            // through the overridden base accessor rather than by a branch in this chain.
            if (clazz == SherlockJsonManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
            if (clazz == SelectAddressAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer();
            if (clazz == HistoryListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer();
            if (clazz == WelcomeMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer();
            if (clazz == RegisterIndividualActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer();
            if (clazz == HistoryDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer();
            if (clazz == CustomerServiceActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer();
            if (clazz == AccountInfoActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer();
            if (clazz == ActiveBookingsListAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer();
            if (clazz == BookingListDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer();
            if (clazz == DeliveryPayersListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer();
            if (clazz == DeliveryStopContactModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer();
            if (clazz == LoginCorporateAccountNumberFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer();
            // Logger.class is caught before the base fallback, so the client provider's Logger
            // producer from entity6 wins over any base-scope Logger producer.
            if (clazz == Logger.class) return (MetaProducer<? extends E>) com_telsaria_china_log_Logger_ClientAppScope_MetaProducer();
            // DbManager.class maps to the provider-built producer in entity45.
            if (clazz == DbManager.class) return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
            // ClientDbManager.class maps to entity33, whose getInstance needs a version string and
            // a patch number. So DbManager.class and ClientDbManager.class return two different
            // producer objects.
            if (clazz == ClientDbManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer();
            // The client shared-preferences initializer is matched by its own class; the base
            // initializer type is reached through the overridden base accessor.
            if (clazz == SherlockClientSharedPreferencesInitializer.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
            if (clazz == DataLoadingModel.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_model_DataLoadingModel_ClientAppScope_MetaProducer();
            if (clazz == WelcomeActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer();
            if (clazz == MainActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer();
            if (clazz == GetLocationPermissionsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer();
            if (clazz == GetNotificationPermissionsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer();
            if (clazz == CaymanRedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer();
            if (clazz == SearchAddressOnMapActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer();
            if (clazz == HistoryItemActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer();
            if (clazz == SelectAddressActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer();
            if (clazz == MyAddressDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer();
            if (clazz == FlightDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer();
            if (clazz == CustomerServiceContactsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer();
            if (clazz == CustomerServiceLicensesActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer();
            if (clazz == SuccessRegistrationActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer();
            if (clazz == RecoveryPasswordActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer();
            if (clazz == ProfileDiscountListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsActiveModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsStopListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer();
            if (clazz == CruiseTerminalsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer();
            if (clazz == CruiseTerminalMeetingPointsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer();
            if (clazz == AirportsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer();
            if (clazz == TerminalsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer();
            if (clazz == TrainStationsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer();
            if (clazz == SelectAddressFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer();
            if (clazz == SelectAddressStopListHeaderFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressDetailsToolbarFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressMapContainerFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer();
            if (clazz == MyAddressSearchByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer();
            if (clazz == Init3dsAuthFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer();
            if (clazz == HistoryActionMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer();
            if (clazz == HistoryItemMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer();
            if (clazz == HistoryMoreDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer();
            if (clazz == OptionsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer();
            if (clazz == DiscountsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer();
            if (clazz == AddDiscountModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer();
            if (clazz == AccountInfoActiveModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer();
            if (clazz == FavoriteAddressesListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer();
            // The client interceptor class resolves to entity41, the same producer the base
            // ChinaOkHttpClientInterceptor accessor now returns.
            if (clazz == ClientOkHttpClientInterceptor.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
            // Retrofit's Client interface resolves to the provider-built producer in entity0,
            // which the base Client accessor also returns.
            if (clazz == Client.class) return (MetaProducer<? extends E>) retrofit_client_Client_ClientAppScope_MetaProducer();
            if (clazz == LocationUtils.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer();
            if (clazz == StorageBean.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer();
            if (clazz == StripeCCProviderManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer();
            // ClientRestManager.class resolves to entity18, shared with the overridden base
            // RestManager accessor.
            if (clazz == ClientRestManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
            if (clazz == BookingDetailsTypeDeserializer.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer();
            if (clazz == ReloginCorporateAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer();
            if (clazz == InitBookingDataForCustomerAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer();
            if (clazz == ConfirmJobAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer();
            if (clazz == LoadBookingSettingsAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer();
            if (clazz == LoadSystemAndBookingSettingsAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_ClientAppScope_MetaProducer();
            if (clazz == CalculateArrivalDelayAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_ClientAppScope_MetaProducer();
            if (clazz == BookingDetails.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_ClientAppScope_MetaProducer();
            if (clazz == JobService.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer();
            if (clazz == SystemSettings.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer();
            // Worked case: a request for ProfileDto.class fails every earlier test, so it walks
            // the whole chain before returning the entity58 producer; lookups cost one comparison
            // per preceding branch.
            if (clazz == ProfileDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer();
            // Reached for any class not listed above, including ChinaAppScope types this table
            // does not name; the base may still route some of them back through the overridden
            // accessors in this class.
            return super.getMetaProducer(clazz);
        }

        /**
         * These caches start null and are each written only by their own getter; their order here
         * follows the field names, not the order of the getters.
         */
        private com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer entity10;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer entity100;
        private retrofit_RequestInterceptor_MetaProducer entity101;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer entity102;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer entity103;
        private com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer entity104;
        private com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer entity105;
        private com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer entity106;
        private com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer entity107;
        private com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer entity108;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer entity109;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer entity11;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer entity110;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer entity111;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer entity112;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer entity113;
        private com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer entity114;
        private com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer entity115;
        private com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer entity116;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer entity117;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer entity12;
        private com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer entity13;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer entity14;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer entity15;
        private com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer entity16;
        private com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer entity17;
        private com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer entity18;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer entity19;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer entity2;
        private com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer entity20;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer entity21;
        private com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer entity22;
        private com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer entity23;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer entity24;
        private com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer entity25;
        private com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer entity26;
        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer entity27;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer entity28;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer entity29;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer entity3;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer entity30;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer entity31;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer entity32;
        private com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer entity33;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer entity34;
        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer entity35;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer entity36;
        private com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer entity37;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer entity38;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer entity39;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer entity4;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer entity40;
        private com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer entity41;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer entity42;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer entity43;
        private com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer entity44;
        /**
         * Holds the DbManager producer built by the provider metacode, kept apart from entity33's
         * ClientDbManager producer.
         */
        private com_telsaria_china_orm_DbManager_MetaProducer entity45;
        private com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer entity46;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer entity47;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer entity48;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer entity49;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer entity5;
        private com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer entity50;
        private com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer entity51;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer entity52;
        private com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer entity53;
        private com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer entity54;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer entity55;
        private com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer entity56;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer entity57;
        private com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer entity58;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer entity59;
        private com_telsaria_china_log_Logger_MetaProducer entity6;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer entity60;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer entity61;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer entity62;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer entity63;
        private com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer entity64;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer entity65;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer entity66;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer entity67;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer entity68;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer entity69;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer entity7;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer entity70;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer entity71;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer entity72;
        private com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer entity73;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer entity74;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer entity75;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer entity76;
        private com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer entity77;
        private com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer entity78;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer entity79;
        private com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer entity8;
        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer entity80;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer entity81;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer entity82;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer entity83;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer entity84;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer entity85;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer entity86;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer entity87;
        private com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer entity88;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer entity89;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer entity9;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer entity90;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer entity91;
        private com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer entity92;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer entity93;
        private com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer entity94;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer entity95;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer entity96;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer entity97;
        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer entity98;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer entity99;
    }

    /**
     * Declares nothing of its own. Extending the base GcmMessageType producer interface is what
     * lets the client getter's result be returned from the base override.
     */
    public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {

    }

    /**
     * Narrows the generic producer to LoginCorporateActivity so the typed getter's callers need no
     * cast.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer
            extends MetaProducer<LoginCorporateActivity> {
        public LoginCorporateActivity getInstance();
    }

    /**
     * Producer contract for JobContext with two ways to build one.
     */
    public interface com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer
            extends MetaProducer<JobContext> {
        public JobContext getInstance();

        /**
         * Builds a context seeded from existing BookingDetails and the kind of operation given by
         * BookingOperationType, as opposed to the empty overload above.
         */
        public JobContext getInstance(BookingDetails bookingDetails,
                BookingOperationType operationType);
    }

    /**
     * Typed producer for RedirectActivity with a single no-argument factory method.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer
            extends MetaProducer<RedirectActivity> {
        public RedirectActivity getInstance();
    }

    /**
     * Producer contract for MakeOfferAction, whose actions need their inputs at build time.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer
            extends MetaProducer<MakeOfferAction> {
        /**
         * Parameter order is job context, job service, price, customer type, directTo flag, then
         * time. This differs from CalculatePriceAction's order, where customer type comes before
         * job service, so the arguments must not be copied positionally between the two.
         */
        public MakeOfferAction getInstance(JobContext jobContext,
                JobService jobService, Price price, CustomerType customerType,
                boolean directTo, Date time);
    }

    /**
     * Typed producer for SelectServiceModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer
            extends MetaProducer<SelectServiceModalFragment> {
        public SelectServiceModalFragment getInstance();
    }

    /**
     * Typed producer for LoginIndividualInputPhoneFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer
            extends MetaProducer<LoginIndividualInputPhoneFragment> {
        public LoginIndividualInputPhoneFragment getInstance();
    }

    /**
     * Typed producer for LoginIndividualActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer
            extends MetaProducer<LoginIndividualActivity> {
        public LoginIndividualActivity getInstance();
    }

    /**
     * Typed producer for VoucherListModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer
            extends MetaProducer<VoucherListModalFragment> {
        public VoucherListModalFragment getInstance();
    }

    /**
     * Producer contract for CalculateDelayAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer
            extends MetaProducer<CalculateDelayAction> {
        /**
         * Takes the same two arguments, in the same order, as CalculateArrivalDelayAction's
         * getInstance.
         */
        public CalculateDelayAction getInstance(JobContext jobContext,
                CustomerType customerType);
    }

    /**
     * Typed producer for SubmitButtonsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer
            extends MetaProducer<SubmitButtonsFragment> {
        public SubmitButtonsFragment getInstance();
    }

    /**
     * Typed producer for InitialSettingsDto.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer
            extends MetaProducer<InitialSettingsDto> {
        public InitialSettingsDto getInstance();
    }

    /**
     * Typed producer for PhoneCountryCodeListActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer
            extends MetaProducer<PhoneCountryCodeListActivity> {
        public PhoneCountryCodeListActivity getInstance();
    }

    /**
     * Typed producer for AnalyticsManager.
     */
    public interface com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer
            extends MetaProducer<AnalyticsManager> {
        public AnalyticsManager getInstance();
    }

    /**
     * Typed producer for TrainStationDetailsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer
            extends MetaProducer<TrainStationDetailsActivity> {
        public TrainStationDetailsActivity getInstance();
    }

    /**
     * Typed producer for CancelBookingModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer
            extends MetaProducer<CancelBookingModalFragment> {
        public CancelBookingModalFragment getInstance();
    }

    /**
     * Typed producer for BookingDetailsMapFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer
            extends MetaProducer<BookingDetailsMapFragment> {
        public BookingDetailsMapFragment getInstance();
    }

    /**
     * Extends the base scope's RequestInterceptor producer, so the client getter's result can be
     * returned from the base override.
     */
    public interface retrofit_RequestInterceptor_MetaProducer
            extends
                ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
        /**
         * Restates the base getInstance with the same RequestInterceptor return type, so the
         * client contract adds no narrowing here.
         */
        @Override
        public RequestInterceptor getInstance();
    }

    /**
     * Typed producer for SearchAddressByNameFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer
            extends MetaProducer<SearchAddressByNameFragment> {
        public SearchAddressByNameFragment getInstance();
    }

    /**
     * Typed producer for SurveyModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer
            extends MetaProducer<SurveyModalFragment> {
        public SurveyModalFragment getInstance();
    }

    /**
     * Typed producer for AddCreditCardModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer
            extends MetaProducer<AddCreditCardModalFragment> {
        public AddCreditCardModalFragment getInstance();
    }

    /**
     * Typed producer for MyAddressConfirmFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer
            extends MetaProducer<MyAddressConfirmFragment> {
        public MyAddressConfirmFragment getInstance();
    }

    /**
     * Typed producer for ServiceInfoCardFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer
            extends MetaProducer<ServiceInfoCardFragment> {
        public ServiceInfoCardFragment getInstance();
    }

    /**
     * Typed producer for ReloginRetailAction, with no build-time arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer
            extends MetaProducer<ReloginRetailAction> {
        public ReloginRetailAction getInstance();
    }

    /**
     * Typed producer for DeliveryActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer
            extends MetaProducer<DeliveryActivity> {
        public DeliveryActivity getInstance();
    }

    /**
     * Typed producer for ProfilePaymentTypeActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer
            extends MetaProducer<ProfilePaymentTypeActivity> {
        public ProfilePaymentTypeActivity getInstance();
    }

    /**
     * Typed producer for GetDirectionDataAction, with no build-time arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer
            extends MetaProducer<GetDirectionDataAction> {
        public GetDirectionDataAction getInstance();
    }

    /**
     * Typed producer for MyAddressMapFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer
            extends MetaProducer<MyAddressMapFragment> {
        public MyAddressMapFragment getInstance();
    }

    /**
     * Typed producer for CreateFavoriteAddressModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer
            extends MetaProducer<CreateFavoriteAddressModalFragment> {
        public CreateFavoriteAddressModalFragment getInstance();
    }

    /**
     * Producer contract for CalculatePriceAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer
            extends MetaProducer<CalculatePriceAction> {
        /**
         * Order is job context, customer type, job service, directTo flag and time; unlike
         * MakeOfferAction it takes no Price, since computing one is the action's job.
         */
        public CalculatePriceAction getInstance(JobContext jobContext,
                CustomerType customerType, JobService jobService,
                boolean directTo, Date time);
    }

    /**
     * Typed producer for the Address entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer
            extends MetaProducer<Address> {
        public Address getInstance();
    }

    /**
     * Typed producer for HistoryViewHelper.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer
            extends MetaProducer<HistoryViewHelper> {
        public HistoryViewHelper getInstance();
    }

    /**
     * Typed producer for BookingDetailsOptionsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer
            extends MetaProducer<BookingDetailsOptionsFragment> {
        public BookingDetailsOptionsFragment getInstance();
    }

    /**
     * Typed producer for LoyaltyCardListModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer
            extends MetaProducer<LoyaltyCardListModalFragment> {
        public LoyaltyCardListModalFragment getInstance();
    }

    /**
     * Typed producer for ProfileDiscountsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer
            extends MetaProducer<ProfileDiscountsActivity> {
        public ProfileDiscountsActivity getInstance();
    }

    /**
     * Typed producer for HistoryItemActionsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer
            extends MetaProducer<HistoryItemActionsFragment> {
        public HistoryItemActionsFragment getInstance();
    }

    /**
     * Typed producer for the BookingSettings entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer
            extends MetaProducer<BookingSettings> {
        public BookingSettings getInstance();
    }

    /**
     * Typed producer for BookingItemPreviewMapFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer
            extends MetaProducer<BookingItemPreviewMapFragment> {
        public BookingItemPreviewMapFragment getInstance();
    }

    /**
     * Typed producer for MyAddressesActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer
            extends MetaProducer<MyAddressesActivity> {
        public MyAddressesActivity getInstance();
    }

    /**
     * Typed producer for NavigationMenuFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer
            extends MetaProducer<NavigationMenuFragment> {
        public NavigationMenuFragment getInstance();
    }

    /**
     * Typed producer for ShipTerminalDetailsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer
            extends MetaProducer<ShipTerminalDetailsActivity> {
        public ShipTerminalDetailsActivity getInstance();
    }

    /**
     * Typed producer for BaseActionActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer
            extends MetaProducer<BaseActionActivity> {
        public BaseActionActivity getInstance();
    }

    /**
     * Typed producer for ProfileReferralProgramActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer
            extends MetaProducer<ProfileReferralProgramActivity> {
        public ProfileReferralProgramActivity getInstance();
    }

    /**
     * Typed producer for BaseLoginModelFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer
            extends MetaProducer<BaseLoginModelFragment> {
        public BaseLoginModelFragment getInstance();
    }

    /**
     * Typed producer for DeliverySignatureModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer
            extends MetaProducer<DeliverySignatureModalFragment> {
        public DeliverySignatureModalFragment getInstance();
    }

    /**
     * Extends the base JsonManager producer so the SherlockJsonManager producer can stand in for
     * it in the base scope.
     */
    public interface com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer
            extends
                ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        /**
         * Narrows the base getInstance to SherlockJsonManager, so client code receives the
         * concrete manager without a cast.
         */
        public SherlockJsonManager getInstance();
    }

    /**
     * Producer contract for SelectAddressAdapter.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer
            extends MetaProducer<SelectAddressAdapter> {
        /**
         * Takes the settings and job service, the kind of search, the customer type, a flag
         * limiting results to the region, and three listeners: one for selecting a wrapped
         * RecentAddress, one for favourite actions and one for option choices.
         */
        public SelectAddressAdapter getInstance(SystemSettings systemSettings,
                JobService jobService, AddressSearchType addressSearchType,
                CustomerType customerType, boolean inRegionOnly,
                OnListItemSelectedListener<WrappedEntity<RecentAddress>> listener,
                OnFavouriteAddressActionListener favouriteListener,
                OnSelectAddressOptionListener optionListener);
    }

    /**
     * Typed producer for HistoryListActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer
            extends MetaProducer<HistoryListActivity> {
        public HistoryListActivity getInstance();
    }

    /**
     * Typed producer for WelcomeMapFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer
            extends MetaProducer<WelcomeMapFragment> {
        public WelcomeMapFragment getInstance();
    }

    /**
     * Typed producer for RegisterIndividualActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer
            extends MetaProducer<RegisterIndividualActivity> {
        public RegisterIndividualActivity getInstance();
    }

    /**
     * Typed producer for HistoryDetailsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer
            extends MetaProducer<HistoryDetailsFragment> {
        public HistoryDetailsFragment getInstance();
    }

    /**
     * Typed producer for CustomerServiceActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer
            extends MetaProducer<CustomerServiceActivity> {
        public CustomerServiceActivity getInstance();
    }

    /**
     * Typed producer for AccountInfoActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer
            extends MetaProducer<AccountInfoActivity> {
        public AccountInfoActivity getInstance();
    }

    /**
     * Producer contract for ActiveBookingsListAdapter.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer
            extends MetaProducer<ActiveBookingsListAdapter> {
        /**
         * Builds an adapter over the given bookings, with one listener called when an item is
         * removed by swipe and another when an item is selected.
         */
        public ActiveBookingsListAdapter getInstance(
                List<BookingListDto> bookings,
                SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> removeListener,
                OnListItemSelectedListener<BookingListDto> selectListener);
    }

    /**
     * Typed producer for BookingListDto.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer
            extends MetaProducer<BookingListDto> {
        public BookingListDto getInstance();
    }

    /**
     * Typed producer for DeliveryPayersListFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer
            extends MetaProducer<DeliveryPayersListFragment> {
        public DeliveryPayersListFragment getInstance();
    }

    /**
     * Typed producer for DeliveryStopContactModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer
            extends MetaProducer<DeliveryStopContactModalFragment> {
        public DeliveryStopContactModalFragment getInstance();
    }

    /**
     * Typed producer for LoginCorporateAccountNumberFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer
            extends MetaProducer<LoginCorporateAccountNumberFragment> {
        public LoginCorporateAccountNumberFragment getInstance();
    }

    /**
     * Extends the base Logger producer so the provider-built client producer can be returned from
     * the base Logger accessor.
     */
    public interface com_telsaria_china_log_Logger_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {
        @Override
        Logger getInstance();
    }

    /**
     * Extends the base DbManager producer and keeps its DbManager return type; the provider behind
     * it decides the concrete manager.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
        @Override
        DbManager getInstance();
    }

    /**
     * Producer contract for ClientDbManager, distinct from the DbManager producer contract above.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer extends MetaProducer<ClientDbManager> {
        /**
         * Requires a version string and the number of the latest patch applied at build time, so
         * this producer cannot serve no-argument DbManager requests.
         */
        ClientDbManager getInstance(
                String version,
                int latestPatchApplied);
    }

    /**
     * Extends the base SharedPreferencesInitializer producer and narrows getInstance to the client
     * initializer, which makes the base override possible.
     */
    public interface com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
        SherlockClientSharedPreferencesInitializer getInstance();
    }

    /**
     * Typed producer for DataLoadingModel.
     */
    public interface com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer extends MetaProducer<DataLoadingModel> {
        DataLoadingModel getInstance();
    }

    /**
     * Typed producer for WelcomeActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer extends MetaProducer<WelcomeActivity> {
        WelcomeActivity getInstance();
    }

    /**
     * Typed producer for MainActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer extends MetaProducer<MainActivity> {
        MainActivity getInstance();
    }

    /**
     * Typed producer for GetLocationPermissionsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer extends MetaProducer<GetLocationPermissionsActivity> {
        GetLocationPermissionsActivity getInstance();
    }

    /**
     * Typed producer for GetNotificationPermissionsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer extends MetaProducer<GetNotificationPermissionsActivity> {
        GetNotificationPermissionsActivity getInstance();
    }

    /**
     * Typed producer for CaymanRedirectActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer extends MetaProducer<CaymanRedirectActivity> {
        CaymanRedirectActivity getInstance();
    }

    /**
     * Typed producer for SearchAddressOnMapActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer extends MetaProducer<SearchAddressOnMapActivity> {
        SearchAddressOnMapActivity getInstance();
    }

    /**
     * Typed producer for HistoryItemActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer extends MetaProducer<HistoryItemActivity> {
        HistoryItemActivity getInstance();
    }

    /**
     * Typed producer for SelectAddressActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer extends MetaProducer<SelectAddressActivity> {
        SelectAddressActivity getInstance();
    }

    /**
     * Typed producer for BookingDetailsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer extends MetaProducer<BookingDetailsActivity> {
        BookingDetailsActivity getInstance();
    }

    /**
     * Typed producer for MyAddressDetailsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer extends MetaProducer<MyAddressDetailsActivity> {
        MyAddressDetailsActivity getInstance();
    }

    /**
     * Typed producer for FlightDetailsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer extends MetaProducer<FlightDetailsActivity> {
        FlightDetailsActivity getInstance();
    }

    /**
     * Typed producer for CustomerServiceContactsActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer extends MetaProducer<CustomerServiceContactsActivity> {
        CustomerServiceContactsActivity getInstance();
    }

    /**
     * Typed producer for CustomerServiceLicensesActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer extends MetaProducer<CustomerServiceLicensesActivity> {
        CustomerServiceLicensesActivity getInstance();
    }

    /**
     * Typed producer for SuccessRegistrationActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer extends MetaProducer<SuccessRegistrationActivity> {
        SuccessRegistrationActivity getInstance();
    }

    /**
     * Typed producer for RecoveryPasswordActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer extends MetaProducer<RecoveryPasswordActivity> {
        RecoveryPasswordActivity getInstance();
    }

    /**
     * Typed producer for ProfileDiscountListActivity.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer extends MetaProducer<ProfileDiscountListActivity> {
        ProfileDiscountListActivity getInstance();
    }

    /**
     * Typed producer for BookingDetailsActiveModelFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer extends MetaProducer<BookingDetailsActiveModelFragment> {
        BookingDetailsActiveModelFragment getInstance();
    }

    /**
     * Typed producer for BookingDetailsStopListFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer extends MetaProducer<BookingDetailsStopListFragment> {
        BookingDetailsStopListFragment getInstance();
    }

    /**
     * Typed producer for CruiseTerminalsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer extends MetaProducer<CruiseTerminalsFragment> {
        CruiseTerminalsFragment getInstance();
    }

    /**
     * Typed producer for CruiseTerminalMeetingPointsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer extends MetaProducer<CruiseTerminalMeetingPointsFragment> {
        CruiseTerminalMeetingPointsFragment getInstance();
    }

    /**
     * Typed producer for AirportsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer extends MetaProducer<AirportsFragment> {
        AirportsFragment getInstance();
    }

    /**
     * Typed producer for TerminalsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer extends MetaProducer<TerminalsFragment> {
        TerminalsFragment getInstance();
    }

    /**
     * Typed producer for TrainStationsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer extends MetaProducer<TrainStationsFragment> {
        TrainStationsFragment getInstance();
    }

    /**
     * Typed producer for SelectAddressFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer extends MetaProducer<SelectAddressFragment> {
        SelectAddressFragment getInstance();
    }

    /**
     * Typed producer for SelectAddressStopListHeaderFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer extends MetaProducer<SelectAddressStopListHeaderFragment> {
        SelectAddressStopListHeaderFragment getInstance();
    }

    /**
     * Typed producer for MyAddressDetailsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer extends MetaProducer<MyAddressDetailsFragment> {
        MyAddressDetailsFragment getInstance();
    }

    /**
     * Typed producer for MyAddressDetailsToolbarFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer extends MetaProducer<MyAddressDetailsToolbarFragment> {
        MyAddressDetailsToolbarFragment getInstance();
    }

    /**
     * Typed producer for MyAddressMapContainerFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer extends MetaProducer<MyAddressMapContainerFragment> {
        MyAddressMapContainerFragment getInstance();
    }

    /**
     * Typed producer for MyAddressSearchByNameFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer extends MetaProducer<MyAddressSearchByNameFragment> {
        MyAddressSearchByNameFragment getInstance();
    }

    /**
     * Typed producer for Init3dsAuthFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer extends MetaProducer<Init3dsAuthFragment> {
        Init3dsAuthFragment getInstance();
    }

    /**
     * Typed producer for HistoryActionMenuFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer extends MetaProducer<HistoryActionMenuFragment> {
        HistoryActionMenuFragment getInstance();
    }

    /**
     * Typed producer for HistoryItemMapFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer extends MetaProducer<HistoryItemMapFragment> {
        HistoryItemMapFragment getInstance();
    }

    /**
     * Typed producer for HistoryMoreDetailsFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer extends MetaProducer<HistoryMoreDetailsFragment> {
        HistoryMoreDetailsFragment getInstance();
    }

    /**
     * Typed producer for OptionsModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer extends MetaProducer<OptionsModalFragment> {
        OptionsModalFragment getInstance();
    }

    /**
     * Typed producer for DiscountsModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer extends MetaProducer<DiscountsModalFragment> {
        DiscountsModalFragment getInstance();
    }

    /**
     * Typed producer for AddDiscountModalFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer extends MetaProducer<AddDiscountModalFragment> {
        AddDiscountModalFragment getInstance();
    }

    /**
     * Typed producer for AccountInfoActiveModelFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer extends MetaProducer<AccountInfoActiveModelFragment> {
        AccountInfoActiveModelFragment getInstance();
    }

    /**
     * Typed producer for FavoriteAddressesListFragment.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer extends MetaProducer<FavoriteAddressesListFragment> {
        FavoriteAddressesListFragment getInstance();
    }

    /**
     * Extends the base OkHttp interceptor producer and narrows getInstance to
     * ClientOkHttpClientInterceptor, so it can replace the base producer.
     */
    public interface com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
        ClientOkHttpClientInterceptor getInstance();
    }

    /**
     * Extends the base Client producer and restates getInstance with retrofit's Client type,
     * letting the provider-built producer serve the base accessor.
     */
    public interface retrofit_client_Client_MetaProducer extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {
        @Override
        Client getInstance();
    }

    /**
     * Typed producer for LocationUtils.
     */
    public interface com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer extends MetaProducer<LocationUtils> {
        LocationUtils getInstance();
    }

    /**
     * Typed producer for StorageBean.
     */
    public interface com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer extends MetaProducer<StorageBean> {
        StorageBean getInstance();
    }

    /**
     * Typed producer for StripeCCProviderManager.
     */
    public interface com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer extends MetaProducer<StripeCCProviderManager> {
        StripeCCProviderManager getInstance();
    }

    /**
     * Extends the base RestManager producer and narrows getInstance to ClientRestManager, which is
     * what lets the client producer answer base RestManager lookups.
     */
    public interface com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {
        ClientRestManager getInstance();
    }

    /**
     * Typed producer for BookingDetailsTypeDeserializer.
     */
    public interface com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer extends MetaProducer<BookingDetailsTypeDeserializer> {
        BookingDetailsTypeDeserializer getInstance();
    }

    /**
     * Typed producer for ReloginCorporateAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer extends MetaProducer<ReloginCorporateAction> {
        ReloginCorporateAction getInstance();
    }

    /**
     * Producer contract for InitBookingDataForCustomerAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer extends MetaProducer<InitBookingDataForCustomerAction> {
        /**
         * Besides the job context and customer type, takes a HashMap from CustomerType to a
         * String, so one call can carry a value per customer type.
         */
        InitBookingDataForCustomerAction getInstance(
                JobContext jobContext,
                CustomerType customerType,
                HashMap<CustomerType, String> passengers);
    }

    /**
     * Producer contract for ConfirmJobAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer extends MetaProducer<ConfirmJobAction> {
        /**
         * Takes the job context, the customer type for the job, a flag for generating pre-customer
         * jobs and a reminder Date.
         */
        ConfirmJobAction getInstance(
                JobContext jobContext,
                CustomerType jobCustomerType,
                boolean generatePreCustomerJobs,
                Date reminderDate);
    }

    /**
     * Producer contract for LoadBookingSettingsAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer extends MetaProducer<LoadBookingSettingsAction> {
        /**
         * The list passed in is the set of customer types whose booking settings the action works
         * with.
         */
        LoadBookingSettingsAction getInstance(List<CustomerType> customerTypes);
    }

    /**
     * Typed producer for LoadSystemAndBookingSettingsAction, with no build-time arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer extends MetaProducer<LoadSystemAndBookingSettingsAction> {
        LoadSystemAndBookingSettingsAction getInstance();
    }

    /**
     * Producer contract for CalculateArrivalDelayAction, with the same parameter shape as
     * CalculateDelayAction's.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer extends MetaProducer<CalculateArrivalDelayAction> {
        CalculateArrivalDelayAction getInstance(JobContext jobContext, CustomerType customerType);
    }

    /**
     * Typed producer for the BookingDetails entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer extends MetaProducer<BookingDetails> {
        BookingDetails getInstance();
    }

    /**
     * Typed producer for the JobService entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer extends MetaProducer<JobService> {
        JobService getInstance();
    }

    /**
     * Typed producer for the SystemSettings entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer extends MetaProducer<SystemSettings> {
        SystemSettings getInstance();
    }

    /**
     * Producer contract for ProfileDto with two overloads.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer extends MetaProducer<ProfileDto> {
        ProfileDto getInstance();

        /**
         * Builds a DTO already holding an email, a first name and a last name, as opposed to the
         * empty overload above.
         */
        ProfileDto getInstance(
                String email,
                String firstName,
                String lastName);
    }

}
