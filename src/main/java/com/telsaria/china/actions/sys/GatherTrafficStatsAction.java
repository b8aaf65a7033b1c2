/*
 * Builds a plain-text traffic report for the current app and returns it as one string. It reads
 * per-interface rows from ReadMonitorTrafficStatsAction, sorts them by total bytes, and writes
 * each as a fixed-width line. The header's start time is derived from the injected TimeProvider
 * and the time since boot. timeProvider must be set before execute runs, because the header reads
 * it first.
 */
package com.telsaria.china.actions.sys;

import android.os.SystemClock;

import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GatherTrafficStatsAction extends Action<String> {

    protected TimeProvider timeProvider;

    @Override
    protected String execute() {
        StringBuilder sb = new StringBuilder();

        // The "since" time is the current time minus the time since boot: at 10:00:00 with
        // 3,600,000 ms elapsed, it prints 09:00:00.
        sb.append("\nTraffic Stats (since: '")
                .append(new Date(timeProvider.getTimeMillis() - SystemClock.elapsedRealtime())).append("', till: '")
                .append(timeProvider.getDate()).append("')");
        sb.append("\n-----------------------------------------------------------------------------------------------");
        sb.append(String.format(Locale.ENGLISH, "\n%-25s%-15s%-8s%-20s%-20s%s", 
                "THREAD", "IFACE", "BG/FG", "DOWNLOAD (PKGs)", "UPLOAD (PKGs)", "↓TOTAL (PKGs)"));
        sb.append("\n-----------------------------------------------------------------------------------------------");
        
        List<ReadMonitorTrafficStatsAction.Stat> stats = executeAction(new ReadMonitorTrafficStatsAction());
        // Rows are ordered by download plus upload, largest first, and equal totals compare as 0,
        // so the busiest rows, the TOTAL and OTHERS rows included, come first.
        Collections.sort(stats, new Comparator<ReadMonitorTrafficStatsAction.Stat>() {
            @Override
            public int compare(ReadMonitorTrafficStatsAction.Stat lhs, ReadMonitorTrafficStatsAction.Stat rhs) {
                return (lhs.download + lhs.upload > rhs.download + rhs.upload)
                        ? -1
                        : (lhs.download + lhs.upload == rhs.download + rhs.upload)
                        ? 0
                        : 1;
            }
        });

        for (ReadMonitorTrafficStatsAction.Stat stat: stats) {
            // Byte counts are divided by 1024 with integer division, so 1500 bytes prints as
            // "1kb", and anything under 1024 bytes prints as "0kb".
            sb.append(String.format(Locale.ENGLISH, "\n%-25s%-15s%-8s%-20s%-20s%s",
                    stat.thread,
                    stat.iface,
                    stat.foreground ? "FG" : "BG",
                    (stat.download / 1024) + "kb (" + stat.downloadPackages + ")",
                    (stat.upload / 1024) + "kb (" + stat.uploadPackages + ")",
                    ((stat.download + stat.upload) / 1024) + "kb (" + (stat.downloadPackages + stat.uploadPackages) + ")"));
        }

        sb.append("\n-----------------------------------------------------------------------------------------------");
        sb.append('\n');
        return sb.toString();
    }
}
