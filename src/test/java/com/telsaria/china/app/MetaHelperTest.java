/*
 * Tests the app-scope metacode runtime under Robolectric, using an application subclass that
 * records the order in which its fatal-error handler and a test observer run. One test runs an
 * action that executes two nested actions through the injected executor: one deletes a scratch
 * database, the other supplies the outer result. Another publishes two events on the bus to check
 * priority order and unregistering during delivery. The last two mute the alert manager and play a
 * ring, and set up an activity to check its click wiring.
 */
package com.telsaria.china.app;

import android.app.Application;
import android.media.AudioManager;
import android.media.RingtoneManager;

import com.telsaria.china.R;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.sys.DropDatabaseAction;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.activities.PlayServicesWarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The framework's metacode runtime: actions, the bus, activities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MetaHelperTest.App.class)
public class MetaHelperTest {

    /**
     * Application class used for every test here through the Config annotation; the bus test calls
     * init itself before registering its observer.
     */
    public static class App extends ChinaApplication {
        /**
         * Shared log of handler runs in the order they happen; the bus test compares the whole
         * list with its expected sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected boolean initInstantly() {
            return false;
        }

        /**
         * Records "app" before delegating to the superclass, so the log shows when the
         * application's handler ran relative to the test observer.
         */
        @Override
        void onFatalErrorEvent(ChinaExceptionHandler.FatalErrorEvent event) {
            calls.add("app");
            super.onFatalErrorEvent(event);
        }
    }

    @Test
    public void actionGetsInjectedFieldsLoggerAndNestedResult() {
        // The cast reaches the generated producer methods that the test uses to get the executor.
        ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) MetaHelper.appMetaScope();
        Application app = scope.getScope().getApplication();
        // Opening and closing the database creates its file, so the later check that it is gone
        // has something to compare against.
        app.openOrCreateDatabase("scratch.db", 0, null).close();
        File db = app.getDatabasePath("scratch.db");
        assertTrue(db.exists());
        // The executor comes from the scope's producer, the same source the action's own nested
        // executeAction calls depend on.
        ActionExecutor executor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();

        // the test's own action has no metacode: Action's executor is injected all the same
        String result = executor.execute(new Action<String>() {
            @Override
            protected String execute() {
                // it needs its injected application and its logger
                executeAction(new DropDatabaseAction("scratch.db"));
                // The inner action's return value becomes the outer action's return value, so
                // "nested" can only arrive if the result passes through both levels.
                return executeAction(new Action<String>() {
                    @Override
                    protected String execute() {
                        return "nested";
                    }
                });
            }
        });

        assertEquals("nested", result);
        // The file being gone shows the DropDatabaseAction ran inside the outer action.
        assertFalse(db.exists());
    }

    @Test
    public void busDeliversByPriorityUntilUnregistered() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.init(); // the application subscribes with priority Integer.MIN_VALUE
        // Priority 0 is above Integer.MIN_VALUE, so this observer is placed ahead of the
        // application's handler.
        MetaHelper.bus().register(ChinaExceptionHandler.FatalErrorEvent.class, event -> app.calls.add("observer"), 0);

        // the application unregisters all its subscriptions while the first event is delivered
        MetaHelper.bus().publish(new ChinaExceptionHandler.FatalErrorEvent(null));
        MetaHelper.bus().publish(new ChinaExceptionHandler.FatalErrorEvent(null));

        // The first event reaches the observer and then the application, which unregisters; the
        // second reaches only the observer, giving observer, app, observer.
        assertEquals(Arrays.asList("observer", "app", "observer"), app.calls);
    }

    @Test
    public void alertIsHeardWhileStreamsAreMuted() throws InterruptedException {
        ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) MetaHelper.appMetaScope();
        Application app = scope.getScope().getApplication();
        // the device's notification sound lasts a second, and its ring volume is up
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        AlertManager alertManager = scope.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
        AudioManager audioManager = scope.android_media_AudioManager_ChinaAppScope_MetaProducer().getInstance();
        // The ring stream is set to volume 5, so the ring is not silenced by a zero volume.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        alertManager.mute(true);

        // the streams stay unmuted while the ringtone plays, and are muted again once it has ended
        alertManager.playRing();
        // Checked right after playRing, before any looper time passes: the notification stream is
        // already unmuted.
        assertFalse(audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION));
        // Two seconds of main-looper time is more than the one-second ringtone, so its completion
        // is delivered.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Polls at most 50 times with a 100 ms sleep, five seconds in all, so a re-mute that lands
        // after the looper idle is still seen.
        for (int i = 0; i < 50 && !audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION); i++) {
            Thread.sleep(100);
        }
        assertTrue(audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void activityStartsWithViewsFoundAndClicksJoined() {
        // setupActivity takes the activity through create, start and resume, so its views and
        // listeners are in place.
        PlayServicesWarningActivity activity = Robolectric.setupActivity(PlayServicesWarningActivity.class);

        assertTrue(activity.findViewById(R.id.playServicesWarningActivity_cancelButton).hasOnClickListeners());
        // no store on this device: the injected UiUtils shows the failure message
        activity.findViewById(R.id.playServicesWarningActivity_okButton).performClick();
        // The ok click is checked through the text of the latest toast, which must equal the
        // activity's failure-message string.
        assertEquals(activity.getString(R.string.playServicesWarningFailMsg), ShadowToast.getTextOfLatestToast());
    }
}
