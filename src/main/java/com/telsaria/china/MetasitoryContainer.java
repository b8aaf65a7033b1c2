/*
 * Builds a registry that links each listed class of the app to a factory for its matching
 * _Metacode class and to an array of library classes recorded for it. Its one method, get(),
 * creates a new IdentityHashMap on each call, puts 99 entries into it under 99 different class
 * keys, and returns it. No state survives between calls, so a caller that looks classes up often
 * should keep the returned map rather than call get() again. Each entry's Provider builds a new
 * metacode object every time its own get() runs, so this class never holds metacode instances
 * itself.
 */
package com.telsaria.china;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.ActionExecutor_Metacode;
import com.telsaria.china.actions.Action_Metacode;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.map.GetMapRouteAction_Metacode;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.actions.rest.RestAction_Metacode;
import com.telsaria.china.actions.sys.ClearDataAction;
import com.telsaria.china.actions.sys.ClearDataAction_Metacode;
import com.telsaria.china.actions.sys.DownloadFileAction;
import com.telsaria.china.actions.sys.DownloadFileAction_Metacode;
import com.telsaria.china.actions.sys.DropDatabaseAction;
import com.telsaria.china.actions.sys.DropDatabaseAction_Metacode;
import com.telsaria.china.actions.sys.ExecuteProcessAction;
import com.telsaria.china.actions.sys.ExecuteProcessAction_Metacode;
import com.telsaria.china.actions.sys.GatherDeviceInfoAction;
import com.telsaria.china.actions.sys.GatherDeviceInfoAction_Metacode;
import com.telsaria.china.actions.sys.GatherTrafficStatsAction;
import com.telsaria.china.actions.sys.GatherTrafficStatsAction_Metacode;
import com.telsaria.china.actions.sys.ReadLog4jLogsAction;
import com.telsaria.china.actions.sys.ReadLog4jLogsAction_Metacode;
import com.telsaria.china.actions.sys.ReadMonitorTrafficStatsAction;
import com.telsaria.china.actions.sys.ReadMonitorTrafficStatsAction_Metacode;
import com.telsaria.china.app.BatteryLevelBroadcastReceiver;
import com.telsaria.china.app.BatteryLevelBroadcastReceiver_Metacode;
import com.telsaria.china.app.ChinaApplication;
import com.telsaria.china.app.ChinaApplication_Metacode;
import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.app.ChinaExceptionHandler_Metacode;
import com.telsaria.china.app.ShutdownBroadcastReceiver;
import com.telsaria.china.app.ShutdownBroadcastReceiver_Metacode;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.app.TimeProvider_Metacode;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.FcmMessageService_Metacode;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.gcm.GcmMessageType_Metacode;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.CurrentPositionProvider_Metacode;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.gps.PositionService_Metacode;
import com.telsaria.china.json.GsonJsonManager;
import com.telsaria.china.json.GsonJsonManager_Metacode;
import com.telsaria.china.log.Log4jLogger;
import com.telsaria.china.log.Log4jLogger_Metacode;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScopeProviders;
import com.telsaria.china.meta.ActivityScopeProviders_LayoutInflaterProvider_Metacode;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ActivityScope_Provider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders;
import com.telsaria.china.meta.ChinaAppProviders_ClientProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_ConverterProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_DbManagerScheme_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_ErrorHandlerProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_EventBusProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_LoggerProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_RequestInterceptorProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_RestManagerScheme_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope_ProviderImpl_Metacode;
import com.telsaria.china.meta.ChinaModule;
import com.telsaria.china.meta.ChinaModule_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.meta.MetaHelper_Metacode;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.meta.ScreenScope_Metacode;
import com.telsaria.china.meta.ScreenScope_Provider_Metacode;
import com.telsaria.china.meta.SystemProviders;
import com.telsaria.china.meta.SystemProviders_ActivityManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ApplicationProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_AudioManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ConnectivityManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ContextProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_LocationManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_NotificationManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ResourcesProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_SharedPreferencesProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_TelephonyManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_VibratorProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_WindowManagerProvider_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.DbManager_Metacode;
import com.telsaria.china.orm.RawResDbManagerProvider;
import com.telsaria.china.orm.RawResDbManagerProvider_Metacode;
import com.telsaria.china.orm.VersionedEntityProvider;
import com.telsaria.china.orm.VersionedEntityProvider_Metacode;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.JsonManagerConverter_Metacode;
import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.telsaria.china.rest.OkHttpRestClientProvider_Metacode;
import com.telsaria.china.rest.RestErrorHandler;
import com.telsaria.china.rest.RestErrorHandler_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestManager_Metacode;
import com.telsaria.china.services.BaseIntentService;
import com.telsaria.china.services.BaseIntentService_Metacode;
import com.telsaria.china.services.BaseService;
import com.telsaria.china.services.BaseService_Metacode;
import com.telsaria.china.services.ScheduleService;
import com.telsaria.china.services.ScheduleService_Metacode;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.services.VoiceControlService_Metacode;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.AlertManager_Metacode;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.BaseUiDelegator_Metacode;
import com.telsaria.china.ui.PressAndHoldToRunListener;
import com.telsaria.china.ui.PressAndHoldToRunListener_Metacode;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.ui.TtsManager_Metacode;
import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity_Metacode;
import com.telsaria.china.ui.activities.PlayServicesWarningActivity;
import com.telsaria.china.ui.activities.PlayServicesWarningActivity_Metacode;
import com.telsaria.china.ui.activities.RepairActivity;
import com.telsaria.china.ui.activities.RepairActivity_Metacode;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.china.ui.base.ChinaActivity_Metacode;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Presenter_Metacode;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.ui.base.ScreenActivity_Metacode;
import com.telsaria.china.ui.base.ScreenManager;
import com.telsaria.china.ui.base.ScreenManager_Metacode;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.ui.base.ScreenPresenter_Metacode;
import com.telsaria.china.ui.base.Screen_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.BaseDialogFragment_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragment;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragment_Metacode;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.DialogManager_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragment_Metacode;
import com.telsaria.china.ui.fragments.FatalErrorHandlerFragment;
import com.telsaria.china.ui.fragments.FatalErrorHandlerFragment_Metacode;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.china.ui.fragments.list.CollectionFragment_Metacode;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment_Metacode;
import com.telsaria.china.ui.presenters.TelephonyManager;
import com.telsaria.china.ui.presenters.TelephonyManager_Metacode;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.china.utils.LocationUtils_Metacode;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.RouteUtils_Metacode;
import com.telsaria.china.utils.SystemUtils;
import com.telsaria.china.utils.SystemUtils_Metacode;
import com.telsaria.china.utils.Toast;
import com.telsaria.china.utils.Toast_Metacode;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.china.utils.UiUtils_Metacode;
import com.telsaria.china.ws.ConnectionChangedBroadcastReceiver;
import com.telsaria.china.ws.ConnectionChangedBroadcastReceiver_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.androjeta.ui.OnClick;
import org.brooth.jeta.Provider;
import org.brooth.jeta.collector.TypeCollector;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.log.Log;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.observer.Observe;
import org.brooth.jeta.observer.Subject;
import org.brooth.jeta.util.Implementation;

/**
 * {@link org.brooth.jeta.metasitory.MapMetasitoryContainer MapMetasitoryContainer} implementation
 */
public class MetasitoryContainer implements MapMetasitoryContainer {
    /**
     * Returns Map&lt;Class&lt;?&gt;, MapMetasitoryContainer.Context&gt;
     * @return Map&lt;Class&lt;?&gt;, MapMetasitoryContainer.Context&gt;
     * @see org.brooth.jeta.metasitory.MapMetasitoryContainer
     */
    @Override
    public Map<Class<?>, Context> get() {
        // IdentityHashMap compares keys with == instead of equals. For Class keys this gives the
        // same answer a HashMap would, because Class does not override equals. Its iteration order
        // is unrelated to the order of the put calls below, so nothing may depend on how the
        // entries are listed. Lookups match only the exact class. Asking for a subclass of a key,
        // or for null, returns null, because no such key is put.
        Map<Class<?>, Context> map = new IdentityHashMap<>();
        // Every entry below has the same shape. It is keyed by a class, passes that same class
        // again as the Context's first argument, and adds an anonymous Provider for the class
        // named by the key plus "_Metacode", then a Class array. The key and the first Context
        // argument must name the same class, or a lookup by one class would hand back a Context
        // describing another. A new class needs one put with a distinct key, since a second put
        // under an existing key silently replaces the earlier entry.
        map.put(BaseDialogFragment.class, new Context(BaseDialogFragment.class, new Provider<BaseDialogFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseDialogFragment_Metacode get() {
                // A new object is built on every call, with no caching. Two calls on this Provider
                // therefore return two distinct BaseDialogFragment_Metacode instances, and
                // anything stored on one is not visible through the other. Every Provider in this
                // method works the same way, so each consumer gets its own metacode object.
                return new BaseDialogFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Screen records Subject alone. ScreenPresenter, next, records Observe alone. Only the
        // ActivityScope and ScreenScope entries further down record Subject and Observe together,
        // alongside Scope.
        map.put(Screen.class, new Context(Screen.class, new Provider<Screen_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Screen_Metacode get() {
                return new Screen_Metacode();
            }
        }, new Class[] {Subject.class}));
        // Observe appears only in this entry, the two scope entries and DialogManager. Scanning
        // these arrays is how to tell which keys carry it, since nothing else in the method
        // records it.
        map.put(ScreenPresenter.class, new Context(ScreenPresenter.class, new Provider<ScreenPresenter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScreenPresenter_Metacode get() {
                return new ScreenPresenter_Metacode();
            }
        }, new Class[] {Observe.class}));
        // Starts a run of seven consecutive entries, RestErrorHandler through
        // ConnectionChangedBroadcastReceiver, whose arrays hold Log alone. RestErrorHandler is a
        // different key from ChinaAppProviders.ErrorHandlerProvider further down. Each has its own
        // metacode class, and a lookup by one never returns the other's Context.
        map.put(RestErrorHandler.class, new Context(RestErrorHandler.class, new Provider<RestErrorHandler_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RestErrorHandler_Metacode get() {
                return new RestErrorHandler_Metacode();
            }
        }, new Class[] {Log.class}));
        // ReadMonitorTrafficStatsAction, ExecuteProcessAction and DownloadFileAction record only
        // Log. ReadLog4jLogsAction, ClearDataAction and DropDatabaseAction record Log and Inject.
        // GatherTrafficStatsAction and GatherDeviceInfoAction record Inject alone. Actions from
        // the same package therefore differ entry by entry, and a new action's array has to be
        // chosen for that class alone.
        map.put(ReadMonitorTrafficStatsAction.class, new Context(ReadMonitorTrafficStatsAction.class, new Provider<ReadMonitorTrafficStatsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReadMonitorTrafficStatsAction_Metacode get() {
                return new ReadMonitorTrafficStatsAction_Metacode();
            }
        }, new Class[] {Log.class}));
        map.put(ExecuteProcessAction.class, new Context(ExecuteProcessAction.class, new Provider<ExecuteProcessAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ExecuteProcessAction_Metacode get() {
                return new ExecuteProcessAction_Metacode();
            }
        }, new Class[] {Log.class}));
        map.put(DownloadFileAction.class, new Context(DownloadFileAction.class, new Provider<DownloadFileAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DownloadFileAction_Metacode get() {
                return new DownloadFileAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // ScheduleService records only Log, while BaseService, BaseIntentService,
        // VoiceControlService and PositionService each record Log and Inject. A service class that
        // is absent from this map gets null on lookup rather than inheriting a base service's
        // entry.
        map.put(ScheduleService.class, new Context(ScheduleService.class, new Provider<ScheduleService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScheduleService_Metacode get() {
                return new ScheduleService_Metacode();
            }
        }, new Class[] {Log.class}));
        // Presenter records Log, while ScreenPresenter records Observe. Because keys match
        // exactly, a lookup with ScreenPresenter.class returns only its own entry and never falls
        // back to Presenter's, whatever the class relation between them.
        map.put(Presenter.class, new Context(Presenter.class, new Provider<Presenter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Presenter_Metacode get() {
                return new Presenter_Metacode();
            }
        }, new Class[] {Log.class}));
        // ConnectionChangedBroadcastReceiver records Log alone. ShutdownBroadcastReceiver and
        // BatteryLevelBroadcastReceiver, further down, record Log and Inject.
        map.put(ConnectionChangedBroadcastReceiver.class, new Context(ConnectionChangedBroadcastReceiver.class, new Provider<ConnectionChangedBroadcastReceiver_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ConnectionChangedBroadcastReceiver_Metacode get() {
                return new ConnectionChangedBroadcastReceiver_Metacode();
            }
        }, new Class[] {Log.class}));
        // The key is the nested class ActivityScope.Provider, not ActivityScope, which has a
        // separate entry further down. For a nested class, the metacode name joins the outer and
        // inner names with an underscore, so ActivityScope.Provider becomes
        // ActivityScope_Provider_Metacode. The next two entries follow the same rule, giving
        // ScreenScope_Provider_Metacode and ChinaAppScope_ProviderImpl_Metacode. All three record
        // Implementation only, and no other entry records it.
        map.put(ActivityScope.Provider.class, new Context(ActivityScope.Provider.class, new Provider<ActivityScope_Provider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActivityScope_Provider_Metacode get() {
                return new ActivityScope_Provider_Metacode();
            }
        }, new Class[] {Implementation.class}));
        map.put(ScreenScope.Provider.class, new Context(ScreenScope.Provider.class, new Provider<ScreenScope_Provider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScreenScope_Provider_Metacode get() {
                return new ScreenScope_Provider_Metacode();
            }
        }, new Class[] {Implementation.class}));
        // Here the nested class is ProviderImpl rather than Provider, so the key and the metacode
        // name carry ProviderImpl. Only that exact nested class matches this entry.
        map.put(ChinaAppScope.ProviderImpl.class, new Context(ChinaAppScope.ProviderImpl.class, new Provider<ChinaAppScope_ProviderImpl_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppScope_ProviderImpl_Metacode get() {
                return new ChinaAppScope_ProviderImpl_Metacode();
            }
        }, new Class[] {Implementation.class}));
        // Module is written with its full package because it is not among the imports. ChinaModule
        // is the only key whose array lists it.
        map.put(ChinaModule.class, new Context(ChinaModule.class, new Provider<ChinaModule_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaModule_Metacode get() {
                return new ChinaModule_Metacode();
            }
        }, new Class[] {org.brooth.jeta.inject.Module.class}));
        // PlayServicesWarningActivity and RepairActivity each record four classes, the largest
        // arrays in this method, a size shared with CollectionFragment, DialogManager and
        // FcmMessageService. The two activities share Log, Inject and FindView and differ only in
        // OnClick here versus Retain there.
        map.put(PlayServicesWarningActivity.class, new Context(PlayServicesWarningActivity.class, new Provider<PlayServicesWarningActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PlayServicesWarningActivity_Metacode get() {
                return new PlayServicesWarningActivity_Metacode();
            }
        }, new Class[] {OnClick.class, Log.class, Inject.class, FindView.class}));
        map.put(RepairActivity.class, new Context(RepairActivity.class, new Provider<RepairActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RepairActivity_Metacode get() {
                return new RepairActivity_Metacode();
            }
        }, new Class[] {Log.class, Retain.class, Inject.class, FindView.class}));
        // CollectionFragment records exactly the same four classes as RepairActivity: Log, Retain,
        // Inject and FindView.
        map.put(CollectionFragment.class, new Context(CollectionFragment.class, new Provider<CollectionFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CollectionFragment_Metacode get() {
                return new CollectionFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class, Inject.class, FindView.class}));
        // ScreenActivity records Log, Retain and Inject but not FindView, unlike RepairActivity
        // and CollectionFragment above.
        map.put(ScreenActivity.class, new Context(ScreenActivity.class, new Provider<ScreenActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScreenActivity_Metacode get() {
                return new ScreenActivity_Metacode();
            }
        }, new Class[] {Log.class, Retain.class, Inject.class}));
        // ActivityScope and ScreenScope record identical arrays of Scope, Observe and Subject.
        // ChinaAppScope, further down, records Scope alone. The entries share no array object, so
        // changing one scope's recorded classes means editing that scope's own entry.
        map.put(ActivityScope.class, new Context(ActivityScope.class, new Provider<ActivityScope_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActivityScope_Metacode get() {
                return new ActivityScope_Metacode();
            }
        }, new Class[] {Scope.class, Observe.class, Subject.class}));
        map.put(ScreenScope.class, new Context(ScreenScope.class, new Provider<ScreenScope_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScreenScope_Metacode get() {
                return new ScreenScope_Metacode();
            }
        }, new Class[] {Scope.class, Observe.class, Subject.class}));
        // ChinaFragmentActivity, ChinaActionBarActivity and the ui.base ChinaActivity each record
        // Inject and Subject. The ui.activities ChinaActivity, further down, records Inject alone.
        map.put(ChinaFragmentActivity.class, new Context(ChinaFragmentActivity.class, new Provider<ChinaFragmentActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaFragmentActivity_Metacode get() {
                return new ChinaFragmentActivity_Metacode();
            }
        }, new Class[] {Inject.class, Subject.class}));
        map.put(ChinaActionBarActivity.class, new Context(ChinaActionBarActivity.class, new Provider<ChinaActionBarActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaActionBarActivity_Metacode get() {
                return new ChinaActionBarActivity_Metacode();
            }
        }, new Class[] {Inject.class, Subject.class}));
        // This ChinaActivity is the one imported from com.telsaria.china.ui.base. The class with
        // the same simple name in com.telsaria.china.ui.activities has its own entry further down.
        // That entry is spelled with full package names because a second import of the same simple
        // name would not compile. The two keys are distinct Class objects, so both entries survive
        // in the map.
        map.put(ChinaActivity.class, new Context(ChinaActivity.class, new Provider<ChinaActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaActivity_Metacode get() {
                return new ChinaActivity_Metacode();
            }
        }, new Class[] {Inject.class, Subject.class}));
        // DialogManager is the only entry that records Subscribe, Producer and Observe together,
        // and its array is one of the five four-class arrays.
        map.put(DialogManager.class, new Context(DialogManager.class, new Provider<DialogManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DialogManager_Metacode get() {
                return new DialogManager_Metacode();
            }
        }, new Class[] {Subscribe.class, Log.class, Producer.class, Observe.class}));
        // ChinaApplication and FatalErrorHandlerFragment record the same three classes: Subscribe,
        // Log and Inject. Subscribe appears only in these two entries and DialogManager's.
        map.put(ChinaApplication.class, new Context(ChinaApplication.class, new Provider<ChinaApplication_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaApplication_Metacode get() {
                return new ChinaApplication_Metacode();
            }
        }, new Class[] {Subscribe.class, Log.class, Inject.class}));
        map.put(FatalErrorHandlerFragment.class, new Context(FatalErrorHandlerFragment.class, new Provider<FatalErrorHandlerFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FatalErrorHandlerFragment_Metacode get() {
                return new FatalErrorHandlerFragment_Metacode();
            }
        }, new Class[] {Subscribe.class, Log.class, Inject.class}));
        // FcmMessageService is the only key whose array lists TypeCollector. It also records Log,
        // Producer and Inject.
        map.put(FcmMessageService.class, new Context(FcmMessageService.class, new Provider<FcmMessageService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FcmMessageService_Metacode get() {
                return new FcmMessageService_Metacode();
            }
        }, new Class[] {TypeCollector.class, Log.class, Producer.class, Inject.class}));
        // LocationUtils begins a group of seven keys whose arrays are Log, Producer and Inject.
        // The others are ChinaOkHttpClientInterceptor, TelephonyManager, AlertManager, TtsManager,
        // EncryptedSharedPreferencesProvider and SharedPreferencesInitializer. The group is not
        // listed contiguously.
        map.put(LocationUtils.class, new Context(LocationUtils.class, new Provider<LocationUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LocationUtils_Metacode get() {
                return new LocationUtils_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        map.put(ChinaOkHttpClientInterceptor.class, new Context(ChinaOkHttpClientInterceptor.class, new Provider<ChinaOkHttpClientInterceptor_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaOkHttpClientInterceptor_Metacode get() {
                return new ChinaOkHttpClientInterceptor_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        // Starts a run of thirteen consecutive entries, JsonManagerConverter through
        // ChinaMapFragment, whose arrays are Log and Inject. PressAndHoldToRunListener, DbManager
        // and VersionedEntityProvider record the same pair further down.
        map.put(JsonManagerConverter.class, new Context(JsonManagerConverter.class, new Provider<JsonManagerConverter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JsonManagerConverter_Metacode get() {
                return new JsonManagerConverter_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // RestManager is keyed separately from ChinaAppProviders.RestManagerScheme further down.
        // RestManager records Log and Inject, while the scheme records Producer only.
        map.put(RestManager.class, new Context(RestManager.class, new Provider<RestManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RestManager_Metacode get() {
                return new RestManager_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(ShutdownBroadcastReceiver.class, new Context(ShutdownBroadcastReceiver.class, new Provider<ShutdownBroadcastReceiver_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ShutdownBroadcastReceiver_Metacode get() {
                return new ShutdownBroadcastReceiver_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(BatteryLevelBroadcastReceiver.class, new Context(BatteryLevelBroadcastReceiver.class, new Provider<BatteryLevelBroadcastReceiver_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BatteryLevelBroadcastReceiver_Metacode get() {
                return new BatteryLevelBroadcastReceiver_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(ChinaExceptionHandler.class, new Context(ChinaExceptionHandler.class, new Provider<ChinaExceptionHandler_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaExceptionHandler_Metacode get() {
                return new ChinaExceptionHandler_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(ReadLog4jLogsAction.class, new Context(ReadLog4jLogsAction.class, new Provider<ReadLog4jLogsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReadLog4jLogsAction_Metacode get() {
                return new ReadLog4jLogsAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(ClearDataAction.class, new Context(ClearDataAction.class, new Provider<ClearDataAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClearDataAction_Metacode get() {
                return new ClearDataAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // DropDatabaseAction and DbManager are separate keys with separate metacode classes,
        // though both record Log and Inject.
        map.put(DropDatabaseAction.class, new Context(DropDatabaseAction.class, new Provider<DropDatabaseAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DropDatabaseAction_Metacode get() {
                return new DropDatabaseAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(BaseService.class, new Context(BaseService.class, new Provider<BaseService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseService_Metacode get() {
                return new BaseService_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(BaseIntentService.class, new Context(BaseIntentService.class, new Provider<BaseIntentService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseIntentService_Metacode get() {
                return new BaseIntentService_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(VoiceControlService.class, new Context(VoiceControlService.class, new Provider<VoiceControlService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public VoiceControlService_Metacode get() {
                return new VoiceControlService_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(PositionService.class, new Context(PositionService.class, new Provider<PositionService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PositionService_Metacode get() {
                return new PositionService_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(ChinaMapFragment.class, new Context(ChinaMapFragment.class, new Provider<ChinaMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaMapFragment_Metacode get() {
                return new ChinaMapFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // TelephonyManager here is com.telsaria.china.ui.presenters.TelephonyManager, per the
        // imports, not the platform class of the same simple name. A lookup with the platform
        // class returns null. SystemProviders.TelephonyManagerProvider has its own entry further
        // down.
        map.put(TelephonyManager.class, new Context(TelephonyManager.class, new Provider<TelephonyManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TelephonyManager_Metacode get() {
                return new TelephonyManager_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        map.put(PressAndHoldToRunListener.class, new Context(PressAndHoldToRunListener.class, new Provider<PressAndHoldToRunListener_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PressAndHoldToRunListener_Metacode get() {
                return new PressAndHoldToRunListener_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(AlertManager.class, new Context(AlertManager.class, new Provider<AlertManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AlertManager_Metacode get() {
                return new AlertManager_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        map.put(TtsManager.class, new Context(TtsManager.class, new Provider<TtsManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TtsManager_Metacode get() {
                return new TtsManager_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        // The database-related keys differ in what they record. DbManager and
        // VersionedEntityProvider record Log and Inject, RawResDbManagerProvider records Inject,
        // and ChinaAppProviders.DbManagerScheme records Producer only.
        map.put(DbManager.class, new Context(DbManager.class, new Provider<DbManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DbManager_Metacode get() {
                return new DbManager_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        map.put(VersionedEntityProvider.class, new Context(VersionedEntityProvider.class, new Provider<VersionedEntityProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public VersionedEntityProvider_Metacode get() {
                return new VersionedEntityProvider_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // EncryptedSharedPreferencesProvider records Log, Producer and Inject.
        // SystemProviders.SharedPreferencesProvider, keyed separately, records only Producer.
        map.put(EncryptedSharedPreferencesProvider.class, new Context(EncryptedSharedPreferencesProvider.class, new Provider<EncryptedSharedPreferencesProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public EncryptedSharedPreferencesProvider_Metacode get() {
                return new EncryptedSharedPreferencesProvider_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        map.put(SharedPreferencesInitializer.class, new Context(SharedPreferencesInitializer.class, new Provider<SharedPreferencesInitializer_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SharedPreferencesInitializer_Metacode get() {
                return new SharedPreferencesInitializer_Metacode();
            }
        }, new Class[] {Log.class, Producer.class, Inject.class}));
        // ChinaAppScope records Scope alone, unlike ActivityScope and ScreenScope, which add
        // Observe and Subject.
        map.put(ChinaAppScope.class, new Context(ChinaAppScope.class, new Provider<ChinaAppScope_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppScope_Metacode get() {
                return new ChinaAppScope_Metacode();
            }
        }, new Class[] {Scope.class}));
        // RouteUtils and UiUtils record Producer and Inject, SystemUtils records Inject alone, and
        // LocationUtils records Log, Producer and Inject.
        map.put(RouteUtils.class, new Context(RouteUtils.class, new Provider<RouteUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RouteUtils_Metacode get() {
                return new RouteUtils_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        map.put(UiUtils.class, new Context(UiUtils.class, new Provider<UiUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public UiUtils_Metacode get() {
                return new UiUtils_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        map.put(SystemUtils.class, new Context(SystemUtils.class, new Provider<SystemUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemUtils_Metacode get() {
                return new SystemUtils_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Toast is com.telsaria.china.utils.Toast, per the imports. Looking up the Android widget
        // class of the same simple name therefore finds no entry.
        map.put(Toast.class, new Context(Toast.class, new Provider<Toast_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Toast_Metacode get() {
                return new Toast_Metacode();
            }
        }, new Class[] {Inject.class}));
        // OkHttpRestClientProvider records Inject only. ChinaAppProviders.ClientProvider is a
        // separate key that records Producer only.
        map.put(OkHttpRestClientProvider.class, new Context(OkHttpRestClientProvider.class, new Provider<OkHttpRestClientProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public OkHttpRestClientProvider_Metacode get() {
                return new OkHttpRestClientProvider_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(TimeProvider.class, new Context(TimeProvider.class, new Provider<TimeProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TimeProvider_Metacode get() {
                return new TimeProvider_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Action and RestAction record Inject only, and ActionExecutor records Producer and
        // Inject. Each concrete action such as ClearDataAction has its own entry, because the map
        // matches exact classes only and does not walk up from a subclass to Action.
        map.put(Action.class, new Context(Action.class, new Provider<Action_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Action_Metacode get() {
                return new Action_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(RestAction.class, new Context(RestAction.class, new Provider<RestAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RestAction_Metacode get() {
                return new RestAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(ActionExecutor.class, new Context(ActionExecutor.class, new Provider<ActionExecutor_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActionExecutor_Metacode get() {
                return new ActionExecutor_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        map.put(GatherTrafficStatsAction.class, new Context(GatherTrafficStatsAction.class, new Provider<GatherTrafficStatsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GatherTrafficStatsAction_Metacode get() {
                return new GatherTrafficStatsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(GatherDeviceInfoAction.class, new Context(GatherDeviceInfoAction.class, new Provider<GatherDeviceInfoAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GatherDeviceInfoAction_Metacode get() {
                return new GatherDeviceInfoAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(MetaHelper.class, new Context(MetaHelper.class, new Provider<MetaHelper_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MetaHelper_Metacode get() {
                return new MetaHelper_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log4jLogger is keyed separately from ChinaAppProviders.LoggerProvider. The library's Log
        // class appears only inside arrays and is never used as a key.
        map.put(Log4jLogger.class, new Context(Log4jLogger.class, new Provider<Log4jLogger_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Log4jLogger_Metacode get() {
                return new Log4jLogger_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(ChinaPreferenceActivity.class, new Context(ChinaPreferenceActivity.class, new Provider<ChinaPreferenceActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaPreferenceActivity_Metacode get() {
                return new ChinaPreferenceActivity_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Full package names on the key, the Context class and the metacode type keep this
        // ui.activities ChinaActivity apart from the imported ui.base one. That one records Inject
        // and Subject; this one records Inject alone.
        map.put(com.telsaria.china.ui.activities.ChinaActivity.class, new Context(com.telsaria.china.ui.activities.ChinaActivity.class, new Provider<com.telsaria.china.ui.activities.ChinaActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public com.telsaria.china.ui.activities.ChinaActivity_Metacode get() {
                return new com.telsaria.china.ui.activities.ChinaActivity_Metacode();
            }
        }, new Class[] {Inject.class}));
        // ChinaFragment and ChinaDialogFragment record Inject only. Their delegators,
        // ChinaFragmentDelegator and ChinaDialogFragmentDelegator, record Producer only, as do
        // ChinaActivityDelegator and ScreenManager. BaseUiDelegator records Inject.
        map.put(ChinaFragment.class, new Context(ChinaFragment.class, new Provider<ChinaFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaFragment_Metacode get() {
                return new ChinaFragment_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(ChinaDialogFragment.class, new Context(ChinaDialogFragment.class, new Provider<ChinaDialogFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaDialogFragment_Metacode get() {
                return new ChinaDialogFragment_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(BaseUiDelegator.class, new Context(BaseUiDelegator.class, new Provider<BaseUiDelegator_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseUiDelegator_Metacode get() {
                return new BaseUiDelegator_Metacode();
            }
        }, new Class[] {Inject.class}));
        map.put(RawResDbManagerProvider.class, new Context(RawResDbManagerProvider.class, new Provider<RawResDbManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RawResDbManagerProvider_Metacode get() {
                return new RawResDbManagerProvider_Metacode();
            }
        }, new Class[] {Inject.class}));
        // From this entry to the last one, 29 entries in a row record Producer alone.
        map.put(GetMapRouteAction.class, new Context(GetMapRouteAction.class, new Provider<GetMapRouteAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetMapRouteAction_Metacode get() {
                return new GetMapRouteAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // GcmMessageType records Producer. FcmMessageService is a separate key with its own
        // four-class array.
        map.put(GcmMessageType.class, new Context(GcmMessageType.class, new Provider<GcmMessageType_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GcmMessageType_Metacode get() {
                return new GcmMessageType_Metacode();
            }
        }, new Class[] {Producer.class}));
        // The metacode name joins outer and inner class names, so
        // ActivityScopeProviders.LayoutInflaterProvider becomes
        // ActivityScopeProviders_LayoutInflaterProvider_Metacode. The outer ActivityScopeProviders
        // class is not a key.
        map.put(ActivityScopeProviders.LayoutInflaterProvider.class, new Context(ActivityScopeProviders.LayoutInflaterProvider.class, new Provider<ActivityScopeProviders_LayoutInflaterProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActivityScopeProviders_LayoutInflaterProvider_Metacode get() {
                return new ActivityScopeProviders_LayoutInflaterProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Eight nested ChinaAppProviders classes follow, EventBusProvider through
        // ErrorHandlerProvider, each under its own key and each recording Producer. The outer
        // ChinaAppProviders class is not itself a key, so a lookup by it returns null.
        map.put(ChinaAppProviders.EventBusProvider.class, new Context(ChinaAppProviders.EventBusProvider.class, new Provider<ChinaAppProviders_EventBusProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_EventBusProvider_Metacode get() {
                return new ChinaAppProviders_EventBusProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.DbManagerScheme.class, new Context(ChinaAppProviders.DbManagerScheme.class, new Provider<ChinaAppProviders_DbManagerScheme_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_DbManagerScheme_Metacode get() {
                return new ChinaAppProviders_DbManagerScheme_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.RestManagerScheme.class, new Context(ChinaAppProviders.RestManagerScheme.class, new Provider<ChinaAppProviders_RestManagerScheme_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_RestManagerScheme_Metacode get() {
                return new ChinaAppProviders_RestManagerScheme_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.LoggerProvider.class, new Context(ChinaAppProviders.LoggerProvider.class, new Provider<ChinaAppProviders_LoggerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_LoggerProvider_Metacode get() {
                return new ChinaAppProviders_LoggerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.ConverterProvider.class, new Context(ChinaAppProviders.ConverterProvider.class, new Provider<ChinaAppProviders_ConverterProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_ConverterProvider_Metacode get() {
                return new ChinaAppProviders_ConverterProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.RequestInterceptorProvider.class, new Context(ChinaAppProviders.RequestInterceptorProvider.class, new Provider<ChinaAppProviders_RequestInterceptorProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_RequestInterceptorProvider_Metacode get() {
                return new ChinaAppProviders_RequestInterceptorProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.ClientProvider.class, new Context(ChinaAppProviders.ClientProvider.class, new Provider<ChinaAppProviders_ClientProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_ClientProvider_Metacode get() {
                return new ChinaAppProviders_ClientProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaAppProviders.ErrorHandlerProvider.class, new Context(ChinaAppProviders.ErrorHandlerProvider.class, new Provider<ChinaAppProviders_ErrorHandlerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaAppProviders_ErrorHandlerProvider_Metacode get() {
                return new ChinaAppProviders_ErrorHandlerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Twelve nested SystemProviders classes follow, ApplicationProvider through
        // WindowManagerProvider, each under its own key and each recording Producer. As with
        // ChinaAppProviders, the outer SystemProviders class has no entry of its own.
        map.put(SystemProviders.ApplicationProvider.class, new Context(SystemProviders.ApplicationProvider.class, new Provider<SystemProviders_ApplicationProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_ApplicationProvider_Metacode get() {
                return new SystemProviders_ApplicationProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.ContextProvider.class, new Context(SystemProviders.ContextProvider.class, new Provider<SystemProviders_ContextProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_ContextProvider_Metacode get() {
                return new SystemProviders_ContextProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.SharedPreferencesProvider.class, new Context(SystemProviders.SharedPreferencesProvider.class, new Provider<SystemProviders_SharedPreferencesProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_SharedPreferencesProvider_Metacode get() {
                return new SystemProviders_SharedPreferencesProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.ResourcesProvider.class, new Context(SystemProviders.ResourcesProvider.class, new Provider<SystemProviders_ResourcesProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_ResourcesProvider_Metacode get() {
                return new SystemProviders_ResourcesProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.AudioManagerProvider.class, new Context(SystemProviders.AudioManagerProvider.class, new Provider<SystemProviders_AudioManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_AudioManagerProvider_Metacode get() {
                return new SystemProviders_AudioManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.LocationManagerProvider.class, new Context(SystemProviders.LocationManagerProvider.class, new Provider<SystemProviders_LocationManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_LocationManagerProvider_Metacode get() {
                return new SystemProviders_LocationManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.VibratorProvider.class, new Context(SystemProviders.VibratorProvider.class, new Provider<SystemProviders_VibratorProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_VibratorProvider_Metacode get() {
                return new SystemProviders_VibratorProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // TelephonyManagerProvider is a nested SystemProviders class and is keyed apart from the
        // ui.presenters TelephonyManager entry above, which records Log, Producer and Inject.
        map.put(SystemProviders.TelephonyManagerProvider.class, new Context(SystemProviders.TelephonyManagerProvider.class, new Provider<SystemProviders_TelephonyManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_TelephonyManagerProvider_Metacode get() {
                return new SystemProviders_TelephonyManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.ActivityManagerProvider.class, new Context(SystemProviders.ActivityManagerProvider.class, new Provider<SystemProviders_ActivityManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_ActivityManagerProvider_Metacode get() {
                return new SystemProviders_ActivityManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.ConnectivityManagerProvider.class, new Context(SystemProviders.ConnectivityManagerProvider.class, new Provider<SystemProviders_ConnectivityManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_ConnectivityManagerProvider_Metacode get() {
                return new SystemProviders_ConnectivityManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.NotificationManagerProvider.class, new Context(SystemProviders.NotificationManagerProvider.class, new Provider<SystemProviders_NotificationManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_NotificationManagerProvider_Metacode get() {
                return new SystemProviders_NotificationManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(SystemProviders.WindowManagerProvider.class, new Context(SystemProviders.WindowManagerProvider.class, new Provider<SystemProviders_WindowManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemProviders_WindowManagerProvider_Metacode get() {
                return new SystemProviders_WindowManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // CurrentPositionProvider records Producer only. PositionService, a separate key above,
        // records Log and Inject.
        map.put(CurrentPositionProvider.class, new Context(CurrentPositionProvider.class, new Provider<CurrentPositionProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CurrentPositionProvider_Metacode get() {
                return new CurrentPositionProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaActivityDelegator.class, new Context(ChinaActivityDelegator.class, new Provider<ChinaActivityDelegator_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaActivityDelegator_Metacode get() {
                return new ChinaActivityDelegator_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaFragmentDelegator.class, new Context(ChinaFragmentDelegator.class, new Provider<ChinaFragmentDelegator_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaFragmentDelegator_Metacode get() {
                return new ChinaFragmentDelegator_Metacode();
            }
        }, new Class[] {Producer.class}));
        // ScreenManager records Producer. Screen, a separate key near the top, records Subject.
        map.put(ScreenManager.class, new Context(ScreenManager.class, new Provider<ScreenManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ScreenManager_Metacode get() {
                return new ScreenManager_Metacode();
            }
        }, new Class[] {Producer.class}));
        map.put(ChinaDialogFragmentDelegator.class, new Context(ChinaDialogFragmentDelegator.class, new Provider<ChinaDialogFragmentDelegator_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChinaDialogFragmentDelegator_Metacode get() {
                return new ChinaDialogFragmentDelegator_Metacode();
            }
        }, new Class[] {Producer.class}));
        // GsonJsonManager, the last entry, records Producer. JsonManagerConverter is keyed
        // separately and records Log and Inject.
        map.put(GsonJsonManager.class, new Context(GsonJsonManager.class, new Provider<GsonJsonManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GsonJsonManager_Metacode get() {
                return new GsonJsonManager_Metacode();
            }
        }, new Class[] {Producer.class}));
        // The caller receives a mutable map of its own, so changes it makes touch only that map.
        // The next call to get() rebuilds all 99 entries, their providers and their arrays from
        // scratch.
        return map;
    }
}
