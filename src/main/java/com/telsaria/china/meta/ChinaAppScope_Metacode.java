/*
 * Acts as the Jeta injection scope for ChinaAppScope. getMetaScope wraps a scope object in a
 * MetaScopeImpl, and that object's getMetaProducer maps a requested class to a producer that
 * supplies instances of it. Each producer is built the first time its type is requested and then
 * cached in a field of that MetaScopeImpl. Repeated lookups through one scope object therefore
 * return the same producer, while a second getMetaScope call starts with empty caches. Producers
 * come from three places: the served type's own metacode, ChinaAppProviders_ schemes and
 * providers, and SystemProviders_ providers for Android platform services.
 */
package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.WindowManager;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.ActionExecutor_Metacode;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.map.GetMapRouteAction_Metacode;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.app.TimeProvider_Metacode;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.FcmMessageService_Metacode;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.gcm.GcmMessageType_Metacode;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.CurrentPositionProvider_Metacode;
import com.telsaria.china.json.GsonJsonManager_Metacode;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.AlertManager_Metacode;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.ui.TtsManager_Metacode;
import com.telsaria.china.ui.base.ScreenManager;
import com.telsaria.china.ui.base.ScreenManager_Metacode;
import com.telsaria.china.ui.presenters.TelephonyManager;
import com.telsaria.china.ui.presenters.TelephonyManager_Metacode;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.china.utils.LocationUtils_Metacode;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.RouteUtils_Metacode;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.china.utils.UiUtils_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

//-----------------------
// com.telsaria.china.meta.ChinaAppScope.class
//-----------------------
public class ChinaAppScope_Metacode implements Metacode<ChinaAppScope>, MetaScopeMetacode<ChinaAppScope> {

    /**
     * Ties this metacode to ChinaAppScope. The literal is that exact class, matching the identity
     * test that isAssignable uses further down.
     */
    @Override
    public Class<ChinaAppScope> getMasterClass() {
        return ChinaAppScope.class;
    }

    /**
     * Builds a new MetaScopeImpl on every call instead of reusing one. Producer caches therefore
     * live only as long as the returned object, and code that wants a producer reused has to keep
     * hold of the MetaScope it was given. With a ChinaAppScope argument the diamond infers S as
     * ChinaAppScope.
     */
    @Override
    public MetaScope<ChinaAppScope> getMetaScope(ChinaAppScope scopeInstance) {
        return new MetaScopeImpl<>(scopeInstance);
    }

    /**
     * Holds one scope object plus one producer slot per served type. Every slot is written only
     * inside its accessor's synchronized block after a second null check, and nothing here clears
     * a slot. So each slot is assigned at most once per instance and then returned for that
     * instance's whole life.
     */
    public static class MetaScopeImpl<S extends ChinaAppScope> implements MetaScope<S> {
        /**
         * The scope given at construction. Every accessor hands it unchanged to the producer it
         * builds, and nothing here checks it for null, so a null scope would reach each producer
         * constructor as is.
         */
        private final S scope;

        /**
         * Producer slots start null and are filled on first request by the matching accessor. The
         * field type is the nested producer interface for that type, not the concrete producer
         * class, so only the interface's methods are reachable through it.
         */
        private com_telsaria_china_gcm_GcmMessageType_MetaProducer gcmMessageTypeProducer;
        private com_telsaria_china_orm_DbManager_MetaProducer dbManagerProducer;
        private com_telsaria_china_rest_RestManager_MetaProducer restManagerProducer;
        private android_content_Context_MetaProducer contextProducer;
        private com_telsaria_china_gcm_FcmMessageService_MetaProducer fcmMessageServiceProducer;
        private com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer encryptedSharedPreferencesProviderProducer;
        private com_telsaria_china_app_TimeProvider_MetaProducer timeProviderProducer;
        private android_media_AudioManager_MetaProducer audioManagerProducer;
        private android_view_WindowManager_MetaProducer windowManagerProducer;
        private android_os_Vibrator_MetaProducer vibratorProducer;
        private com_telsaria_china_actions_ActionExecutor_MetaProducer actionExecutorProducer;
        private retrofit_client_Client_MetaProducer clientProducer;
        private com_telsaria_china_gps_CurrentPositionProvider_MetaProducer currentPositionProviderProducer;
        private android_app_Application_MetaProducer applicationProducer;
        private com_telsaria_china_ui_AlertManager_MetaProducer alertManagerProducer;
        private android_app_NotificationManager_MetaProducer notificationManagerProducer;
        private com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer chinaOkHttpClientInterceptorProducer;
        private com_telsaria_china_utils_RouteUtils_MetaProducer routeUtilsProducer;
        private com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer telephonyManagerProducer;
        private com_telsaria_china_events_EventBus_MetaProducer eventBusProducer;
        private retrofit_ErrorHandler_MetaProducer errorHandlerProducer;
        private com_telsaria_china_utils_LocationUtils_MetaProducer locationUtilsProducer;
        private com_telsaria_china_json_JsonManager_MetaProducer jsonManagerProducer;
        private com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer sharedPreferencesInitializerProducer;
        private com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer getMapRouteActionProducer;
        private com_telsaria_china_ui_base_ScreenManager_MetaProducer screenManagerProducer;
        private com_telsaria_china_ui_TtsManager_MetaProducer ttsManagerProducer;
        private com_telsaria_china_log_Logger_MetaProducer loggerProducer;
        /**
         * Slot for the platform android.telephony.TelephonyManager. It is kept apart from
         * telephonyManagerProducer, which caches the producer for the app's ui.presenters
         * TelephonyManager. The two types share a simple name but have distinct slots, accessors,
         * locks and producer interfaces.
         */
        private android_telephony_TelephonyManager_MetaProducer systemTelephonyManagerProducer;
        private retrofit_converter_Converter_MetaProducer converterProducer;
        private android_content_res_Resources_MetaProducer resourcesProducer;
        private android_net_ConnectivityManager_MetaProducer connectivityManagerProducer;
        private android_app_ActivityManager_MetaProducer activityManagerProducer;
        private com_telsaria_china_utils_UiUtils_MetaProducer uiUtilsProducer;
        private android_content_SharedPreferences_MetaProducer sharedPreferencesProducer;
        private android_location_LocationManager_MetaProducer locationManagerProducer;
        private retrofit_RequestInterceptor_MetaProducer requestInterceptorProducer;

        /**
         * Stores the scope and nothing else. No producer is built here, so constructing the impl
         * costs nothing beyond the allocation, and each producer appears only when its type is
         * first asked for.
         */
        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        /**
         * Every accessor below calls this to pass the scope into a newly built producer.
         */
        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Compares by class identity, so only ChinaAppScope itself yields true. A subclass of
         * ChinaAppScope, or any other class, yields false even when S is bound to a subtype.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == ChinaAppScope.class;
        }

        /**
         * Returns the GcmMessageType producer, building it on first use. The same lazy pattern is
         * repeated in every accessor that follows; only the slot, the lock class and the producer
         * implementation change.
         */
        public com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            // The unlocked null test lets calls after the first skip the monitor entirely. The
            // lock is the producer interface's Class object, so one monitor per served type is
            // shared by every MetaScopeImpl instance. Building one type's producer never blocks
            // building another's.
            if (gcmMessageTypeProducer==null) synchronized (com_telsaria_china_gcm_GcmMessageType_MetaProducer.class) {
                // This second test stops a duplicate when two threads both saw null outside. For
                // example, thread A takes the lock and assigns the slot; thread B then enters,
                // finds it set and leaves it alone, and both return A's producer.
                if (gcmMessageTypeProducer==null) {
                    // Built from GcmMessageType's own metacode. It is stored under an interface
                    // that declares no getInstance, so holders of this field see only
                    // MetaProducer's own methods.
                    gcmMessageTypeProducer = new GcmMessageType_Metacode.MetaProducerImpl(getScope());
                }
            }
            return gcmMessageTypeProducer;
        }

        /**
         * DbManager's producer comes from the DbManagerScheme in ChinaAppProviders_ metacode, not
         * from metacode of DbManager itself. That class is neither imported nor qualified, so it
         * resolves within this package.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            if (dbManagerProducer==null) synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                if (dbManagerProducer==null) {
                    dbManagerProducer = new ChinaAppProviders_DbManagerScheme_Metacode.MetaProducerImpl(getScope());
                }
            }
            return dbManagerProducer;
        }

        /**
         * RestManager likewise takes its producer from a ChinaAppProviders_ scheme. Only a request
         * for exactly RestManager.class in getMetaProducer reaches this accessor.
         */
        public com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            if (restManagerProducer==null) synchronized (com_telsaria_china_rest_RestManager_MetaProducer.class) {
                if (restManagerProducer==null) {
                    restManagerProducer = new ChinaAppProviders_RestManagerScheme_Metacode.MetaProducerImpl(getScope());
                }
            }
            return restManagerProducer;
        }

        /**
         * Supplies Context through a SystemProviders_ provider. Only an exact Context.class
         * request lands here. Asking for Application.class goes to the Application accessor and
         * its own provider instead, even though an Application is a Context.
         */
        public android_content_Context_MetaProducer android_content_Context_ChinaAppScope_MetaProducer() {
            if (contextProducer==null) synchronized (android_content_Context_MetaProducer.class) {
                if (contextProducer==null) {
                    contextProducer = new SystemProviders_ContextProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return contextProducer;
        }

        /**
         * FcmMessageService's producer comes from that type's own metacode, in the gcm package.
         */
        public com_telsaria_china_gcm_FcmMessageService_MetaProducer com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer() {
            if (fcmMessageServiceProducer==null) synchronized (com_telsaria_china_gcm_FcmMessageService_MetaProducer.class) {
                if (fcmMessageServiceProducer==null) {
                    fcmMessageServiceProducer = new FcmMessageService_Metacode.MetaProducerImpl(getScope());
                }
            }
            return fcmMessageServiceProducer;
        }

        /**
         * Encrypted preferences get their own producer from EncryptedSharedPreferencesProvider's
         * metacode. This is separate from the plain SharedPreferences slot further down, which a
         * SystemProviders_ provider fills, so the two lookups never return each other's producer.
         */
        public com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer() {
            if (encryptedSharedPreferencesProviderProducer==null) synchronized (com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer.class) {
                if (encryptedSharedPreferencesProviderProducer==null) {
                    encryptedSharedPreferencesProviderProducer = new EncryptedSharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return encryptedSharedPreferencesProviderProducer;
        }

        /**
         * TimeProvider's producer is built from TimeProvider's own metacode in the app package.
         */
        public com_telsaria_china_app_TimeProvider_MetaProducer com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer() {
            if (timeProviderProducer==null) synchronized (com_telsaria_china_app_TimeProvider_MetaProducer.class) {
                if (timeProviderProducer==null) {
                    timeProviderProducer = new TimeProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return timeProviderProducer;
        }

        /**
         * AudioManager is one of several Android system services here whose producers come from
         * SystemProviders_ providers rather than from metacode of the service type.
         */
        public android_media_AudioManager_MetaProducer android_media_AudioManager_ChinaAppScope_MetaProducer() {
            if (audioManagerProducer==null) synchronized (android_media_AudioManager_MetaProducer.class) {
                if (audioManagerProducer==null) {
                    audioManagerProducer = new SystemProviders_AudioManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return audioManagerProducer;
        }

        /**
         * WindowManager follows the same SystemProviders_ route as AudioManager and Vibrator, each
         * with its own slot and lock.
         */
        public android_view_WindowManager_MetaProducer android_view_WindowManager_ChinaAppScope_MetaProducer() {
            if (windowManagerProducer==null) synchronized (android_view_WindowManager_MetaProducer.class) {
                if (windowManagerProducer==null) {
                    windowManagerProducer = new SystemProviders_WindowManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return windowManagerProducer;
        }

        /**
         * The Vibrator producer is also supplied by a SystemProviders_ provider. It is built only
         * when Vibrator.class is first requested on this scope object.
         */
        public android_os_Vibrator_MetaProducer android_os_Vibrator_ChinaAppScope_MetaProducer() {
            if (vibratorProducer==null) synchronized (android_os_Vibrator_MetaProducer.class) {
                if (vibratorProducer==null) {
                    vibratorProducer = new SystemProviders_VibratorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return vibratorProducer;
        }

        /**
         * ActionExecutor's producer comes from the actions package's own metacode for that type.
         */
        public com_telsaria_china_actions_ActionExecutor_MetaProducer com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer() {
            if (actionExecutorProducer==null) synchronized (com_telsaria_china_actions_ActionExecutor_MetaProducer.class) {
                if (actionExecutorProducer==null) {
                    actionExecutorProducer = new ActionExecutor_Metacode.MetaProducerImpl(getScope());
                }
            }
            return actionExecutorProducer;
        }

        /**
         * Client is one of four retrofit types served here, along with ErrorHandler, Converter and
         * RequestInterceptor. All four get their producers from ChinaAppProviders_ providers.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            if (clientProducer==null) synchronized (retrofit_client_Client_MetaProducer.class) {
                if (clientProducer==null) {
                    clientProducer = new ChinaAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return clientProducer;
        }

        /**
         * CurrentPositionProvider's producer is created from that gps type's own metacode.
         */
        public com_telsaria_china_gps_CurrentPositionProvider_MetaProducer com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer() {
            if (currentPositionProviderProducer==null) synchronized (com_telsaria_china_gps_CurrentPositionProvider_MetaProducer.class) {
                if (currentPositionProviderProducer==null) {
                    currentPositionProviderProducer = new CurrentPositionProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return currentPositionProviderProducer;
        }

        /**
         * Application has its own SystemProviders_ provider and slot, separate from Context's, so
         * the two are cached and locked independently.
         */
        public android_app_Application_MetaProducer android_app_Application_ChinaAppScope_MetaProducer() {
            if (applicationProducer==null) synchronized (android_app_Application_MetaProducer.class) {
                if (applicationProducer==null) {
                    applicationProducer = new SystemProviders_ApplicationProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return applicationProducer;
        }

        /**
         * AlertManager's producer is built from that ui type's own metacode.
         */
        public com_telsaria_china_ui_AlertManager_MetaProducer com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer() {
            if (alertManagerProducer==null) synchronized (com_telsaria_china_ui_AlertManager_MetaProducer.class) {
                if (alertManagerProducer==null) {
                    alertManagerProducer = new AlertManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return alertManagerProducer;
        }

        /**
         * NotificationManager is served by a SystemProviders_ provider, like the other platform
         * managers in this scope.
         */
        public android_app_NotificationManager_MetaProducer android_app_NotificationManager_ChinaAppScope_MetaProducer() {
            if (notificationManagerProducer==null) synchronized (android_app_NotificationManager_MetaProducer.class) {
                if (notificationManagerProducer==null) {
                    notificationManagerProducer = new SystemProviders_NotificationManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return notificationManagerProducer;
        }

        /**
         * The interceptor's producer comes from its own metacode. A request for retrofit's
         * RequestInterceptor.class never returns this producer, because lookup is by exact class
         * and that interface has a separate slot.
         */
        public com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            if (chinaOkHttpClientInterceptorProducer==null) synchronized (com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer.class) {
                if (chinaOkHttpClientInterceptorProducer==null) {
                    chinaOkHttpClientInterceptorProducer = new ChinaOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                }
            }
            return chinaOkHttpClientInterceptorProducer;
        }

        /**
         * RouteUtils' producer is created from the utils package's metacode for that type.
         */
        public com_telsaria_china_utils_RouteUtils_MetaProducer com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer() {
            if (routeUtilsProducer==null) synchronized (com_telsaria_china_utils_RouteUtils_MetaProducer.class) {
                if (routeUtilsProducer==null) {
                    routeUtilsProducer = new RouteUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return routeUtilsProducer;
        }

        /**
         * Serves the app's own ui.presenters TelephonyManager, built from its own metacode. The
         * platform service of the same simple name goes through a different accessor and producer.
         */
        public com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer() {
            if (telephonyManagerProducer==null) synchronized (com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer.class) {
                if (telephonyManagerProducer==null) {
                    telephonyManagerProducer = new TelephonyManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return telephonyManagerProducer;
        }

        /**
         * EventBus has no metacode of its own imported here; its producer comes from a
         * ChinaAppProviders_ provider.
         */
        public com_telsaria_china_events_EventBus_MetaProducer com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer() {
            if (eventBusProducer==null) synchronized (com_telsaria_china_events_EventBus_MetaProducer.class) {
                if (eventBusProducer==null) {
                    eventBusProducer = new ChinaAppProviders_EventBusProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return eventBusProducer;
        }

        /**
         * ErrorHandler is another retrofit type whose producer comes from ChinaAppProviders_.
         */
        public retrofit_ErrorHandler_MetaProducer retrofit_ErrorHandler_ChinaAppScope_MetaProducer() {
            if (errorHandlerProducer==null) synchronized (retrofit_ErrorHandler_MetaProducer.class) {
                if (errorHandlerProducer==null) {
                    errorHandlerProducer = new ChinaAppProviders_ErrorHandlerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return errorHandlerProducer;
        }

        /**
         * LocationUtils' producer is built from that utility type's own metacode.
         */
        public com_telsaria_china_utils_LocationUtils_MetaProducer com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer() {
            if (locationUtilsProducer==null) synchronized (com_telsaria_china_utils_LocationUtils_MetaProducer.class) {
                if (locationUtilsProducer==null) {
                    locationUtilsProducer = new LocationUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return locationUtilsProducer;
        }

        /**
         * Requests name the JsonManager interface, but the producer is built from
         * GsonJsonManager's metacode. getMetaProducer has no branch for GsonJsonManager itself, so
         * asking for that class returns null.
         */
        public com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            if (jsonManagerProducer==null) synchronized (com_telsaria_china_json_JsonManager_MetaProducer.class) {
                if (jsonManagerProducer==null) {
                    jsonManagerProducer = new GsonJsonManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return jsonManagerProducer;
        }

        /**
         * SharedPreferencesInitializer's producer comes from its own metacode in the prefs
         * package.
         */
        public com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
            if (sharedPreferencesInitializerProducer==null) synchronized (com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer.class) {
                if (sharedPreferencesInitializerProducer==null) {
                    sharedPreferencesInitializerProducer = new SharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                }
            }
            return sharedPreferencesInitializerProducer;
        }

        /**
         * GetMapRouteAction's producer is the only one whose getInstance takes arguments, a start
         * and a destination LatLng. Each instance is therefore made for a specific pair of points
         * rather than with no inputs.
         */
        public com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer() {
            if (getMapRouteActionProducer==null) synchronized (com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer.class) {
                if (getMapRouteActionProducer==null) {
                    getMapRouteActionProducer = new GetMapRouteAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return getMapRouteActionProducer;
        }

        /**
         * ScreenManager's producer is built from its own metacode in ui.base.
         */
        public com_telsaria_china_ui_base_ScreenManager_MetaProducer com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer() {
            if (screenManagerProducer==null) synchronized (com_telsaria_china_ui_base_ScreenManager_MetaProducer.class) {
                if (screenManagerProducer==null) {
                    screenManagerProducer = new ScreenManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return screenManagerProducer;
        }

        /**
         * TtsManager's producer comes from the ui package's own metacode for that type.
         */
        public com_telsaria_china_ui_TtsManager_MetaProducer com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer() {
            if (ttsManagerProducer==null) synchronized (com_telsaria_china_ui_TtsManager_MetaProducer.class) {
                if (ttsManagerProducer==null) {
                    ttsManagerProducer = new TtsManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return ttsManagerProducer;
        }

        /**
         * Logger is supplied by a ChinaAppProviders_ provider rather than metacode of Logger
         * itself.
         */
        public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
            if (loggerProducer==null) synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
                if (loggerProducer==null) {
                    loggerProducer = new ChinaAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return loggerProducer;
        }

        /**
         * Accessor for the platform TelephonyManager. It uses its own lock class, so it never
         * contends with the app TelephonyManager accessor above.
         */
        public android_telephony_TelephonyManager_MetaProducer android_telephony_TelephonyManager_ChinaAppScope_MetaProducer() {
            if (systemTelephonyManagerProducer==null) synchronized (android_telephony_TelephonyManager_MetaProducer.class) {
                if (systemTelephonyManagerProducer==null) {
                    systemTelephonyManagerProducer = new SystemProviders_TelephonyManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return systemTelephonyManagerProducer;
        }

        /**
         * Converter is a retrofit type whose producer is supplied by a ChinaAppProviders_
         * provider.
         */
        public retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_ChinaAppScope_MetaProducer() {
            if (converterProducer==null) synchronized (retrofit_converter_Converter_MetaProducer.class) {
                if (converterProducer==null) {
                    converterProducer = new ChinaAppProviders_ConverterProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return converterProducer;
        }

        /**
         * Resources is reached through a SystemProviders_ provider, like the other Android
         * framework objects served here.
         */
        public android_content_res_Resources_MetaProducer android_content_res_Resources_ChinaAppScope_MetaProducer() {
            if (resourcesProducer==null) synchronized (android_content_res_Resources_MetaProducer.class) {
                if (resourcesProducer==null) {
                    resourcesProducer = new SystemProviders_ResourcesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return resourcesProducer;
        }

        /**
         * ConnectivityManager's producer is another SystemProviders_ provider, built on first
         * request.
         */
        public android_net_ConnectivityManager_MetaProducer android_net_ConnectivityManager_ChinaAppScope_MetaProducer() {
            if (connectivityManagerProducer==null) synchronized (android_net_ConnectivityManager_MetaProducer.class) {
                if (connectivityManagerProducer==null) {
                    connectivityManagerProducer = new SystemProviders_ConnectivityManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return connectivityManagerProducer;
        }

        /**
         * ActivityManager is served by a SystemProviders_ provider with its own slot and lock.
         */
        public android_app_ActivityManager_MetaProducer android_app_ActivityManager_ChinaAppScope_MetaProducer() {
            if (activityManagerProducer==null) synchronized (android_app_ActivityManager_MetaProducer.class) {
                if (activityManagerProducer==null) {
                    activityManagerProducer = new SystemProviders_ActivityManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return activityManagerProducer;
        }

        /**
         * UiUtils' producer is built from the utils package's own metacode for that type.
         */
        public com_telsaria_china_utils_UiUtils_MetaProducer com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer() {
            if (uiUtilsProducer==null) synchronized (com_telsaria_china_utils_UiUtils_MetaProducer.class) {
                if (uiUtilsProducer==null) {
                    uiUtilsProducer = new UiUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return uiUtilsProducer;
        }

        /**
         * Plain SharedPreferences come from a SystemProviders_ provider. They are independent of
         * the encrypted-preferences and initializer producers.
         */
        public android_content_SharedPreferences_MetaProducer android_content_SharedPreferences_ChinaAppScope_MetaProducer() {
            if (sharedPreferencesProducer==null) synchronized (android_content_SharedPreferences_MetaProducer.class) {
                if (sharedPreferencesProducer==null) {
                    sharedPreferencesProducer = new SystemProviders_SharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return sharedPreferencesProducer;
        }

        /**
         * LocationManager is the platform location service, supplied through SystemProviders_. It
         * is distinct from CurrentPositionProvider and LocationUtils, which use app metacode.
         */
        public android_location_LocationManager_MetaProducer android_location_LocationManager_ChinaAppScope_MetaProducer() {
            if (locationManagerProducer==null) synchronized (android_location_LocationManager_MetaProducer.class) {
                if (locationManagerProducer==null) {
                    locationManagerProducer = new SystemProviders_LocationManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return locationManagerProducer;
        }

        /**
         * The last retrofit type, RequestInterceptor, takes its producer from a ChinaAppProviders_
         * provider.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            if (requestInterceptorProducer==null) synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                if (requestInterceptorProducer==null) {
                    requestInterceptorProducer = new ChinaAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return requestInterceptorProducer;
        }

        /**
         * Maps a requested class to its producer by exact identity and returns on the first match.
         * Each served class appears in only one test, so order affects only how many comparisons
         * run. Any class without a test, including a subtype or supertype of a listed one such as
         * Object.class, falls through to null. A hit also builds and caches that type's producer
         * if this is its first request.
         */
        @Override
        @SuppressWarnings({"unchecked","rawtypes","SimplifiableIfStatement"})
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> clazz) {
            // The cast is unchecked. It relies on each test pairing clazz with the accessor for
            // that very type, so the producer really yields instances of E.
            if (clazz==GcmMessageType.class) return (MetaProducer<? extends E>) com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer();
            if (clazz==DbManager.class) return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer();
            if (clazz==RestManager.class) return (MetaProducer<? extends E>) com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer();
            if (clazz==Context.class) return (MetaProducer<? extends E>) android_content_Context_ChinaAppScope_MetaProducer();
            if (clazz==FcmMessageService.class) return (MetaProducer<? extends E>) com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer();
            if (clazz==EncryptedSharedPreferencesProvider.class) return (MetaProducer<? extends E>) com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer();
            if (clazz==TimeProvider.class) return (MetaProducer<? extends E>) com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer();
            if (clazz==AudioManager.class) return (MetaProducer<? extends E>) android_media_AudioManager_ChinaAppScope_MetaProducer();
            if (clazz==WindowManager.class) return (MetaProducer<? extends E>) android_view_WindowManager_ChinaAppScope_MetaProducer();
            if (clazz==Vibrator.class) return (MetaProducer<? extends E>) android_os_Vibrator_ChinaAppScope_MetaProducer();
            if (clazz==ActionExecutor.class) return (MetaProducer<? extends E>) com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer();
            if (clazz==Client.class) return (MetaProducer<? extends E>) retrofit_client_Client_ChinaAppScope_MetaProducer();
            if (clazz==CurrentPositionProvider.class) return (MetaProducer<? extends E>) com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer();
            if (clazz==Application.class) return (MetaProducer<? extends E>) android_app_Application_ChinaAppScope_MetaProducer();
            if (clazz==AlertManager.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer();
            if (clazz==NotificationManager.class) return (MetaProducer<? extends E>) android_app_NotificationManager_ChinaAppScope_MetaProducer();
            if (clazz==ChinaOkHttpClientInterceptor.class) return (MetaProducer<? extends E>) com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer();
            if (clazz==RouteUtils.class) return (MetaProducer<? extends E>) com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer();
            if (clazz==TelephonyManager.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer();
            if (clazz==EventBus.class) return (MetaProducer<? extends E>) com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer();
            if (clazz==ErrorHandler.class) return (MetaProducer<? extends E>) retrofit_ErrorHandler_ChinaAppScope_MetaProducer();
            if (clazz==LocationUtils.class) return (MetaProducer<? extends E>) com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer();
            // A JsonManager request gets the Gson-based producer cached in jsonManagerProducer,
            // typed as the JsonManager producer interface.
            if (clazz==JsonManager.class) return (MetaProducer<? extends E>) com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer();
            if (clazz==SharedPreferencesInitializer.class) return (MetaProducer<? extends E>) com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer();
            // The producer handed back here only offers a getInstance that takes start and
            // destination LatLng values. Code reaching it through this generic lookup has to cast
            // to the nested interface and supply both points.
            if (clazz==GetMapRouteAction.class) return (MetaProducer<? extends E>) com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer();
            if (clazz==ScreenManager.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer();
            if (clazz==TtsManager.class) return (MetaProducer<? extends E>) com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer();
            if (clazz==Logger.class) return (MetaProducer<? extends E>) com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer();
            // Two different TelephonyManager types are served by this scope. The fully qualified
            // android.telephony name tells the platform service apart from the imported
            // com.telsaria.china.ui.presenters.TelephonyManager on line 490. Shortening this name
            // would make it resolve to the imported type.
            if (clazz==android.telephony.TelephonyManager.class) return (MetaProducer<? extends E>) android_telephony_TelephonyManager_ChinaAppScope_MetaProducer();
            if (clazz==Converter.class) return (MetaProducer<? extends E>) retrofit_converter_Converter_ChinaAppScope_MetaProducer();
            if (clazz==Resources.class) return (MetaProducer<? extends E>) android_content_res_Resources_ChinaAppScope_MetaProducer();
            if (clazz==ConnectivityManager.class) return (MetaProducer<? extends E>) android_net_ConnectivityManager_ChinaAppScope_MetaProducer();
            if (clazz==ActivityManager.class) return (MetaProducer<? extends E>) android_app_ActivityManager_ChinaAppScope_MetaProducer();
            if (clazz==UiUtils.class) return (MetaProducer<? extends E>) com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer();
            if (clazz==SharedPreferences.class) return (MetaProducer<? extends E>) android_content_SharedPreferences_ChinaAppScope_MetaProducer();
            if (clazz==LocationManager.class) return (MetaProducer<? extends E>) android_location_LocationManager_ChinaAppScope_MetaProducer();
            if (clazz==RequestInterceptor.class) return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ChinaAppScope_MetaProducer();
            // Reached for any class not tested above. The result is null rather than an exception,
            // so a caller has to check it before using the producer.
            return null;
        }
    }

    /**
     * GcmMessageType's producer interface is the only one here that adds no getInstance, so it
     * offers just what MetaProducer declares.
     */
    public interface com_telsaria_china_gcm_GcmMessageType_MetaProducer extends MetaProducer<GcmMessageType> {}

    /**
     * Producer contract for DbManager: a no-argument getInstance returning the managed type. Every
     * interface below shares this shape, except the GetMapRouteAction one.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer extends MetaProducer<DbManager> {
        DbManager getInstance();
    }

    public interface com_telsaria_china_rest_RestManager_MetaProducer extends MetaProducer<RestManager> {
        RestManager getInstance();
    }

    /**
     * getInstance here returns a Context. The Application interface further down is a separate
     * contract, even though an Application is also a Context.
     */
    public interface android_content_Context_MetaProducer extends MetaProducer<Context> {
        Context getInstance();
    }

    public interface com_telsaria_china_gcm_FcmMessageService_MetaProducer extends MetaProducer<FcmMessageService> {
        FcmMessageService getInstance();
    }

    public interface com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer extends MetaProducer<EncryptedSharedPreferencesProvider> {
        EncryptedSharedPreferencesProvider getInstance();
    }

    public interface com_telsaria_china_app_TimeProvider_MetaProducer extends MetaProducer<TimeProvider> {
        TimeProvider getInstance();
    }

    public interface android_media_AudioManager_MetaProducer extends MetaProducer<AudioManager> {
        AudioManager getInstance();
    }

    public interface android_view_WindowManager_MetaProducer extends MetaProducer<WindowManager> {
        WindowManager getInstance();
    }

    public interface android_os_Vibrator_MetaProducer extends MetaProducer<Vibrator> {
        Vibrator getInstance();
    }

    public interface com_telsaria_china_actions_ActionExecutor_MetaProducer extends MetaProducer<ActionExecutor> {
        ActionExecutor getInstance();
    }

    public interface retrofit_client_Client_MetaProducer extends MetaProducer<Client> {
        Client getInstance();
    }

    public interface com_telsaria_china_gps_CurrentPositionProvider_MetaProducer extends MetaProducer<CurrentPositionProvider> {
        CurrentPositionProvider getInstance();
    }

    public interface android_app_Application_MetaProducer extends MetaProducer<Application> {
        Application getInstance();
    }

    public interface com_telsaria_china_ui_AlertManager_MetaProducer extends MetaProducer<AlertManager> {
        AlertManager getInstance();
    }

    public interface android_app_NotificationManager_MetaProducer extends MetaProducer<NotificationManager> {
        NotificationManager getInstance();
    }

    public interface com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer extends MetaProducer<ChinaOkHttpClientInterceptor> {
        ChinaOkHttpClientInterceptor getInstance();
    }

    public interface com_telsaria_china_utils_RouteUtils_MetaProducer extends MetaProducer<RouteUtils> {
        RouteUtils getInstance();
    }

    /**
     * Producer contract for the app's ui.presenters TelephonyManager. The short name resolves to
     * that imported type, not the platform service.
     */
    public interface com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer extends MetaProducer<TelephonyManager> {
        TelephonyManager getInstance();
    }

    public interface com_telsaria_china_events_EventBus_MetaProducer extends MetaProducer<EventBus> {
        EventBus getInstance();
    }

    public interface retrofit_ErrorHandler_MetaProducer extends MetaProducer<ErrorHandler> {
        ErrorHandler getInstance();
    }

    public interface com_telsaria_china_utils_LocationUtils_MetaProducer extends MetaProducer<LocationUtils> {
        LocationUtils getInstance();
    }

    /**
     * Callers see only the JsonManager type from getInstance, even though the producer behind it
     * comes from the Gson-based metacode.
     */
    public interface com_telsaria_china_json_JsonManager_MetaProducer extends MetaProducer<JsonManager> {
        JsonManager getInstance();
    }

    public interface com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer extends MetaProducer<SharedPreferencesInitializer> {
        SharedPreferencesInitializer getInstance();
    }

    /**
     * getInstance requires the start and destination points. The nested accessor and
     * getMetaProducer return this interface, which gives no way to obtain a GetMapRouteAction
     * without both LatLng values.
     */
    public interface com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer extends MetaProducer<GetMapRouteAction> {
        GetMapRouteAction getInstance(LatLng startLocation, LatLng destinationLocation);
    }

    public interface com_telsaria_china_ui_base_ScreenManager_MetaProducer extends MetaProducer<ScreenManager> {
        ScreenManager getInstance();
    }

    public interface com_telsaria_china_ui_TtsManager_MetaProducer extends MetaProducer<TtsManager> {
        TtsManager getInstance();
    }

    public interface com_telsaria_china_log_Logger_MetaProducer extends MetaProducer<Logger> {
        Logger getInstance();
    }

    /**
     * The platform TelephonyManager is written fully qualified because the short name
     * TelephonyManager is bound by import to the ui.presenters type.
     */
    public interface android_telephony_TelephonyManager_MetaProducer extends MetaProducer<android.telephony.TelephonyManager> {
        android.telephony.TelephonyManager getInstance();
    }

    public interface retrofit_converter_Converter_MetaProducer extends MetaProducer<Converter> {
        Converter getInstance();
    }

    public interface android_content_res_Resources_MetaProducer extends MetaProducer<Resources> {
        Resources getInstance();
    }

    public interface android_net_ConnectivityManager_MetaProducer extends MetaProducer<ConnectivityManager> {
        ConnectivityManager getInstance();
    }

    public interface android_app_ActivityManager_MetaProducer extends MetaProducer<ActivityManager> {
        ActivityManager getInstance();
    }

    public interface com_telsaria_china_utils_UiUtils_MetaProducer extends MetaProducer<UiUtils> {
        UiUtils getInstance();
    }

    public interface android_content_SharedPreferences_MetaProducer extends MetaProducer<SharedPreferences> {
        SharedPreferences getInstance();
    }

    public interface android_location_LocationManager_MetaProducer extends MetaProducer<LocationManager> {
        LocationManager getInstance();
    }

    /**
     * Contract for retrofit's RequestInterceptor, kept apart from the app's
     * ChinaOkHttpClientInterceptor producer interface above.
     */
    public interface retrofit_RequestInterceptor_MetaProducer extends MetaProducer<RequestInterceptor> {
        RequestInterceptor getInstance();
    }

}
