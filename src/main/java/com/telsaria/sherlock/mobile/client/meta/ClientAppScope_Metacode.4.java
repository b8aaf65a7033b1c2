package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Lazily creates and caches the meta producers for the client app scope.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * This is the client-level scope implementation. It extends the base scope so that inherited
     * producers stay available, and adds one lazily built producer per client type. Each accessor
     * follows the same rule: it builds the producer on first use, with getScope() as its scope,
     * and returns the cached one afterwards. A subclass that overrides an accessor replaces that
     * producer for every caller that resolves through this scope.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * The numbering continues from the parent scope's fields rather than starting at zero.
         * Each field starts as null and is written at most once, by its accessor below, under that
         * producer type's class lock. Nothing here ever resets a field.
         */
        private com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer entity54;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer entity55;
        private com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer entity56;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer entity57;
        private com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer entity58;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer entity59;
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
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer entity70;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer entity71;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer entity72;
        /**
         * This field also backs the inherited JSON manager accessor, through the override further
         * down.
         */
        private com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer entity73;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer entity74;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer entity75;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer entity76;
        private com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer entity77;

        /**
         * The producer is built with getScope(), so it is bound to the scope object this
         * implementation serves. It is not bound to any scope passed in later.
         */
        public com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer() {
            if (entity54 == null) {
                // The lock object is the producer type's Class, not this scope instance. All scope
                // instances of this type, in any subclass, therefore contend for one monitor per
                // producer type. Two different producer types never block each other.
                synchronized (com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer.class) {
                    // The second null check runs under the lock, so two threads that both passed
                    // the outer check still create only one producer. The loser of the race finds
                    // entity54 already set and keeps it. The outer check lets later calls skip
                    // locking once the field is filled.
                    if (entity54 == null) entity54 = new ConfirmJobAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            // After the first successful call, this returns the same producer instance for the
            // life of this scope object. Callers may hold on to it rather than asking again.
            return entity54;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer.class) {
                    if (entity55 == null) entity55 = new RecoveryPasswordActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity55;
        }

        public com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer() {
            if (entity56 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer.class) {
                    // StorageBean's producer is shared by everything that resolves it through this
                    // scope. It is built once, on the first request from any thread.
                    if (entity56 == null) entity56 = new StorageBean_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity56;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity57 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer.class) {
                    if (entity57 == null) entity57 = new GetLocationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity57;
        }

        public com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer() {
            if (entity58 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer.class) {
                    if (entity58 == null) entity58 = new ProfileDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity58;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer() {
            if (entity59 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer.class) {
                    if (entity59 == null) entity59 = new HistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity59;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer() {
            if (entity60 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer.class) {
                    if (entity60 == null) entity60 = new ProfileDiscountListActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity60;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer() {
            if (entity61 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer.class) {
                    if (entity61 == null) entity61 = new LoginCorporateAccountNumberFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity61;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer() {
            if (entity62 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer.class) {
                    if (entity62 == null) entity62 = new DeliveryStopContactModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity62;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer() {
            if (entity63 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer.class) {
                    if (entity63 == null) entity63 = new DeliveryPayersListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity63;
        }

        /**
         * DTO producers are cached per scope in the same way as UI producers. One instance serves
         * every booking list DTO resolved through this scope.
         */
        public com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer() {
            if (entity64 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer.class) {
                    if (entity64 == null) entity64 = new BookingListDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity64;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer() {
            if (entity65 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer.class) {
                    if (entity65 == null) entity65 = new ActiveBookingsListAdapter_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity65;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer() {
            if (entity66 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer.class) {
                    if (entity66 == null) entity66 = new AccountInfoActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity66;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer() {
            if (entity67 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer.class) {
                    if (entity67 == null) entity67 = new CustomerServiceActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity67;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity68 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer.class) {
                    if (entity68 == null) entity68 = new HistoryDetailsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity68;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity69 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer.class) {
                    if (entity69 == null) entity69 = new RegisterIndividualActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity69;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer() {
            if (entity70 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer.class) {
                    if (entity70 == null) entity70 = new WelcomeMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity70;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer() {
            if (entity71 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer.class) {
                    if (entity71 == null) entity71 = new HistoryListActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity71;
        }

        /**
         * Adapter producers are cached too, so every adapter resolved through this scope shares
         * one producer. They do not get one producer each.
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
         * This is the single source of the JSON manager producer for this scope. The inherited
         * JsonManager accessor routes here, so both names yield the same object. Changing how this
         * producer is created changes both.
         */
        public com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer() {
            if (entity73 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer.class) {
                    // The producer is created here only. Creating it anywhere else would break the
                    // sharing with the inherited accessor.
                    if (entity73 == null) entity73 = new SherlockJsonManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity73;
        }

        // The client scope supplies its own JSON manager in place of the base one.
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            // Because this override delegates to the client accessor, the base JSON manager slot
            // and the Sherlock JSON manager slot share one cached instance (entity73). Any code
            // that asks this scope for the base JSON manager therefore gets the Sherlock producer.
            // This compiles only while the Sherlock producer type remains assignable to the base
            // JsonManager producer type.
            return com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
        }

        /**
         * Signature and stop contact modal fragments have separate producers and separate locks.
         * Building one neither triggers nor waits for the other, unless a thread is building the
         * same type.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer() {
            if (entity74 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer.class) {
                    if (entity74 == null) entity74 = new DeliverySignatureModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity74;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer() {
            if (entity75 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer.class) {
                    if (entity75 == null) entity75 = new BaseLoginModelFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity75;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer() {
            if (entity76 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer.class) {
                    if (entity76 == null) entity76 = new ProfileReferralProgramActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity76;
        }

        /**
         * The base action activity producer is cached like the concrete ones. Asking for it does
         * not create or reuse any subclass activity's producer, because each type has its own
         * field and its own lock.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer() {
            if (entity77 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer.class) {
                    // When getScope() is called here, it must already return the finished scope. A
                    // producer built too early would keep whatever scope value was present at that
                    // moment.
                    if (entity77 == null) entity77 = new BaseActionActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity77;
        }

    }
}
