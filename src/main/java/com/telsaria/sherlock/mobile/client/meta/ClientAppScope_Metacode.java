package com.telsaria.sherlock.mobile.client.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Binds ClientAppScope to its injection metadata, giving the scope class and building the
 * MetaScope that hands out per-scope producers.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {


    @Override
    public Class<ClientAppScope> getMasterClass() {
        return ClientAppScope.class;
    }

    @Override
    public MetaScope<ClientAppScope> getMetaScope(ClientAppScope scope) {
        // Each call builds a fresh MetaScopeImpl, so lazily created producers are cached per
        // MetaScopeImpl instance, not shared across calls to this method.
        return new MetaScopeImpl<>(scope);
    }

    /**
     * Extends the parent scope's implementation so a ClientAppScope can serve everything
     * ChinaAppScope offers, while overriding the producers this scope supplies itself.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Kept here with the subtype S so getScope can return S without a cast, even though the
         * same object is also passed to the superclass.
         */
        private final S scope;

        public MetaScopeImpl(S scope) {
            // The superclass must receive the same scope, since inherited producers are built from
            // it and must agree with the ones created here.
            super(scope);
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        @Override
        public boolean isAssignable(Class scopeClass) {
            // Matches the exact class only, then defers to the parent chain; a subclass of
            // ClientAppScope is not accepted by this check alone.
            return scopeClass == ClientAppScope.class || super.isAssignable(scopeClass);
        }

        /**
         * Starts null and is filled on first request; afterwards the same producer is returned for
         * the life of this MetaScopeImpl.
         */
        private retrofit_client_Client_MetaProducer entity0;
        /**
         * Double-checked lazy creation: the unlocked null test skips the lock once set, and the
         * second test inside the lock stops two threads that both saw null from each building a
         * producer.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ClientAppScope_MetaProducer() {
            if (entity0 == null)
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity0 == null) {
                        // The producer comes from the client providers, not from the parent scope,
                        // so client code and ChinaAppScope callers get this one.
                        entity0 = new ClientAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity0;
        }
        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            // Delegating keeps both entry points on the single entity0 field; building a producer
            // here would split the cache.
            return retrofit_client_Client_ClientAppScope_MetaProducer();
        }
        /**
         * Same lazy, once-per-instance pattern as entity0; the field is declared among the others
         * further down for the remaining entities.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer entity1;
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer() {
            // The entityN fields are not volatile, so the unlocked read relies on the producer
            // being fully usable once published; keep construction free of extra state set after
            // assignment.
            if (entity1 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer.class) {
                    if (entity1 == null) {
                        entity1 = new FavoriteAddressesListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity1;
        }
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer() {
            // entity2 is declared in the field list below; moving or renaming it must keep it in
            // step with this getter.
            if (entity2 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer.class) {
                    if (entity2 == null) {
                        // Built with getScope(), which returns the scope passed to the
                        // constructor, so the producer is bound to this scope instance.
                        entity2 = new DiscountsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity2;
        }
        public com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer() {
            // Each getter locks on its own producer type, so creating different producers does not
            // contend for one lock.
            if (entity3 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer.class) {
                    if (entity3 == null) {
                        entity3 = new GetNotificationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity3;
        }
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer() {
            // Same check-lock-check order as above; dropping the inner test could create two
            // producers and hand callers different instances.
            if (entity4 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer.class) {
                    if (entity4 == null) {
                        entity4 = new AccountInfoActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity4;
        }
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer() {
            // Returns the cached producer after the first successful construction; if the
            // constructor throws, the field stays null and the next call tries again.
            if (entity5 == null)
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer.class) {
                    if (entity5 == null) {
                        entity5 = new OptionsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity5;
        }
        /**
         * Logger producer lives in this scope so client code and the parent entry point below
         * share one instance.
         */
        public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ClientAppScope_MetaProducer() {
            if (entity6 == null)
                synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
                    if (entity6 == null) {
                        // Built from the client's logger provider, overriding what the parent
                        // scope would create.
                        entity6 = new ClientAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            return entity6;
        }
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
            // Calling the client getter keeps locking and caching in one place.
            return com_telsaria_china_log_Logger_ClientAppScope_MetaProducer();
        }
        /**
         * Backing fields for lazily created producers; each stays null until its getter first runs
         * and is then reused. The numeric suffixes only tie a field to its getter and carry no
         * order.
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
        /**
         * Several fields here, such as entity2 to entity6, are used by the getters above; the
         * field type must match the type the getter returns.
         */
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
        /**
         * Holds the logger producer served to both the client and the parent entry points.
         */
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
     * Extends the parent's message-type producer interface so a client producer can be handed to
     * code that expects the parent type.
     */
    public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {

    }

}
