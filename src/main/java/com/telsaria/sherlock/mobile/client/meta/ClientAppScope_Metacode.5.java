package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {
    /**
     * Scope implementation for ClientAppScope. It extends the ChinaAppScope implementation, so
     * every producer defined there is still available. Each accessor below lazily builds one
     * producer per scope instance and caches it in the matching entityNN field. The numbering
     * continues from the parent's fields, which is why it starts at 78. S is bound to
     * ClientAppScope so that getScope() hands each producer the client scope type.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * Every entity field starts null and is assigned at most once, by its accessor. Once set,
         * it is never cleared or replaced within this class.
         */
        private com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer entity78;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer entity79;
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
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer entity100;
        private retrofit_RequestInterceptor_MetaProducer entity101;

        /**
         * Every accessor in this class follows the same pattern. There is an unlocked null check,
         * then a lock on the producer interface's Class, then a second null check before
         * construction. After the first successful call, later calls return the cached producer
         * without locking. The producer receives getScope(), so it is bound to the scope that owns
         * this implementation.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer() {
            // The outer check skips the lock on the common path, once the producer exists.
            if (entity78 == null) {
                // The lock is class-wide, not per instance. Two different scope instances creating
                // this same producer type wait on each other, but each still stores its own
                // instance.
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer.class) {
                    // The re-check under the lock stops a second thread that raced past the outer
                    // check from building a duplicate producer.
                    if (entity78 == null)
                        entity78 = new ShipTerminalDetailsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            // The return value is the same object on every call for this scope instance.
            return entity78;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer() {
            if (entity79 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer.class) {
                    if (entity79 == null)
                        entity79 = new NavigationMenuFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity79;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer() {
            if (entity80 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer.class) {
                    if (entity80 == null)
                        entity80 = new MyAddressesActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity80;
        }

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
         * BookingSettings is an ORM entity rather than a UI class. It is still given a producer
         * bound to this scope, in the same lazy and cached way as the activities and fragments.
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

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer() {
            if (entity83 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer.class) {
                    if (entity83 == null)
                        entity83 = new HistoryItemActionsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity83;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer() {
            if (entity84 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer.class) {
                    if (entity84 == null)
                        entity84 = new ProfileDiscountsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity84;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer() {
            if (entity85 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer.class) {
                    if (entity85 == null)
                        entity85 = new LoyaltyCardListModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity85;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer() {
            if (entity86 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer.class) {
                    if (entity86 == null)
                        entity86 = new BookingDetailsOptionsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity86;
        }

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
         * The Address entity producer is created lazily and cached per scope instance, like the
         * others. Callers get the same producer on repeated calls.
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
         * Producer for CalculatePriceAction, bound to this scope on first use. Later calls return
         * the cached instance.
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

        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer() {
            if (entity90 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer.class) {
                    if (entity90 == null)
                        entity90 = new CreateFavoriteAddressModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity90;
        }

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
         * Producer for GetDirectionDataAction, bound to this scope on first use. Later calls
         * return the cached instance.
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

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer() {
            if (entity93 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer.class) {
                    if (entity93 == null)
                        entity93 = new ProfilePaymentTypeActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity93;
        }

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
         * Producer for ReloginRetailAction, bound to this scope on first use. Later calls return
         * the cached instance.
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

        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer.class) {
                    if (entity96 == null)
                        entity96 = new ServiceInfoCardFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity96;
        }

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
         * Producer for AddCreditCardModalFragment. It follows the same lazy, per-scope caching,
         * and the lock is shared with any other scope instance creating this type.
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

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer.class) {
                    if (entity99 == null)
                        entity99 = new SurveyModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity99;
        }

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
         * Lazily creates the RequestInterceptor producer on first call. The interface type is
         * retrofit_RequestInterceptor_MetaProducer, but the instance comes from
         * ClientAppProviders_RequestInterceptorProvider_Metacode, so this scope decides which
         * provider supplies the interceptor.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ClientAppScope_MetaProducer() {
            if (entity101 == null) {
                // The lock is the producer interface's Class object rather than this instance.
                // Creation is therefore serialized across every MetaScopeImpl sharing this class
                // loader, while each scope instance still keeps its own cached field.
                synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                    // This second null check inside the lock covers two threads that both passed
                    // the outer check. Only the first one to take the lock constructs the
                    // producer, and the second reuses it.
                    if (entity101 == null)
                        entity101 = new ClientAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity101;
        }

        /**
         * Redirects the parent scope's RequestInterceptor producer to this scope's own one, so
         * code that asks through the ChinaAppScope path and code that asks through the
         * ClientAppScope path share a single producer instance. Without this override, the parent
         * would build its own producer and there would be two instances with different sources.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            return retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
        }
    }

}
