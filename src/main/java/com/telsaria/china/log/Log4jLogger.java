/*
 * Logger that writes formatted lines through log4j and also prints error stack traces to logcat.
 * Construction injects the Application and TimeProvider, then sets a context that builds the date
 * formatter. Each level method fetches the logger through getLogger, which configures log4j once
 * per process, fills a missing name from the calling class and caches the named logger. getMessage
 * then formats the line. The log4j setup is static, so the first instance to log sets the file
 * location, sizes and root level for all instances.
 */
package com.telsaria.china.log;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.ReflectionUtils;
import com.telsaria.china.utils.StringUtils;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Log4jLogger implements Logger {

    /**
     * Shared by every instance; once set, later contexts' file and level settings are not applied.
     */
    private static LogConfigurator logConfigurator;

    protected Application app;
    protected TimeProvider timeProvider;
    protected Log4jContext log4jContext;
    protected String name;
    protected org.apache.log4j.Logger logger;
    protected SimpleDateFormat dateFormatter;

    public Log4jLogger() {
        // app and timeProvider are filled only when injection runs in ChinaAppScope; getMessage
        // dereferences timeProvider, and external-folder setup dereferences app.
        MetaHelper.inject(this);

        // Set log4j context
        setLog4jContext(new Log4jContext());
    }

    public Log4jLogger(Log4jContext context) {
        // this() first installs a default context, which is then replaced along with its
        // formatter.
        this();
        setLog4jContext(context);
    }

    public Log4jLogger(String name, Log4jContext context) {
        this(context);
        // A null name stays null until getLogger fills it.
        this.name = name;
    }

    /**
     * Rebuilds the date formatter with an English locale and the context's zone; the cached log4j
     * logger and static setup are left as they are.
     */
    public void setLog4jContext(Log4jContext log4jContext) {
        this.log4jContext = log4jContext;

        // Init tools
        dateFormatter = new SimpleDateFormat(log4jContext.dateFormat, Locale.ENGLISH);
        dateFormatter.setTimeZone(log4jContext.timeZone);
    }

    public void setTimeZone(TimeZone timeZone) {
        // getMessage resets the formatter to the JVM default zone whenever they differ, so a
        // different zone set here lasts only until the next line is formatted.
        dateFormatter.setTimeZone(timeZone);
    }

    /**
     * Builds timestamp, space, then messageFormat, and cuts the result to maxLogLength. For INFO
     * on thread main with tag Net and message ok, it gives the timestamp followed by " i[main,
     * Net] ok".
     */
    protected String getMessage(LogLevel level, String tag, String msg) {
        TimeZone currentDefault = TimeZone.getDefault();
        if (!dateFormatter.getTimeZone().equals(currentDefault)) {
            dateFormatter.setTimeZone(currentDefault);
        }
        return StringUtils.limitText(
                dateFormatter.format(timeProvider.getDate()) + " " + String.format(Locale.ENGLISH,
                        log4jContext.messageFormat, level.getId(),
                        Thread.currentThread().getName(), tag, msg
                ), log4jContext.maxLogLength, 0
        );
    }

    /**
     * Order matters: log4j is configured before any logger is obtained, and the name is fixed
     * before the logger is named after it.
     */
    private org.apache.log4j.Logger getLogger() {
        if (logConfigurator == null) {
            config();
        }
        if (name == null) {
            name = ReflectionUtils.getInvokerClassName();
        }
        if (logger == null) {
            // The logger is named "#" plus name and cached. A later setName changes only the tag
            // inside messages, not this logger.
            logger = org.apache.log4j.Logger.getLogger("#" + name);
        }
        return logger;
    }

    private void config() {
        if (logConfigurator == null) {
            // Locks on the Logger interface class, so one-time configuration is shared across all
            // instances.
            synchronized (Logger.class) {
                if (logConfigurator == null) {
                    logConfigurator = new LogConfigurator();
                    config(logConfigurator);
                    logConfigurator.configure();
                }
            }
        }
    }

    /**
     * Override to adjust configuration; the base version is called once, inside the lock, before
     * configure().
     */
    protected void config(LogConfigurator logConfigurator) {
        if (log4jContext.writeToFiles) {
            if (log4jContext.sdFolderName != null && !log4jContext.sdFolderName.trim().isEmpty()) {
                boolean sdAvailable;
                File sd;
                // From API 21, the app's external files dir and its mount state are used; older
                // devices fall back to the external storage root and check only that it exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sd = app.getExternalFilesDir(null);
                    sdAvailable = Environment.getExternalStorageState(sd).equals(Environment.MEDIA_MOUNTED);
                } else {
                    sd = Environment.getExternalStorageDirectory();
                    sdAvailable = sd.exists();
                }
                if (sdAvailable) {
                    File appFolder = new File(sd, log4jContext.sdFolderName);
                    // mkdir creates one level only. If it fails, folderPath keeps its previous
                    // value.
                    if (appFolder.exists() || appFolder.mkdir()) {
                        // Written back into the context, so the chosen folder stays visible to
                        // whoever holds it.
                        log4jContext.folderPath = appFolder.getPath();
                    }
                }
            }
            // With the defaults this is "./files/app.log".
            logConfigurator.setFileName(log4jContext.folderPath + File.separatorChar + log4jContext.fileName);
            logConfigurator.setMaxFileSize(log4jContext.maxFileSize);
            logConfigurator.setMaxBackupSize(log4jContext.maxBackupFiles);
        } else {
            // Without files, only the pattern and root level below take effect.
            logConfigurator.setUseFileAppender(false);
        }
        logConfigurator.setFilePattern(log4jContext.pattern);
        logConfigurator.setRootLevel(log4jContext.level);
    }

    @Override
    public void v(String msg) {
        org.apache.log4j.Logger logger = getLogger();
        // The level check skips getMessage formatting when trace is filtered out; warn and error
        // below always format.
        if (logger.isTraceEnabled()) {
            logger.trace(getMessage(LogLevel.TRACE, name, msg));
        }
    }

    @Override
    public void v(String msg, Object... args) {
        v(String.format(msg, args));
    }

    @Override
    public void d(String msg) {
        org.apache.log4j.Logger logger = getLogger();
        if (logger.isDebugEnabled()) {
            logger.debug(getMessage(LogLevel.DEBUG, name, msg));
        }
    }

    @Override
    public void d(String msg, Object... args) {
        d(String.format(msg, args));
    }

    @Override
    public void i(String msg) {
        org.apache.log4j.Logger logger = getLogger();
        if (logger.isInfoEnabled()) {
            logger.info(getMessage(LogLevel.INFO, name, msg));
        }
    }

    @Override
    public void i(String msg, Object... args) {
        i(String.format(msg, args));
    }

    @Override
    public void w(String msg) {
        getLogger().warn(getMessage(LogLevel.WARN, name, msg));
    }

    @Override
    public void w(String msg, Object... args) {
        w(String.format(msg, args));
    }

    @Override
    public void e(String msg) {
        getLogger().error(getMessage(LogLevel.ERROR, name, msg));
    }

    @Override
    public void e(String msg, Object... args) {
        e(String.format(msg, args));
    }

    @Override
    public void e(String msg, Throwable t) {
        getLogger().error(getMessage(LogLevel.ERROR, name, msg), t);
        // Logcat output uses the fixed tag "#", not this logger's name.
        printStackTraceToLogcat("#", t);
    }

    @Override
    public void e(String msg, Throwable t, Object... args) {
        // Unlike e(msg, t), the text goes to log4j without getMessage, so it has no timestamp,
        // level or tag.
        getLogger().error(String.format(msg, args), t);
        printStackTraceToLogcat("#", t);
    }

    /**
     * Walks the cause chain recursively. Each throwable gets a Caused by line, then its frames
     * indented by two tabs.
     */
    private void printStackTraceToLogcat(String name, Throwable t) {
        Log.e(name, "\tCaused by: " + t.toString());

        StackTraceElement[] trace = t.getStackTrace();
        if (ArrayUtils.isNotEmpty(trace)) {
            for (StackTraceElement elem : trace) {
                Log.e(name, "\t\t" + elem.toString());
            }
        }

        Throwable cause = t.getCause();
        if (cause != null) {
            printStackTraceToLogcat(name, cause);
        }
    }

    @Override
    public void setName(String name) {
        // After the first log call, this changes the message tag but not the cached log4j logger's
        // name.
        this.name = name;
    }
}
