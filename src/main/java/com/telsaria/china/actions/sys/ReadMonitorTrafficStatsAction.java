/*
 * Reads this process's rows from the kernel's per-UID, per-tag network stats file and turns each
 * into a Stat. It also builds two extra "*OTHERS*" rows, one for foreground and one for
 * background. Each is the TOTAL rows' bytes and packets minus those of the tagged rows with the
 * same flag. A missing file or a read error is logged, and whatever was collected so far is
 * returned, which may be an empty list.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReadMonitorTrafficStatsAction extends Action<List<ReadMonitorTrafficStatsAction.Stat>> {

    protected Logger logger;

    protected final String STATS_FILE = "/proc/net/xt_qtaguid/stats";

    @Override
    protected List<Stat> execute() {
        List<Stat> stats = new ArrayList<>();
        // Rows are matched by comparing this UID as text against the fourth column.
        String uid = String.valueOf(android.os.Process.myUid());
        try {
            Stat otherBackgroundStat = new Stat("*OTHERS*", "*", false);
            Stat otherForegroundStat = new Stat("*OTHERS*", "*", true);
            BufferedReader reader = new BufferedReader(new FileReader(STATS_FILE));
            String line;
            boolean isTotal;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.split(" ");
                // Columns are split on single spaces. Index 1 is the interface, 2 the tag, 3 the
                // UID, 4 the foreground flag ("1" means foreground), 5 and 6 the received bytes
                // and packets, and 7 and 8 the sent bytes and packets.
                if (columns.length >= 9 && columns[3].equals(uid)) {
                    isTotal = false;
                    boolean fg = columns[4].equals("1");
                    Stat statInfo = new Stat(null, columns[1], fg,
                            Long.parseLong(columns[5]), Integer.parseInt(columns[6]),
                            Long.parseLong(columns[7]), Integer.parseInt(columns[8]));
                    // A tag of "0x0" marks the untagged total for that interface and set. Every
                    // other tag is labelled "unknown".
                    if (columns[2].equals("0x0")) {
                        statInfo.thread = "*TOTAL*";
                        isTotal = true;
                    } else {
                        Long.decode(columns[2].substring(0, columns[2].length() - 8));
                        statInfo.thread = null;
                    }
                    if (statInfo.thread == null) {
                        statInfo.thread = "unknown";
                    }
                    stats.add(statInfo);
                    // TOTAL rows are added and tagged rows subtracted. With a foreground total of
                    // 1000 bytes and tagged foreground rows of 300 and 200, the foreground OTHERS
                    // row ends at 500.
                    calcOtherStat(statInfo, fg ? otherForegroundStat : otherBackgroundStat, isTotal);
                }
            }
            reader.close();
            // The OTHERS rows are added only after a full read, so they are absent when reading
            // fails.
            stats.add(otherForegroundStat);
            stats.add(otherBackgroundStat);
        } catch (FileNotFoundException e) {
            logger.w("/proc/net/xt_qtaguid/stats file not found");
        } catch (IOException e) {
            logger.w("error while reading line: " + e.getMessage());
        }
        return stats;
    }

    /**
     * Adds statInfo's four counters to otherStat when add is true, and subtracts them otherwise.
     * thread, iface and foreground are left unchanged.
     */
    public static void calcOtherStat(Stat statInfo, Stat otherStat, boolean add) {
        otherStat.download += add ? statInfo.download : -statInfo.download;
        otherStat.downloadPackages += add ? statInfo.downloadPackages : -statInfo.downloadPackages;
        otherStat.upload += add ? statInfo.upload : -statInfo.upload;
        otherStat.uploadPackages += add ? statInfo.uploadPackages : -statInfo.uploadPackages;
    }

    /**
     * One report row. download and upload are byte counts, and the package fields are packet
     * counts.
     */
    public static class Stat {
        public String thread;
        public String iface;
        public boolean foreground;
        public long download;
        public int downloadPackages;
        public long upload;
        public int uploadPackages;

        public Stat(String thread, String iface, boolean foreground) {
            this.thread = thread;
            this.iface = iface;
            this.foreground = foreground;
        }

        public Stat(String thread, String iface, boolean foreground, long download, int downloadPackages,
                    long upload, int uploadPackages) {
            this.thread = thread;
            this.iface = iface;
            this.foreground = foreground;
            this.download = download;
            this.downloadPackages = downloadPackages;
            this.upload = upload;
            this.uploadPackages = uploadPackages;
        }
    }
}
