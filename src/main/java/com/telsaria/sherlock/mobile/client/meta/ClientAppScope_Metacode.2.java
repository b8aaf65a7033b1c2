package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager_Metacode;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings_Metacode;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ClientAppScope_Metacode
    implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope>
{

    /**
     * Scope implementation for the client app. It extends the parent scope and adds one lazily
     * created producer per client type. Each getter creates its producer at most once per scope
     * instance, passing getScope() so the producer resolves its own dependencies against this
     * scope. Once set, a field is never reset or replaced.
     */
    public static class MetaScopeImpl<S extends ClientAppScope>
        extends ChinaAppScope_Metacode.MetaScopeImpl<S>
    {

        /**
         * Lazy getter with a null check outside and inside the lock. The outer check skips locking
         * once the producer exists. The inner check stops a second thread that was waiting on the
         * lock from creating another producer after the first thread has set the field. Every
         * getter below follows this pattern.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer()
        {
            if (entity7 == null) {
                // The lock is the producer interface's Class object, which is shared by every
                // MetaScopeImpl instance in the process. Two scope instances creating the same
                // producer type therefore serialize against each other, even though each stores
                // its result in its own field.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer.class) {
                    if (entity7 == null) {
                        // Created with this scope, so the producer is tied to the scope that first
                        // asked for it.
                        entity7 = new HistoryItemMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity7;
        }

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
         * Same lazy pattern for an ORM entity. The entity's producer is cached per scope just like
         * the UI producers.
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
         * Redirects the parent scope's shared-preferences initializer lookup to the client
         * initializer. Anything resolved through the parent type therefore gets the client
         * producer, and the same cached instance that the client-typed getter returns.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer()
        {
            // Delegates rather than creating its own instance, so the entity17 cache stays the
            // single owner of this producer.
            return com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
        }

        public com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer()
        {
            if (entity18 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer.class) {
                    if (entity18 == null) {
                        // The producer comes from the provider's metacode, not from a
                        // ClientRestManager metacode. The REST manager is therefore built by that
                        // provider in this scope.
                        entity18 = new ClientAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity18;
        }

        /**
         * Redirects the parent scope's REST manager lookup to the client REST manager producer.
         * Code asking for the base type and code asking for the client type share one cached
         * producer instead of getting two separate ones.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer()
        {
            // Delegates to the client getter so entity18 remains the only place this producer is
            // created and stored.
            return com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
        }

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
         * Same lazy pattern. One StripeCCProviderManager producer is kept per scope, and every
         * caller in this scope receives that shared producer.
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
         * Same lazy pattern. The deserializer producer is cached once per scope, so repeated
         * lookups return the same producer object.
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
         * Cache fields, one per producer type, filled only by the matching getter. Read them
         * through the getters rather than directly: a field stays null until its getter has run
         * once.
         */
        private com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer entity10;

        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer entity11;

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer entity12;

        private com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer entity13;

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer entity14;

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer entity15;

        private com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer entity16;

        private com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer entity17;

        private com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer entity18;

        private com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer entity19;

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

        private com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer entity30;

        /**
         * entity7 through entity9 belong to the first three getters in this class. Their numbering
         * continues the same sequence as entity10 onward.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer entity7;

        private com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer entity8;

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer entity9;

    }

}
