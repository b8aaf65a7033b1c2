package com.telsaria.sherlock.mobile.client.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Holds the per-scope producers for the client module's injectable types and hands each one out
 * through the MetaScopeImpl accessors. Lookups for types not listed here fall through to
 * ChinaAppScope_Metacode.MetaScopeImpl, which this class extends.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Each accessor creates its producer lazily and caches it in the matching field, so every
     * caller of one accessor on one scope instance gets the same producer object. The type
     * parameter lets scopes derived from ClientAppScope reuse this implementation.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S>  {
        /**
         * The fields start null and are each written at most once, inside the synchronized block
         * of their own accessor. None is declared volatile, so the unlocked first null check
         * relies on the field being read as either null or the fully published producer.
         */
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer entity102;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer entity103;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer entity104;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer entity105;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer entity106;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer entity107;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer entity108;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer entity109;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer entity110;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer entity111;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer entity112;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer entity113;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer entity114;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer entity115;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer entity116;
        private ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer entity117;

        /**
         * Returns the one producer for BookingDetailsMapFragment in this scope, creating it on
         * first use with getScope() as its scope.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer() {
            // The outer check skips the lock once the field is set, so every call after the first
            // takes no lock.
            if (entity102 == null) {
                // The lock is the producer interface's Class object, shared by every MetaScopeImpl
                // instance in the process, not this instance. Two scope instances building the
                // same producer type therefore wait on each other, while different producer types
                // never block one another.
                synchronized (ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer.class) {
                    // The check repeats inside the lock because another thread may have set the
                    // field while this one waited. Without it, a second producer would replace the
                    // first, and earlier callers would keep a different instance.
                    if (entity102 == null) {
                        // The producer is bound to the scope that getScope() returns when this
                        // line runs. Because the field is then cached, later changes to the scope
                        // never reach this producer.
                        entity102 = new BookingDetailsMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }

        /**
         * Returns the cached CancelBookingModalFragment producer, using the same double-checked
         * lazy creation as the accessor above.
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
         * Returns the cached TrainStationDetailsActivity producer, built once per scope instance.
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
         * Returns the cached AnalyticsManager producer. Every injection through this scope
         * instance goes through this one producer object.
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
         * Returns the cached PhoneCountryCodeListActivity producer, built once per scope instance.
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
         * Returns the cached InitialSettingsDto producer, built once per scope instance.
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
         * Returns the cached SubmitButtonsFragment producer, built once per scope instance.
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
         * Returns the cached CalculateDelayAction producer, built once per scope instance.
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
         * Returns the cached VoucherListModalFragment producer, built once per scope instance.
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
         * Returns the cached LoginIndividualActivity producer, built once per scope instance.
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
         * Returns the cached LoginIndividualInputPhoneFragment producer, built once per scope
         * instance.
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
         * Returns the cached SelectServiceModalFragment producer, built once per scope instance.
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
         * Returns the cached MakeOfferAction producer, built once per scope instance.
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
         * Returns the cached RedirectActivity producer, built once per scope instance.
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
         * Returns the cached JobContext producer, built once per scope instance.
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
         * Returns the cached LoginCorporateActivity producer. Like the other accessors, it holds
         * the lock only on the first call, or when several threads race on that first call.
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

    }
}
