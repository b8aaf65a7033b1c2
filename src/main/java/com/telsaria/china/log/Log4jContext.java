/*
 * Mutable settings read by Log4jLogger: message and date formats, time zone, line length cap, and
 * the log4j pattern. It also holds the file location, rollover limits, root level and file switch.
 */
package com.telsaria.china.log;

import java.util.TimeZone;

import org.apache.log4j.Level;

public class Log4jContext {

    /* Log message format:
     * 1: log level id
     * 2: thread name
     * 3: tag
     * 4: message text
     */
    public String messageFormat = "%1$s[%2$s, %3$s] %4$s";

    public String dateFormat = "yy/MM/dd HH:mm:ss,SSS";

    public String shortDateFormat = "yy/MM/dd HH:mm:ss";

    public TimeZone timeZone = TimeZone.getDefault();

    /**
     * 10240 characters, the cap passed to StringUtils.limitText for each line.
     */
    public int maxLogLength = 1024 * 10;

    public String pattern = "%m%n";

    public String folderPath = "./files";

    /**
     * Null or blank keeps folderPath; otherwise an external-storage folder of this name is tried
     * first.
     */
    public String sdFolderName = null;

    public String fileName = "app.log";

    public int maxFileSize = 1024 * 200;

    public int maxBackupFiles = 10;

    public Level level = Level.TRACE;

    public boolean writeToFiles = true;
}
