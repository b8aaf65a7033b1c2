/*
 * Keeps an app-wide clock that, after sync, follows server time by storing an offset from
 * SystemClock.elapsedRealtime(). It converts timestamps between device wall-clock time,
 * elapsed-since-boot time and that synced time. sync also pins the default TimeZone to the
 * server's zone and publishes ChangedTimeZoneEvent on the bus. A receiver registered in the
 * constructor reapplies that zone when the system zone changes. Every conversion reads the one
 * offset field, and until sync it passes values through unchanged.
 */
package com.telsaria.china.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.annotation.Nullable;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.eventbus.BaseMessage;

public class TimeProvider {

    /**
     * Server time minus elapsedRealtime at sync: startTimeMillis 1,000,000 at elapsedRealtime 200
     * gives 999,800. Zero also serves as the unsynced marker, so a computed delta of exactly 0
     * reads as unsynced.
     */
    private long uptimeToSyncTimeDelta = 0;
    @Nullable
    private TimeZone mTimeZone;

    protected Application app;
    protected SharedPreferences prefs;
    protected Lazy<Logger> logger;

    public TimeProvider() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);

        // app is set by MetaHelper.inject above, so injection has to come before registerReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        app.registerReceiver(timeZoneChangeBroadcastReceiver, filter);
    }

    public Date getDate() {
        return new Date(getTimeMillis());
    }

    /**
     * @return количество миллисекунд от 00:00:00 января 1, 1970 без учёта часового пояса.
     * по окончании синхронизации с сервером время будет соответсвовать серверному.
     */
    public long getTimeMillis() {
        // With the offset 999,800, elapsedRealtime 500 yields 1,000,300. Elapsed time does not
        // move when the device clock is changed.
        if (uptimeToSyncTimeDelta == 0)
            return System.currentTimeMillis();
        else
            return SystemClock.elapsedRealtime() + uptimeToSyncTimeDelta;
    }

    public Date fromSystemTime(Date time) {
        return fromSystemTime(time.getTime());
    }

    public Date fromSystemTime(long time) {
        return new Date(fromSystemTimeMillis(time));
    }

    public long fromSystemTimeMillis(long time) {
        if (uptimeToSyncTimeDelta == 0)
            return time;
        // systemTimeDelta is device wall clock minus uptime. If the device clock runs 5,000 ms
        // ahead of synced time, it exceeds the offset by 5,000, and the result is time minus
        // 5,000.
        long systemTimeDelta = System.currentTimeMillis()  - SystemClock.elapsedRealtime();
        return time + (uptimeToSyncTimeDelta - systemTimeDelta);
    }

    public Date toSystemTime(Date time) {
        return toSystemTime(time.getTime());
    }

    public Date toSystemTime(long time) {
        return new Date(toSystemTimeMillis(time));
    }

    public long toSystemTimeMillis(long time) {
        if (uptimeToSyncTimeDelta == 0)
            return time;
        long systemTimeDelta = System.currentTimeMillis()  - SystemClock.elapsedRealtime();
        // This is the inverse of fromSystemTimeMillis: with the device 5,000 ms ahead, it adds
        // 5,000.
        return time + (systemTimeDelta - uptimeToSyncTimeDelta);
    }

    public long fromSystemElapsedRealTimeMillis(long time) {
        // Before sync the offset is 0, so the elapsed value comes back unchanged.
        return time + uptimeToSyncTimeDelta;
    }

    public Date fromSystemElapsedRealTimeNanos(long time) {
        return new Date(fromSystemElapsedRealTimeNanosMillis(time));
    }

    public long fromSystemElapsedRealTimeNanosMillis(long time) {
        // Converts nanoseconds to milliseconds with rounding, so 1,500,000 ns becomes 2 ms, then
        // shifts by the offset.
        return fromSystemElapsedRealTimeMillis(Math.round(time/1e6));
    }


    /**
     * Записывает миллисекунды в дату: к началу суток 1 января 1970 года (в текущем часовом поясе)
     * прибавляется переданное количество миллисекунд.
     * @param millis количество миллисекунд
     * @return дата с этим временем
     */
    public Date millisToDate(long millis) {
        Calendar calendar = GregorianCalendar.getInstance();
        // Instant 0 is read in the default zone. West of UTC that is 31 December 1969 local time,
        // so the base midnight falls on that day.
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // The lenient calendar rolls an oversized millisecond field into seconds, hours and days,
        // so 3,600,000 gives 01:00 local.
        calendar.set(Calendar.MILLISECOND, (int)millis);
        return calendar.getTime();
    }

    @SuppressWarnings("unused")
    public boolean isSynced() {
        return uptimeToSyncTimeDelta != 0;
    }

    public void sync(long startTimeMillis, @Nullable String serverTimeZoneId) {
        logger.get().i("time before sync " + getDate());
        // The offset is set before the zone change, so the second log line and any zone-event
        // subscriber reading getDate already see synced time.
        uptimeToSyncTimeDelta = startTimeMillis - SystemClock.elapsedRealtime();
        // TimeZone.getTimeZone returns GMT for an unknown id, so a bad id pins GMT. Both branches
        // leave mTimeZone non-null, which arms the receiver.
        if (serverTimeZoneId != null && !TimeZone.getDefault().getID().equals(serverTimeZoneId)) {
            setTimeZone(TimeZone.getTimeZone(serverTimeZoneId));
        } else {
            mTimeZone = TimeZone.getDefault();
        }
        logger.get().i("time after sync " + getDate());
    }

    /**
     * Bus message carrying the zone just made default. Its constructor is private, so only
     * setTimeZone creates it.
     */
    public class ChangedTimeZoneEvent extends BaseMessage {
        private TimeZone timeZone;

        private ChangedTimeZoneEvent(TimeZone timeZone) {
            super();
            this.timeZone = timeZone;
        }

        public TimeZone getTimeZone() {
            return timeZone;
        }
    }

    @Nullable
    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    private void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
        // Changes the JVM-wide default, so every Calendar or formatter that uses the default zone
        // follows the server zone.
        TimeZone.setDefault(timeZone);
        MetaHelper.bus().publish(new ChangedTimeZoneEvent(timeZone));
    }

    protected final BroadcastReceiver timeZoneChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before sync nothing is stored and system changes are left alone. Afterwards the
            // stored zone is reapplied and the event is published again.
            if (mTimeZone != null){
                logger.get().i("system time zone has been changed. updating back to '%s'", mTimeZone.getDisplayName());
                setTimeZone(mTimeZone);
            }
        }
    };
}
