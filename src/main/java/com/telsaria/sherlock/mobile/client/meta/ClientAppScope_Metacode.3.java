package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Metacode entry for ClientAppScope. It exposes the scope's producer table through the nested
 * MetaScopeImpl and declares the one producer interface that must extend a parent-scope type.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope>{
    /**
     * Extends the ChinaAppScope producer table, so every producer declared there stays reachable
     * from a ClientAppScope. The overrides below replace three parent producers with client ones.
     * S is bounded by ClientAppScope so getScope() hands each producer a scope of at least that
     * type.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * Each entityNN field caches one producer for this MetaScopeImpl instance. It stays null
         * until its accessor is first called and is never reset afterwards. A second MetaScopeImpl
         * builds its own producers.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer entity31 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer entity32 = null;
        /**
         * ClientDbManager gets its own cache here, separate from entity45. A ClientDbManager
         * request and a DbManager request go through two different producer objects.
         */
        private com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer entity33 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer entity34 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer entity35 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer entity36 = null;
        private com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer entity37 = null;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer entity38 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer entity39 = null;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer entity40 = null;
        private com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer entity41 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer entity42 = null;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer entity43 = null;
        private com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer entity44 = null;
        /**
         * Although typed for the china DbManager producer, this field is filled from
         * ClientDbManagerProvider_Metacode, not from a DbManager producer.
         */
        private com_telsaria_china_orm_DbManager_MetaProducer entity45 = null;
        private com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer entity46 = null;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer entity47 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer entity48 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer entity49 = null;
        private com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer entity50 = null;
        private com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer entity51 = null;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer entity52 = null;
        private com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer entity53 = null;






        /**
         * Every accessor below follows the same lazy pattern. It checks the cache, takes a lock,
         * checks again and then creates. The second check makes a thread that waited on the lock
         * reuse the producer built by the thread ahead of it instead of building another one.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer() {
            if(entity31 == null) {
                // The lock is the producer interface's Class object, not this instance. Every
                // MetaScopeImpl that creates this producer type waits on the same monitor, even
                // though each one stores the result in its own field.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer.class) {
                    if(entity31 == null) {
                        // getScope() is read only on the first call. The producer keeps that scope
                        // for as long as this MetaScopeImpl lives.
                        entity31 = new com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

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
         * The client interceptor producer is cached once in entity41. Both this accessor and the
         * china override below return that same object.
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
         * Redirects the parent scope's ChinaOkHttpClientInterceptor lookup to the client
         * interceptor producer. Code that asks the ChinaAppScope table for the interceptor gets
         * the client one when the scope is a ClientAppScope. If this override is removed, the two
         * lookups return different producers.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            // This delegates instead of creating its own producer, so the lazy creation and the
            // cache in entity41 are shared with the client accessor above.
            return com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
        }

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
         * A DbManager request in this scope is answered by ClientDbManagerProvider's producer. The
         * field and return types stay those of the china DbManager producer, so callers see the
         * base type.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer() {
            if(entity45 == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if(entity45 == null) {
                        // Here the Metacode class differs from the requested type: the provider's
                        // MetaProducerImpl is built, not a DbManager one. Changing this line
                        // changes which DbManager every injection through this scope receives.
                        entity45 = new com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        /**
         * Routes the parent scope's DbManager lookup through the client accessor. Both paths then
         * share entity45 and the provider-backed producer.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
        }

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
         * The ClientGcmMessageType producer is cached in entity51, and the GcmMessageType override
         * below returns the same object.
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
         * Replaces the parent scope's GcmMessageType producer with the client message-type
         * producer. This compiles only because the client producer interface at the end of the
         * file extends the china GcmMessageType producer interface.
         */
        @Override
        public com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            // Delegates, so one producer instance answers both the GcmMessageType and
            // ClientGcmMessageType lookups.
            return com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
        }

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

    }

    /**
     * Must extend the china GcmMessageType producer interface. Without that, the override above
     * could not return the client producer where the parent type is expected. Only this producer
     * is declared here as a subtype of a parent producer. The interceptor and DbManager overrides
     * rely on their return types being compatible with the parent ones in some other way.
     */
    public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer extends com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
    }

}
