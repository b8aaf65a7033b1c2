/*
 * Checks rules that sit below any single screen, through real actions and the BookingServer the
 * test Application starts. The first test logs in a corporate account and expires the server's
 * sessions. Its next REST call must still succeed, and the corporate login must remain recorded.
 * The second test fills the cache by logging in, then invalidates it twice: once by opening the
 * database at a higher version, once by changing the server URL. Each time GetSystemSettingsAction
 * must return null until a new log-in fills it again.
 */
package com.telsaria.sherlock.mobile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingTestSupport;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookingserver.BookingServer;

/** Core rules the jobs rest on that no screen test reaches on its own. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /** An expired corporate session: the app logs in again with the stored account, caller and PIN, and the call succeeds. */
    @Test
    public void expiredCorporateSessionLogsInAgainAndRetries() {
        // The account, caller and PIN built here are what the app stores and later reuses to log
        // in again on its own.
        RestActionResult<?> login = BookingTestSupport.execute(new LoginCorporateAction(
                ProfileUtils.buildCorporateAuthFields("1001", "Jane Doe", "1234"), "+96171400002", "jane@example.com"));
        assertEquals(ResponseStatus.OK, ((BaseResponse) login.value).status);
        // From here the server rejects the stored session, so the load below returns OK only if
        // the action logs in again and repeats the call.
        BookingServer.expireSessions();
        RestActionResult<?> result = BookingTestSupport.execute(new LoadAllFavouriteAddressListAction(CustomerType.CORPORATE));
        assertEquals(ResponseStatus.OK, ((BaseResponse) result.value).status);
        assertTrue(ProfileUtils.checkCorporateLogin());
    }

    /** The next app version (res/raw/db's version plus one) and a server change both drop the cached data (and the sync dates),
     * and the database fills again at the next log-in. */
    @Test
    public void newDatabaseVersionAndServerChangeDropTheCache() throws Exception {
        // A plain executor created directly; it runs actions the same way the screens' executor
        // does.
        ActionExecutor executor = new ActionExecutor();
        BookingTestSupport.logIn("+447700900301");
        assertNotNull(executor.execute(new GetSystemSettingsAction()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A sync date that must vanish with the cache; only its presence matters, not its value.
        prefs.edit().putString("AIRPORT_LAST_UPDATE_DATE", "01/01/2026 00:00").commit();

        Properties db = new Properties();
        // Reads DbName and DbVersion from the raw resource. Opening that same name at DbVersion +
        // 1 drives the open helper's upgrade path, which the asserts below expect to clear cached
        // tables and this preference.
        db.load(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.db));
        new ClientDbManager(db.getProperty("DbName"), Integer.parseInt(db.getProperty("DbVersion")) + 1)
                .getOpenHelper().getWritableDatabase();
        // null means the system settings were cleared by the upgrade and not reloaded yet.
        assertNull(executor.execute(new GetSystemSettingsAction()));
        assertFalse(prefs.contains("AIRPORT_LAST_UPDATE_DATE"));

        BookingTestSupport.logIn("+447700900302");
        assertNotNull(executor.execute(new GetSystemSettingsAction()));
        // Changing the server makes the cached data invalid as well, so the next read is again
        // null until the log-in that follows.
        executor.execute(new ChangeServerUrlAction());
        assertNull(executor.execute(new GetSystemSettingsAction()));
        BookingTestSupport.logIn("+447700900303");
        assertNotNull(executor.execute(new GetSystemSettingsAction()));
    }
}
