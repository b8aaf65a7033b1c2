/*
 * Supplies loggers through Jeta. Each get call builds a new CrashlyticsLogger over one
 * Log4jContext, which is shared by all providers and created lazily on first use with file output
 * turned off.
 */
package com.telsaria.sherlock.mobile.client.app;

import android.content.Context;

import com.telsaria.china.log.CrashlyticsLogger;
import com.telsaria.china.log.Log4jContext;
import com.telsaria.china.log.Log4jLogger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.Provider;

public class ClientLoggerProvider implements Provider<Log4jLogger> {
    private static Log4jContext log4jContext;

    protected Context context = MetaHelper.context();

    {
        // The field initializer above runs first, so context is already taken from MetaHelper when
        // injection runs.
        MetaHelper.inject(this);
    }

    @Override
    public Log4jLogger get() {
        return new CrashlyticsLogger(getLoggerContext());
    }

    public Log4jContext getLoggerContext() {
        if (log4jContext == null) {
            synchronized (ClientLoggerProvider.class) {
                // The second check, under the class lock, keeps two threads that both saw null
                // from each creating a context.
                if (log4jContext == null) {
                    log4jContext = new Log4jContext();

                    log4jContext.writeToFiles = false;  // logs go to Crashlytics
                }
            }
        }

        return log4jContext;
    }
}
