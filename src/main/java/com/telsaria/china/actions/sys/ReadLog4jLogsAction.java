/*
 * Copies lines from log4j log files to an output stream, keeping only those whose leading
 * timestamp falls in a date window. It also keeps undated lines that follow a kept line in the
 * same file. With an explicit start date, it reads the backups from the highest index down, then
 * the current file. Without one, it reads the last hour from ".2", ".1" and the current file. The
 * logger, timeProvider and prefs fields are filled by injection.
 */
package com.telsaria.china.actions.sys;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Log4jContext;
import com.telsaria.china.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ReadLog4jLogsAction extends Action<Void> {

    protected Logger logger;
    protected TimeProvider timeProvider;
    protected SharedPreferences prefs = null;

    private final Log4jContext log4jContext;
    private final OutputStream output;

    /**
     * A null endDate leaves the window open at the end. A null startDate at execute selects the
     * last-hour mode and then sets startDate.
     */
    private Date startDate;
    private Date endDate;

    public ReadLog4jLogsAction(Log4jContext loggerContext, OutputStream outputStream) {
        this.log4jContext = loggerContext;
        this.output = outputStream;
    }

    public ReadLog4jLogsAction(Log4jContext loggerContext, OutputStream outputStream, Date startDate, Date endDate) {
        this(loggerContext, outputStream);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Void execute() {
        Objects.requireNonNull(log4jContext, "loggerContext");
        Objects.requireNonNull(output, "outputStream");
        boolean readNext = false;

        // Backups run from the highest index, the oldest, to ".1". The loop stops as soon as one
        // file reaches a line dated after endDate, and then the current file is skipped too.
        if (startDate != null) {
            for (int i = log4jContext.maxBackupFiles; i > 0; i--) {
                readNext = readFile(log4jContext.folderPath + "/" + log4jContext.fileName + "." + i, true);
                if (readNext) break;
            }
            if (!readNext) {
                readFile(log4jContext.folderPath + "/" + log4jContext.fileName, true);
            }
        } else {
            // Here the window starts one hour before the provider's time, and reading never stops
            // early. So dated lines past endDate are skipped while the later files are still read.
            startDate = new Date(timeProvider.getTimeMillis() - 60 * 60 * 1000);
            readFile(log4jContext.folderPath + "/" + log4jContext.fileName + ".2", false);
            readFile(log4jContext.folderPath + "/" + log4jContext.fileName + ".1", false);
            readFile(log4jContext.folderPath + "/" + log4jContext.fileName, false);
        }

        return null;
    }

    /**
     * Returns true only when reading stopped at a line dated after the end date.
     */
    private boolean readFile(String filePath, boolean breakIfAfterEndDate) {
        BufferedReader reader = null;
        // Set once a dated line in the window is seen, and reset for each file. Until then,
        // undated lines, such as stack-trace continuations, are dropped.
        boolean isMsgOfStartDate = false;
        boolean stoppedAfterEndDate = false;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            String line;
            while ((line = reader.readLine()) != null) {
                if (startDate != null) {
                    boolean dateIsFound = false;
                    Date msgLvlDate = null;
                    SimpleDateFormat sdf = new SimpleDateFormat(log4jContext.dateFormat, Locale.ENGLISH);
                    // The date is parsed from a prefix as long as the pattern text itself. For a
                    // 19-character pattern, the first 19 characters are parsed, and a shorter line
                    // or a failed parse counts as undated.
                    if (line.length() >= log4jContext.dateFormat.length()) {
                        dateIsFound = true;
                        String dateStr = line.substring(0, log4jContext.dateFormat.length());
                        try {
                            msgLvlDate = sdf.parse(dateStr);
                        } catch (ParseException e) {
                            dateIsFound = false;
                        }
                    }
                    if (dateIsFound) {
                        if (msgLvlDate.before(startDate)) continue;
                        else if (endDate != null && msgLvlDate.after(endDate)) {
                            // In breaking mode, the first line dated after endDate ends this file
                            // and tells the caller to stop. Otherwise the line is skipped, and the
                            // flag still lets its undated followers through.
                            if (breakIfAfterEndDate) {
                                stoppedAfterEndDate = true;
                                break;
                            }
                            else isMsgOfStartDate = true;
                            continue;
                        } else {
                            isMsgOfStartDate = true;
                        }
                    } else if (!isMsgOfStartDate) continue;
                }
                // getBytes uses the platform default charset.
                output.write(line.getBytes());
                output.write('\n');
            }
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable file returns false, so the backup loop moves on to the next
            // file.
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.e(e.getMessage(), e);
                }
            }
        }
        return stoppedAfterEndDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
