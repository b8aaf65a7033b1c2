/*
 * Registers Beirut subclasses as replacements for base client screens in a Jeta scope.
 * getMetaScope wraps an ExtAppScope in a MetaScopeImpl, which extends ClientAppScope's scope
 * implementation. For each of seventeen Beirut activities and fragments, that implementation
 * lazily builds one producer from the class's own _Metacode.MetaProducerImpl and caches it in a
 * field. It also overrides the matching ClientAppScope accessor to return that Beirut producer, so
 * a request for the base screen through that accessor yields the Beirut one. getMetaProducer maps
 * an exact Beirut class to its producer and passes every other class to the parent scope, and the
 * producer interfaces at the end narrow getInstance to the Beirut type.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutBookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutBookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutDeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutDeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutMyAddressSearchByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutNavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutNavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutSelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutSelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

/**
 * Ties this metadata to ExtAppScope through two Jeta contracts: the Metacode side reports which
 * class it describes, and the MetaScopeMetacode side builds the scope object that hands out
 * producers.
 */
public class ExtAppScope_Metacode implements org.brooth.jeta.Metacode<ExtAppScope>, org.brooth.jeta.inject.MetaScopeMetacode<ExtAppScope> {
    /**
     * Reports ExtAppScope.class itself as the class this metadata belongs to; Jeta pairs the
     * metadata with the scope through this value.
     */
    public Class<ExtAppScope> getMasterClass() {
        return ExtAppScope.class;
    }

    /**
     * Builds a new MetaScopeImpl on each call and stores s as given, so each returned object has
     * its own producer caches, and two calls for the same scope do not share cached producers.
     */
    public org.brooth.jeta.inject.MetaScope<ExtAppScope> getMetaScope(final ExtAppScope s) {
        return new MetaScopeImpl<ExtAppScope>(s);
    }

    /**
     * Scope view for ExtAppScope and any subtype S. Inheriting ClientAppScope's implementation
     * means every producer not redefined here still comes from the parent, while the seventeen
     * Beirut producers are added and the matching base accessors are redirected to them.
     */
    public static class MetaScopeImpl<S extends ExtAppScope>
            extends ClientAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * Held with the generic type S so getScope can return it as S without a cast; the same
         * object also goes to the parent constructor.
         */
        private final S scope;
        /**
         * Each of these seventeen producer fields stays null until its accessor first runs. The
         * accessor then sets it once, and the field is not cleared anywhere in this class, so the
         * producer is reused for the life of this MetaScopeImpl.
         */
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer beirutLoginIndividualActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer beirutMyAddressConfirmFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer beirutNavigationMenuFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_MetaProducer beirutMyAddressSearchByNameFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_MetaProducer beirutDeliveryStopContactModalFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer beirutMainActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer beirutRecoveryPasswordActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_MetaProducer beirutLoginCorporateActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer beirutBookingDetailsStopListFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_MetaProducer beirutMyAddressDetailsToolbarFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer beirutSelectAddressActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer beirutDeliveryActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer beirutSearchAddressOnMapActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer beirutBookingDetailsActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer beirutSelectAddressStopListHeaderFragmentProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer beirutRegisterIndividualActivityProducer;
        private com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer beirutHistoryItemActivityProducer;

        /**
         * Java requires super to run first. The parent receives the same scope object, so
         * producers the parent builds and the Beirut producers built here are bound to one scope.
         */
        public MetaScopeImpl(final S scope) {
            super(scope);
            this.scope = scope;
        }

        /**
         * Every Beirut MetaProducerImpl below is constructed with this value, so all producers of
         * one MetaScopeImpl share the same scope object.
         */
        public S getScope() {
            return this.scope;
        }

        /**
         * Reports whether this scope can stand for the requested scope class. An exact match on
         * ExtAppScope answers true at once; any other class, for example ClientAppScope.class, is
         * decided by the parent implementation.
         */
        public boolean isAssignable(final Class clas) {
            // This is an identity test with ==, so only ExtAppScope.class itself matches on this
            // line, and a subclass of ExtAppScope falls through to the parent.
            if (clas == ExtAppScope.class) return true;
            return super.isAssignable(clas);
        }

        /**
         * Lazy creation with a double check. The unlocked null test skips locking once the
         * producer exists, and the second test inside the lock stops two threads that both saw
         * null from each building one. The monitor is the producer interface's Class object, so
         * every MetaScopeImpl instance shares this lock for this type. Example: the first call
         * sees null, locks, sees null again, builds
         * BeirutLoginIndividualActivity_Metacode.MetaProducerImpl with getScope() and stores it;
         * later calls skip both branches and return that object.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_ExtAppScope_MetaProducer() {
            if (beirutLoginIndividualActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer.class) {
                    // This is rechecked under the lock because another thread may have stored the
                    // producer between the first test and entering the monitor.
                    if (beirutLoginIndividualActivityProducer == null)
                        this.beirutLoginIndividualActivityProducer = new BeirutLoginIndividualActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            // Because the producer is built once per MetaScopeImpl, every
            // BeirutLoginIndividualActivity request through this scope is served by the same
            // producer object.
            return this.beirutLoginIndividualActivityProducer;
        }

        /**
         * Overrides the parent's LoginIndividualActivity accessor, so code asking this scope for a
         * base LoginIndividualActivity producer gets the Beirut one. The return compiles because
         * the Beirut producer interface extends the base one.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer() {
            // It delegates instead of building a second producer, so the Beirut request and the
            // base request share one cached object and cannot diverge.
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Uses the same double-checked pattern, locked on the BeirutMyAddressConfirmFragment
         * producer interface. The producer comes from BeirutMyAddressConfirmFragment_Metacode and
         * is bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_ExtAppScope_MetaProducer() {
            if (beirutMyAddressConfirmFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer.class) {
                    if (beirutMyAddressConfirmFragmentProducer == null)
                        this.beirutMyAddressConfirmFragmentProducer = new BeirutMyAddressConfirmFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutMyAddressConfirmFragmentProducer;
        }

        /**
         * Requests for a base MyAddressConfirmFragment producer resolve to the Beirut producer
         * cached above, whose getInstance yields a BeirutMyAddressConfirmFragment.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily builds and caches the BeirutMyAddressDetailsToolbarFragment producer,
         * synchronized on that producer interface's class so concurrent first calls create only
         * one.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_ExtAppScope_MetaProducer() {
            // This read is unlocked. Once the field is set it stays non-null, so after the first
            // build this test is false on every call and no lock is taken.
            if (beirutMyAddressDetailsToolbarFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_MetaProducer.class) {
                    if (beirutMyAddressDetailsToolbarFragmentProducer == null)
                        this.beirutMyAddressDetailsToolbarFragmentProducer = new BeirutMyAddressDetailsToolbarFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutMyAddressDetailsToolbarFragmentProducer;
        }

        /**
         * Redirects the base MyAddressDetailsToolbarFragment accessor to the Beirut producer, so
         * parent-scope code built on the base type receives the Beirut toolbar fragment's
         * producer.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily builds and caches the BeirutSelectAddressActivity producer from
         * BeirutSelectAddressActivity_Metacode, passing this scope so the producer works against
         * ExtAppScope.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_ExtAppScope_MetaProducer() {
            if (beirutSelectAddressActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer.class) {
                    if (beirutSelectAddressActivityProducer == null)
                        this.beirutSelectAddressActivityProducer = new BeirutSelectAddressActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutSelectAddressActivityProducer;
        }

        /**
         * A caller holding only the base SelectAddressActivity producer type gets the Beirut
         * producer here; calling its getInstance returns a BeirutSelectAddressActivity.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Builds the BeirutDeliveryActivity producer on first use under a lock on its interface
         * class; on later calls the cached field is returned without locking.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_ExtAppScope_MetaProducer() {
            if (beirutDeliveryActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer.class) {
                    if (beirutDeliveryActivityProducer == null)
                        this.beirutDeliveryActivityProducer = new BeirutDeliveryActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutDeliveryActivityProducer;
        }

        /**
         * This base DeliveryActivity accessor now returns the Beirut delivery producer, so the two
         * accessors always return the same object for one MetaScopeImpl.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily creates the BeirutSearchAddressOnMapActivity producer. Each MetaScopeImpl gets
         * its own instance, but all instances synchronize on the same interface class during
         * creation.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_ExtAppScope_MetaProducer() {
            if (beirutSearchAddressOnMapActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer.class) {
                    if (beirutSearchAddressOnMapActivityProducer == null)
                        this.beirutSearchAddressOnMapActivityProducer = new BeirutSearchAddressOnMapActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutSearchAddressOnMapActivityProducer;
        }

        /**
         * Routes base SearchAddressOnMapActivity requests to the Beirut producer, replacing
         * whatever the parent scope would have supplied for that type.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Builds and caches the BeirutBookingDetailsActivity producer once per scope object, using
         * BeirutBookingDetailsActivity_Metacode.MetaProducerImpl bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_ExtAppScope_MetaProducer() {
            if (beirutBookingDetailsActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer.class) {
                    if (beirutBookingDetailsActivityProducer == null)
                        this.beirutBookingDetailsActivityProducer = new BeirutBookingDetailsActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutBookingDetailsActivityProducer;
        }

        /**
         * Callers asking for a BookingDetailsActivity producer get the Beirut one; its getInstance
         * result is a BeirutBookingDetailsActivity, which the $_CC helper returns as
         * BookingDetailsActivity.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily builds the BeirutSelectAddressStopListHeaderFragment producer, rechecking null
         * inside the lock so only one is stored even under concurrent first calls.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_ExtAppScope_MetaProducer() {
            if (beirutSelectAddressStopListHeaderFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer.class) {
                    if (beirutSelectAddressStopListHeaderFragmentProducer == null)
                        this.beirutSelectAddressStopListHeaderFragmentProducer = new BeirutSelectAddressStopListHeaderFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutSelectAddressStopListHeaderFragmentProducer;
        }

        /**
         * Substitutes the Beirut producer for the base SelectAddressStopListHeaderFragment
         * accessor, sharing the single cached instance with the direct accessor above.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Creates the BeirutRegisterIndividualActivity producer on first request and caches it;
         * the lock object is the producer interface's class, shared across scope instances.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_ExtAppScope_MetaProducer() {
            if (beirutRegisterIndividualActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer.class) {
                    if (beirutRegisterIndividualActivityProducer == null)
                        this.beirutRegisterIndividualActivityProducer = new BeirutRegisterIndividualActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutRegisterIndividualActivityProducer;
        }

        /**
         * Base RegisterIndividualActivity producer requests resolve here to the Beirut producer,
         * so registration screens obtained through this accessor are
         * BeirutRegisterIndividualActivity instances.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily builds and caches the BeirutHistoryItemActivity producer from its _Metacode
         * class, bound to this MetaScopeImpl's scope.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_ExtAppScope_MetaProducer() {
            if (beirutHistoryItemActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer.class) {
                    if (beirutHistoryItemActivityProducer == null)
                        this.beirutHistoryItemActivityProducer = new BeirutHistoryItemActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutHistoryItemActivityProducer;
        }

        /**
         * Redirects the base HistoryItemActivity accessor to the Beirut history producer; no
         * separate base producer is built through this path.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Creates the BeirutNavigationMenuFragment producer once under a lock on its interface
         * class; later calls skip the lock and return the stored producer.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_ExtAppScope_MetaProducer() {
            if (beirutNavigationMenuFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer.class) {
                    if (beirutNavigationMenuFragmentProducer == null)
                        this.beirutNavigationMenuFragmentProducer = new BeirutNavigationMenuFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutNavigationMenuFragmentProducer;
        }

        /**
         * Base NavigationMenuFragment requests resolve to the Beirut producer, whose getInstance
         * yields a BeirutNavigationMenuFragment.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily builds the BeirutMyAddressSearchByNameFragment producer with a double null check
         * and caches it for this scope object.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_ExtAppScope_MetaProducer() {
            if (beirutMyAddressSearchByNameFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_MetaProducer.class) {
                    if (beirutMyAddressSearchByNameFragmentProducer == null)
                        this.beirutMyAddressSearchByNameFragmentProducer = new BeirutMyAddressSearchByNameFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutMyAddressSearchByNameFragmentProducer;
        }

        /**
         * Substitutes the Beirut producer for the base MyAddressSearchByNameFragment accessor,
         * reusing the cached instance rather than creating another.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Builds and caches the BeirutDeliveryStopContactModalFragment producer on first use; the
         * second null test under the lock prevents a duplicate when two threads race.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_ExtAppScope_MetaProducer() {
            if (beirutDeliveryStopContactModalFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_MetaProducer.class) {
                    if (beirutDeliveryStopContactModalFragmentProducer == null)
                        this.beirutDeliveryStopContactModalFragmentProducer = new BeirutDeliveryStopContactModalFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutDeliveryStopContactModalFragmentProducer;
        }

        /**
         * Base DeliveryStopContactModalFragment requests resolve to the Beirut modal fragment's
         * producer created above.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily creates the BeirutMainActivity producer from BeirutMainActivity_Metacode and
         * caches it for the life of this MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_ExtAppScope_MetaProducer() {
            if (beirutMainActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer.class) {
                    if (beirutMainActivityProducer == null)
                        this.beirutMainActivityProducer = new BeirutMainActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutMainActivityProducer;
        }

        /**
         * Redirects the base MainActivity accessor to the Beirut producer. Example: parent-side
         * code calling this accessor and then getInstance receives a BeirutMainActivity.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Builds the BeirutRecoveryPasswordActivity producer once under a lock on its interface
         * class, then returns the cached field on every later call.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_ExtAppScope_MetaProducer() {
            if (beirutRecoveryPasswordActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer.class) {
                    if (beirutRecoveryPasswordActivityProducer == null)
                        this.beirutRecoveryPasswordActivityProducer = new BeirutRecoveryPasswordActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutRecoveryPasswordActivityProducer;
        }

        /**
         * Base RecoveryPasswordActivity requests go to the Beirut producer, sharing the one cached
         * instance with the direct accessor.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Lazily creates and caches the BeirutLoginCorporateActivity producer bound to this scope,
         * with the usual unlocked check followed by a locked recheck.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_ExtAppScope_MetaProducer() {
            if (beirutLoginCorporateActivityProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_MetaProducer.class) {
                    if (beirutLoginCorporateActivityProducer == null)
                        this.beirutLoginCorporateActivityProducer = new BeirutLoginCorporateActivity_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutLoginCorporateActivityProducer;
        }

        /**
         * Substitutes the Beirut producer for the base LoginCorporateActivity accessor, so
         * corporate login screens obtained through this accessor are BeirutLoginCorporateActivity
         * instances.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_ExtAppScope_MetaProducer();
        }

        /**
         * Builds the BeirutBookingDetailsStopListFragment producer on first use and caches it;
         * this is the last of the seventeen lazily built Beirut producers.
         */
        public com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_ExtAppScope_MetaProducer() {
            if (beirutBookingDetailsStopListFragmentProducer == null)
                synchronized (com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer.class) {
                    if (beirutBookingDetailsStopListFragmentProducer == null)
                        this.beirutBookingDetailsStopListFragmentProducer = new BeirutBookingDetailsStopListFragment_Metacode.MetaProducerImpl(this.getScope());
                }
            return this.beirutBookingDetailsStopListFragmentProducer;
        }

        /**
         * Redirects the base BookingDetailsStopListFragment accessor to the Beirut producer
         * created above, sharing one cached instance.
         */
        public ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer() {
            return this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_ExtAppScope_MetaProducer();
        }

        /**
         * Looks up a producer by exact class. Each test compares clas with == against one Beirut
         * class, so neither a subclass nor a base class matches here. Example:
         * BeirutMainActivity.class hits its test and returns the cached Beirut producer, while
         * MainActivity.class matches none of the seventeen and goes to super.getMetaProducer. The
         * unchecked cast is needed because the signature promises MetaProducer<? extends E>, which
         * the compiler cannot relate to the concrete producer interfaces; each branch runs only
         * when E is the Beirut class.
         */
        @SuppressWarnings("unchecked")
        public <E> org.brooth.jeta.inject.MetaProducer<? extends E> getMetaProducer(final Class<E> clas) {
            // This calls the accessor rather than reading the field, so a first lookup builds and
            // caches the producer, and the lookup and the direct accessor then return the same
            // object.
            if (clas == BeirutLoginIndividualActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutMyAddressConfirmFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutMyAddressDetailsToolbarFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutSelectAddressActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutDeliveryActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutSearchAddressOnMapActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutBookingDetailsActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutSelectAddressStopListHeaderFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutRegisterIndividualActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutHistoryItemActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutNavigationMenuFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutMyAddressSearchByNameFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutDeliveryStopContactModalFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_ExtAppScope_MetaProducer();
            if (clas == BeirutMainActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutRecoveryPasswordActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutLoginCorporateActivity.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_ExtAppScope_MetaProducer();
            if (clas == BeirutBookingDetailsStopListFragment.class) return (org.brooth.jeta.inject.MetaProducer<? extends E>) this.com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_ExtAppScope_MetaProducer();
            // Any class not listed above, including every base client type, is resolved by
            // ClientAppScope's implementation. The order of the tests does not matter because each
            // Beirut class appears exactly once.
            return super.getMetaProducer(clas);
        }
    }

    // PRODUCERS

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginIndividualActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer {
        /**
         * Narrows the inherited getInstance to BeirutLoginIndividualActivity. A covariant return
         * like this compiles only if BeirutLoginIndividualActivity is a subtype of the base
         * getInstance type, which lets base callers receive it.
         */
        BeirutLoginIndividualActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressConfirmFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer {
        /**
         * Typed as BeirutMyAddressConfirmFragment; the static helper in the matching $_CC class
         * calls this and returns the result as MyAddressConfirmFragment.
         */
        BeirutMyAddressConfirmFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressDetailsToolbarFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer {
        /**
         * Narrowed to BeirutMyAddressDetailsToolbarFragment, so code holding this interface needs
         * no cast to reach Beirut-specific members.
         */
        BeirutMyAddressDetailsToolbarFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer {
        /**
         * Returns BeirutSelectAddressActivity, a subtype of the base SelectAddressActivity that
         * the inherited producer contract expects.
         */
        BeirutSelectAddressActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer {
        /**
         * Narrowed to BeirutDeliveryActivity; the $_CC helper widens it back to DeliveryActivity
         * for base callers.
         */
        BeirutDeliveryActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer {
        /**
         * Typed as BeirutSearchAddressOnMapActivity, which the matching $_CC helper returns as the
         * base SearchAddressOnMapActivity.
         */
        BeirutSearchAddressOnMapActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer {
        /**
         * Narrowed to BeirutBookingDetailsActivity, so callers with the Beirut interface get the
         * subclass type directly.
         */
        BeirutBookingDetailsActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutSelectAddressStopListHeaderFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer {
        /**
         * Returns BeirutSelectAddressStopListHeaderFragment, covariant with the base header
         * fragment producer's getInstance.
         */
        BeirutSelectAddressStopListHeaderFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer {
        /**
         * Narrowed to BeirutRegisterIndividualActivity; base callers reach it through the $_CC
         * helper as RegisterIndividualActivity.
         */
        BeirutRegisterIndividualActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutHistoryItemActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer {
        /**
         * Typed as BeirutHistoryItemActivity, a subtype of the base HistoryItemActivity returned
         * by the inherited contract.
         */
        BeirutHistoryItemActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutNavigationMenuFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer {
        /**
         * Narrowed to BeirutNavigationMenuFragment, so direct Beirut callers avoid a downcast from
         * NavigationMenuFragment.
         */
        BeirutNavigationMenuFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutMyAddressSearchByNameFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer {
        /**
         * Returns BeirutMyAddressSearchByNameFragment; the $_CC helper exposes it as
         * MyAddressSearchByNameFragment.
         */
        BeirutMyAddressSearchByNameFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutDeliveryStopContactModalFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer {
        /**
         * Narrowed to BeirutDeliveryStopContactModalFragment, covariant with the base modal
         * fragment producer's return type.
         */
        BeirutDeliveryStopContactModalFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer {
        /**
         * Typed as BeirutMainActivity; the static helper in the matching $_CC class calls this and
         * returns it as MainActivity.
         */
        BeirutMainActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer {
        /**
         * Narrowed to BeirutRecoveryPasswordActivity, a subtype of the RecoveryPasswordActivity
         * expected by the base producer.
         */
        BeirutRecoveryPasswordActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer {
        /**
         * Returns BeirutLoginCorporateActivity; base callers receive it as LoginCorporateActivity
         * through the $_CC helper.
         */
        BeirutLoginCorporateActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_beirut_ui_fragments_BeirutBookingDetailsStopListFragment_MetaProducer
            extends ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer {
        /**
         * Narrowed to BeirutBookingDetailsStopListFragment, so the covariant override keeps the
         * base BookingDetailsStopListFragment contract while exposing the Beirut type.
         */
        BeirutBookingDetailsStopListFragment getInstance();
    }
}
