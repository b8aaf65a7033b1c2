/*
 * Wipes the app's local data in one of two ways, chosen by the soft flag. Soft mode tries to
 * delete each database, clears the default shared preferences, writes a marker file and then kills
 * its own process. Each of those steps catches its own failure, so the later ones still run. Hard
 * mode runs the pm clear shell command for the app's package. The logger and application must be
 * set before execute is called.
 */
package com.telsaria.china.actions.sys;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.io.Closeables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClearDataAction extends Action<Void> {
    protected Application application;
    protected SharedPreferences prefs;
    protected Logger logger;

    /**
     * Defaults to false, so the no-argument constructor selects the pm clear path.
     */
    protected boolean soft = false;

    public ClearDataAction() {
    }

    public ClearDataAction(boolean soft) {
        this.soft = soft;
    }

    @Override
    protected Void execute() {
        logger.d("clearing data... soft=" + soft);
        if (soft) {
            // try to clear database
            for (String db : application.databaseList()) {
                try {
                    logger.i("dropping db " + db);
                    application.deleteDatabase(db);
                } catch (Exception e) {
                    logger.e("failed to drop database", e);
                }
            }
            // try to reset preferences
            try {
                logger.i("clearing shared prefs...");
                // commit writes synchronously, so the cleared preferences reach storage before the
                // process is killed below.
                PreferenceManager.getDefaultSharedPreferences(application).edit().clear().commit();
            } catch (Exception e) {
                logger.e("failed to clear shared prefs", e);
            }

            // write a marker file and kill the process
            FileOutputStream fos = null;
            try {
                // The marker holds the single byte '1' in the app's files directory. It is flushed
                // and closed here because killProcess follows immediately.
                File file = new File(application.getFilesDir(), ".softcleardata");
                fos = new FileOutputStream(file);
                fos.write('1');
                fos.flush();
                logger.i(".cleardata created");
            } catch (IOException e) {
                logger.w("failed to write .softcleardata");
            } finally {
                try {
                    // The true flag makes Closeables swallow a close failure. A null fos, left
                    // when opening failed, is accepted.
                    Closeables.close(fos, true);
                } catch (IOException e) {
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());

        } else {
            try {
                String command = "pm clear " + application.getPackageName();
                logger.i("running 'pm clear'...");
                // The command is started without waiting for it to finish, and execute returns
                // null right away.
                Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                logger.e("failed to run clear data", e);
                // If the command cannot be started, the process is killed anyway.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        return null;
    }
}
