/*
 * Plays the default notification sound and vibrates, either once or repeatedly on a Timer, and
 * mutes or unmutes six audio streams together. isStreamSolo holds the muted state that mute() last
 * applied. playRing and playMedia unmute while a sound plays and mute again afterwards, but only
 * if nothing called mute(false) in the meantime. application, audioManager and vibrator are set by
 * AlertManager_Metacode.inject, and the methods that use them need that done first.
 */
package com.telsaria.china.ui;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.Timer;
import java.util.TimerTask;

public class AlertManager {

    protected Application application;
    protected AudioManager audioManager;
    protected Vibrator vibrator;

    Logger logger;

    /**
     * Volatile because the ringtone Timer thread and the media completion callback both read and
     * write it, alongside callers of mute.
     */
    protected volatile boolean isStreamSolo;
    /**
     * Created on the first playRing and reused after that; if the lookup gives null, the next call
     * tries again.
     */
    protected Ringtone ringtone;

    public AlertManager() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);

        MetaHelper.createLoggers(this);
    }

    public void error() {
        alert();
    }

    public void alert() {
        alert(true);
    }

    public void alert(boolean playRing) {
        alert(playRing, 100);
    }

    /**
     * A vibrateDuration of zero or less skips vibration. The sound and the vibration are started
     * one after the other and neither waits for the other.
     */
    public void alert(boolean playRing, long vibrateDuration) {
        if (playRing)
            playRing();
        if (vibrateDuration > 0)
            vibrate(vibrateDuration);
    }

    public void playRing() {
        if (ringtone == null) {
            Uri uri = getDefaultRingUri();
            ringtone = RingtoneManager.getRingtone(application, uri);
        }
        if (ringtone != null) {
            // tmp keeps the muted state from before mute(false), which sets isStreamSolo to false.
            boolean tmp = isStreamSolo;
            if (tmp) {
                logger.v("Unmute to play ringtone (isStreamSolo = %s)", isStreamSolo);
                mute(false);
            }

            // Ringtone.play returns without waiting, so the streams are muted again only once the
            // ringtone has stopped.
            ringtone.play();

            if (tmp) {
                // As in playMedia, the flag is set back to true, so that a mute(false) meanwhile
                // cancels the re-mute.
                isStreamSolo = true;
                // Polls every 100 ms, starting after 100 ms. Once the ringtone has stopped, the
                // task cancels its timer and mutes again only if isStreamSolo is still true. The
                // Timer's non-daemon thread lives until then.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (ringtone.isPlaying()) return;
                        timer.cancel();
                        if (isStreamSolo) {
                            isStreamSolo = false;
                            logger.v("mute after play ringtone (isStreamSolo = %s)", isStreamSolo);
                            mute(true);
                        }
                    }
                }, 100, 100);
            }
        }
    }

    /**
     * Falls back to the default ringtone when no default notification URI is set; the result can
     * still be null.
     */
    protected Uri getDefaultRingUri() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        return uri;
    }

    public Timer alert(int period) {
        return alert(period, null);
    }

    /**
     * Repeating alerts play the ring and use a 100 ms vibration.
     */
    public Timer alert(int period, String name) {
        return alert(true, 100, period, name);
    }

    public Timer alert(final boolean playRing, final long vibrateDuration, int period) {
        return alert(playRing, vibrateDuration, period, null);
    }

    /**
     * Fires the first alert at once, with delay 0, and then every period milliseconds on the
     * Timer's thread until the caller cancels the returned Timer. A period of zero or less makes
     * schedule throw IllegalArgumentException, and a null name gives an unnamed timer.
     */
    public Timer alert(final boolean playRing, final long vibrateDuration, int period, String name) {
        Timer timer = name == null ? new Timer() : new Timer(name);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                logger.d("scheduled alert");
                alert(playRing, vibrateDuration);
            }
        }, 0, period);
        return timer;
    }

    public void vibrate() {
        vibrate(100);
    }

    /**
     * vibrateDuration is passed on unchanged; on API 26 and up, createOneShot rejects a duration
     * that is not positive.
     */
    public void vibrate(long vibrateDuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateDuration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Before API 26 the pattern waits 1 ms then vibrates once; repeat index -1 plays the
            // pattern a single time.
            vibrator.vibrate(new long[]{1, vibrateDuration}, -1);
        }
    }

    /**
     * Only while the streams are muted does this unmute, set the flag back to true and install a
     * one-shot completion listener that mutes again. In that case the player's existing completion
     * listener is replaced. Otherwise the player starts with its listener unchanged.
     */
    public void playMedia(final MediaPlayer player) {
        if (isStreamSolo) {
            logger.v("Unmute to play media (isStreamSolo = %s)", isStreamSolo);
            mute(false);
            isStreamSolo = true;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (isStreamSolo) {
                        isStreamSolo = false;
                        logger.v("mute after play media (isStreamSolo = %s)", isStreamSolo);
                        mute(true);
                    }
                    player.setOnCompletionListener(null);
                }
            });
        }
        player.start();
    }

    /**
     * Returns early when the state already equals isStreamSolo. From API 23 each stream gets
     * ADJUST_MUTE or ADJUST_UNMUTE through adjustStreamVolume; before that, setStreamMute is used.
     * The flag is updated only after all six calls, and the resulting volumes are logged.
     */
    public void mute(boolean state) {
        logger.v("mute(%b)", state);
        if (isStreamSolo == state) return;
        logger.v("stream solo is not equal to state (isStreamSolo = %s; state = %s)", isStreamSolo, state);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int direction = state ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE;
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, direction, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_RING, direction, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, direction, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, direction, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, state);
            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, state);
            audioManager.setStreamMute(AudioManager.STREAM_RING, state);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, state);
            audioManager.setStreamMute(AudioManager.STREAM_ALARM, state);
            audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, state);
        }
        isStreamSolo = state;
        logger.v("isStreamSolo = %s; state = %s", isStreamSolo, state);
        logger.v("Voice call volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        logger.v("System volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        logger.v("Ring volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_RING));
        logger.v("Music volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        logger.v("Alarm volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        logger.v("Notification volume = %s", audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }
}
