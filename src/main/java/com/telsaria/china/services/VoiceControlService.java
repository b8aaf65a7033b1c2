/*
 * Runs a continuous listen loop over the platform SpeechRecognizer. start() builds the recognizer
 * and its intent, and every recognizer start, cancel and spoken reply then goes through messages
 * on a main-looper Handler. A single-thread scheduler runs two watchdogs that restart or cancel a
 * session that never becomes ready or never hears speech. Hypotheses containing the keyword are
 * wrapped in a VoiceCommandEvent and published on the bus; the subscriber's ok, confirm or error
 * reply is spoken before listening resumes. The volatile isWorking and isRecording flags are
 * shared by callbacks, handler and watchdog thread; mainThreadHandler and scheduler exist only
 * after start().
 */
package com.telsaria.china.services;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.R;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.SafeExecutorTask;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Android service that listens for voice commands,
 * publishes {@link VoiceControlService.VoiceCommandEvent} to handle it
 */
public class VoiceControlService extends BaseService implements RecognitionListener {
    Logger logger;
    protected TtsManager tts;
    protected AlertManager alertManager;
    protected TelephonyManager telephonyManager;
    protected PhoneStateListener phoneStateListener;
    protected EventBus bus;
    protected SpeechRecognizer speechRecognizer;
    /**
     * Loaded in start(); a hypothesis counts as a command only when one of its space-separated
     * words equals this exactly.
     */
    protected String keyword;
    /**
     * -1 means no confirmation is pending; otherwise it is the id from setConfirmMessage, passed
     * to the next event and reset after publishing or on a speech timeout.
     */
    protected volatile int confirmationId = -1;
    protected Locale ttsLocale;
    /**
     * True from onReadyForSpeech until a result or error; it blocks a second MSG_START_RECOGNIZER
     * and selects which branch of onError runs.
     */
    protected volatile boolean isWorking;
    protected volatile boolean isRecording;
    protected Intent speechIntent;
    protected ScheduledFuture<?> startedFuture;
    protected ScheduledFuture<?> recordingFuture;
    /**
     * Taken when startListening is called; used only to log how long readiness took.
     */
    protected volatile long startedTs;
    /**
     * Recreated on every start() and shut down and nulled in stop(), so watchdogs never outlive a
     * session.
     */
    protected ScheduledExecutorService scheduler;
    protected Handler mainThreadHandler;
    /**
     * Armed for 3000 ms after startListening and cancelled in onReadyForSpeech; if it still runs
     * with isWorking false, the recognizer never got ready and the whole service is stopped and
     * started again through the handler.
     */
    protected Runnable checkRecognizerStarted = new SafeExecutorTask() {
        @Override
        public void execute() {
            logger.v("checkRecognizerStarted(isWorking=%b, isRecording=%b)",
                    isWorking, isRecording);
            // Thread.interrupted also clears the flag; an interrupted scheduler thread skips the
            // restart.
            if (Thread.interrupted()) {
                logger.w("thread interrupted");
                return;
            }

            // check again if not working
            if (!isWorking) {
                logger.w("recognizer started but not working. restarting service");
                VoiceControlService.this.restart();
            }
        }
    };
    /**
     * Armed for 4800 ms after readiness and cancelled by onBeginningOfSpeech or onError, so it
     * acts only when no speech began.
     */
    protected Runnable checkRecognizerRecording = new SafeExecutorTask() {
        @Override
        public void execute() {
            logger.v("checkRecognizerRecording(isWorking=%b, isRecording=%b)",
                    isWorking, isRecording);
            if (Thread.interrupted()) {
                logger.w("thread interrupted");
                return;
            }

            // check again if not recording
            if (!isRecording) {
                logger.v("recognizer not recording. restarting...");
                // Runs on the scheduler thread, so the recognizer is touched only through the
                // handler; the empty cancel message carries arg1 0, which onError ignores.
                mainThreadHandler.sendEmptyMessage(MSG_CANCEL_RECOGNIZER);
                // Sent 300 ms after the cancel with ERROR_SPEECH_TIMEOUT in arg1 and 1 in arg2;
                // the handler sets isWorking true again, so onError takes its active-session path
                // and schedules the next listen.
                Message m = Message.obtain(null, MSG_FIRE_RECOGNIZER_ERROR,
                        SpeechRecognizer.ERROR_SPEECH_TIMEOUT, 1);
                mainThreadHandler.sendMessageDelayed(m, 300);
            }
        }
    };

    protected static final int MSG_START_SERVICE = 1;
    protected static final int MSG_STOP_SERVICE = 2;
    protected static final int MSG_START_RECOGNIZER = 3;
    protected static final int MSG_CANCEL_RECOGNIZER = 4;
    protected static final int MSG_FIRE_RECOGNIZER_ERROR = 5;
    protected static final int MSG_SPEAK_AND_START = 7;
    /**
     * Executes every recognizer call on the main looper, which SpeechRecognizer requires.
     */
    protected Handler.Callback mainThreadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            logger.v("mainThreadCallback.handleMessage(msg.what=%d, msg.arg1=%d, msg.arg2=%d," +
                            " isWorking=%b, isRecording=%b)",
                    msg.what, msg.arg1, msg.arg2,
                    isWorking, isRecording);

            // Start and stop are handled before the null check so they work on a stopped service,
            // as MSG_START_SERVICE does right after MSG_STOP_SERVICE in restart().
            switch (msg.what) {
                case MSG_START_SERVICE:
                    VoiceControlService.this.start();
                    return true;

                case MSG_STOP_SERVICE:
                    VoiceControlService.this.stop();
                    return true;
            }

            // Any other message queued before stop(), such as a delayed relisten or reply, is
            // dropped here and reported unhandled.
            if (speechRecognizer == null) {
                logger.w("service stopped");
                return false;
            }

            switch (msg.what) {
                case MSG_START_RECOGNIZER:
                    if (isWorking) {
                        logger.w("can't start recognizer. already working");
                        return false;
                    }

                    speechRecognizer.startListening(speechIntent);
                    // Arms the readiness watchdog; startedTs feeds only the readiness log.
                    startedFuture = scheduler.schedule(checkRecognizerStarted,
                            3000, TimeUnit.MILLISECONDS);
                    startedTs = SystemClock.elapsedRealtime();
                    break;
                case MSG_CANCEL_RECOGNIZER:
                    if (!isWorking) {
                        logger.w("can't cancel recognized, not working");
                        return false;
                    }

                    // Clears isWorking after cancelling and then falls into the error case with
                    // this message's own args; an empty cancel has arg1 0, which onError ignores.
                    speechRecognizer.cancel();
                    isWorking = false;
                case MSG_FIRE_RECOGNIZER_ERROR:
                    // arg2 1 marks a synthetic error that must be handled as if a session were
                    // active, so onError cancels the recording watchdog and relistens.
                    if (msg.arg2 == 1) {
                        isWorking = true;
                    }
                    VoiceControlService.this.onError(msg.arg1);
                    break;
                case MSG_SPEAK_AND_START:
                    final String text = (String) msg.obj;
                    logger.v("Unmute alerts before TTS");
                    // Alerts are unmuted only while speaking; the callback mutes them again and
                    // posts MSG_START_RECOGNIZER, so listening resumes only after TTS reports
                    // completion, whatever its status.
                    alertManager.mute(false);

                    tts.speak(text, ttsLocale, new TtsManager.AfterSpeechCallback() {
                        @Override
                        public void call(String utteranceId, int status) {
                            logger.v("'%s' speech complete with status %d", text, status);
                            logger.v("Mute alerts back after TTS");
                            alertManager.mute(true);
                            mainThreadHandler.sendEmptyMessage(MSG_START_RECOGNIZER);
                        }
                    });
                    break;
                default:
                    throw new IllegalStateException("unhandled message " + msg.what);
            }

            return true;
        }
    };

    /**
     * Returns false when already running or when recognition is unavailable, leaving state
     * untouched; otherwise builds everything and posts the first listen.
     */
    public boolean start() {
        logger.v("start()");
        if (speechRecognizer != null) {
            return false;
        }

        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            logger.e("speech recognizer not available on this device");
            return false;
        }

        logger.v("Mute alerts at start voice control service");
        alertManager.mute(true);

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);

        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Up to 10 hypotheses come back, and each is filtered separately in onResults.
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getString(R.string.voiceControl_voiceLocale));
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

        isWorking = false;
        isRecording = false;
        confirmationId = -1;
        keyword = getString(R.string.voiceControl_keyword);
        // TTS is initialised once and kept across restarts; onUnbind releases it.
        if (!tts.isInited()) {
            tts.init(null);
        }
        ttsLocale = new Locale(getString(R.string.voiceControl_ttsLocale));
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // A new handler is made on each start, but it shares the looper and callback, so messages
        // queued on an earlier one still reach mainThreadCallback.
        mainThreadHandler = new Handler(getMainLooper(), mainThreadCallback);
        mainThreadHandler.sendEmptyMessage(MSG_START_RECOGNIZER);
        return true;
    }

    /**
     * Returns false when already stopped. Watchdogs are cancelled without interruption, and
     * handler messages still queued are dropped later by the null check in the callback.
     */
    public boolean stop() {
        logger.v("stop()");
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
            cancelFuture(startedFuture);
            cancelFuture(recordingFuture);
            scheduler.shutdown();
            scheduler = null;

            logger.v("Unmute alerts back at stop voice control service");
            alertManager.mute(false);
            return true;
        }

        return false;
    }

    /**
     * Accepts null; cancel(false) lets a watchdog already running finish, and any exception is
     * only logged.
     */
    protected void cancelFuture(@Nullable ScheduledFuture<?> future) {
        if (future != null && !future.isDone() && !future.isCancelled()) {
            try {
                future.cancel(false);
            } catch (Exception ex) {
                logger.w("failed to cancel future, " + ex.toString());
            }
        }
    }

    /**
     * Totally restarts the service
     */
    public void restart() {
        // Both messages go through the handler queue in order, so start() sees speechRecognizer
        // already null and rebuilds it; this needs mainThreadHandler, which start() creates.
        logger.v("restart()");
        mainThreadHandler.sendEmptyMessage(MSG_STOP_SERVICE);
        mainThreadHandler.sendEmptyMessage(MSG_START_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The call-state listener is registered only on devices with telephony.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            logger.d("add call state listener");
            phoneStateListener = new PhoneStateListener() {
                // Set only when a call stopped a running service; on idle it triggers start(),
                // which returns false if already running.
                private volatile boolean restart = false;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Ringing or off-hook stops a running service; idle after such a stop starts
                    // it again.
                    if (TelephonyManager.CALL_STATE_OFFHOOK == state ||
                            TelephonyManager.CALL_STATE_RINGING == state) {
                        logger.i("phone calling...");
                        if (speechRecognizer != null) {
                            logger.i("stopping service...");
                            stop();
                            restart = true;
                        }
                    } else if (TelephonyManager.CALL_STATE_IDLE == state) {
                        logger.i("phone idles");
                        if (restart) {
                            logger.i("starting service...");
                            VoiceControlService.this.start();
                        }
                    }
                }
            };
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }

        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Stops recognition, releases TTS and unregisters the call listener with LISTEN_NONE.
        stop();
        tts.release();
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        logger.d("onReadyForSpeech(startedIn=%dms, isRecording=%b)",
                SystemClock.elapsedRealtime() - startedTs, isRecording);
        // Ignores repeated readiness callbacks for the same session.
        if (isWorking) {
            logger.w("already listening speech");
            return;
        }

        isWorking = true;
        // Readiness reached, so the start watchdog is disarmed and the 4800 ms speech watchdog
        // armed.
        cancelFuture(startedFuture);
        recordingFuture = scheduler.schedule(checkRecognizerRecording,
                4800, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onResults(Bundle results) {
        logger.v("onResults(confirmationId=%d)", confirmationId);

        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing or empty hypothesis list triggers a full restart.
        if (ArrayUtils.isEmpty(data)) {
            logger.e("empty matches");
            restart();
            return;
        }
        logger.i("matches = " + data.toString());

        // The session has ended, so both flags are cleared before subscribers run.
        isRecording = false;
        isWorking = false;
        List<String[]> matches;

        // Outside confirmation, only hypotheses of two or more words that include the keyword are
        // kept, the keyword still in them; with keyword "k", "k lights on" becomes [k, lights,
        // on], while "k" alone and "lights on" are dropped.
        if (confirmationId == -1) {
            matches = null;

            for (String match : data) {
                // we have '<keyword> command...'
                String[] words = match.split(" ");

                if (words.length > 1 && ArrayUtils.isInArray(words, keyword)) {
                    if (matches == null) {
                        matches = new ArrayList<>();
                    }
                    matches.add(words);
                }
            }

            // No hypothesis had the keyword, so nothing is published and listening restarts at
            // once.
            if (matches == null) {
                // no keyword found
                mainThreadHandler.sendEmptyMessage(MSG_START_RECOGNIZER);
                return;
            }
        } else {
            // we wait for confirmation
            matches = Lists.transform(data, new Function<String, String[]>() {
                @Override
                public String[] apply(String input) {
                    return input.split(" ");
                }
            });
        }

        VoiceCommandEvent event = new VoiceCommandEvent(confirmationId, matches);
        // handled is read as soon as publish returns, so only changes a subscriber made by then
        // count.
        bus.publish(event);
        // Cleared before the reply is examined; a confirm reply sets it again below.
        confirmationId = -1;

        if (!event.isHandled()) {
            StringBuilder sb = new StringBuilder();
            // Builds the spoken text from the first match without keyword words; [k, lights, on]
            // gives "lights on " with a trailing space.
            for (String s : matches.get(0)) {
                if (!s.equals(keyword)) {
                    sb.append(s);
                    sb.append(' ');
                }
            }

            logger.w("voice command '%s' not handled", sb);

            // Plays the error alert, then 1 s later speaks the unknown-command string formatted
            // with that text and relistens after TTS.
            alertManager.error();
            mainThreadHandler.sendMessageDelayed(Message.obtain(null,
                    MSG_SPEAK_AND_START,
                    getString(R.string.voiceControl_unknownCommand, sb.toString())), 1000);
            return;
        }

        // Replies are checked in the order ok, confirm, error, and only the first non-null one is
        // used; a confirm reply is spoken at once and its id becomes confirmationId.
        if (event.okMessage != null) {
            logger.i("handled with ok message: %s", event.okMessage);
            mainThreadHandler.sendMessageDelayed(Message.obtain(null,
                    MSG_SPEAK_AND_START, event.okMessage), 1000);
        } else if (event.confirmMessage != null) {
            logger.i("handled with confirm message: %s, id: %d", event.confirmMessage, event.getId());
            confirmationId = event.getId();
            mainThreadHandler.sendMessage(Message.obtain(null,
                    MSG_SPEAK_AND_START, event.confirmMessage));
        } else if (event.errorMessage != null) {
            logger.i("handled with error message: %s", event.errorMessage);
            alertManager.error();
            // A blank error message gives only the alert and a relisten after 500 ms.
            if (StringUtils.isNotBlank(event.errorMessage)) {
                mainThreadHandler.sendMessageDelayed(Message.obtain(null,
                        MSG_SPEAK_AND_START, event.errorMessage), 1000);
            } else {
                // do nothing, start again
                mainThreadHandler.sendEmptyMessageDelayed(MSG_START_RECOGNIZER, 500);
            }
        } else {
            // do nothing, start again
            mainThreadHandler.sendEmptyMessage(MSG_START_RECOGNIZER);
        }
    }

    @Override
    public void onError(int error) {
        logger.v("onError(error=%d, isWorking=%b, confirmationId=%d)",
                error, isWorking, confirmationId);

        if (error == 0) {
            return;
        }

        // Errors that arrive when no session is active are dropped, except missing permissions,
        // which stop the service, and network errors, which wait 10 s before listening again.
        if (!isWorking) {
            // long delay on network errors
            switch (error) {
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    logger.e("no required permissions");
                    stop();
                    return;
                case SpeechRecognizer.ERROR_NETWORK:
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    logger.w("network problems, restart in 10 seconds");
                    cancelFuture(startedFuture);
                    mainThreadHandler.sendEmptyMessageDelayed(MSG_START_RECOGNIZER, 10000);
            }
            return;
        }

        // cancel recording check
        cancelFuture(recordingFuture);

        // Default relisten delay; network errors raise it to 1000 ms and no-match to 300 ms.
        long delay = 100;

        // A speech timeout during confirmation drops the pending confirmation, plays the error
        // alert and waits 1000 ms.
        if (confirmationId != -1) {
            if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                delay = 1000;
                alertManager.error();
                confirmationId = -1;
            }
        }

        if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            logger.e("no required permissions");
            stop();
            return;
        }

        // A busy recognizer gets a full stop and start rather than a plain relisten.
        if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
            restart();
            return;
        }

        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                delay = 1000;
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                delay = 300;
                break;
        }

        // For example, ERROR_NO_MATCH outside confirmation clears both flags and relistens after
        // 300 ms.
        isRecording = false;
        isWorking = false;
        mainThreadHandler.sendEmptyMessageDelayed(MSG_START_RECOGNIZER, delay);
    }

    @Override
    public void onBeginningOfSpeech() {
        logger.v("onBeginningOfSpeech()");
        // Speech began, so the no-speech watchdog is disarmed.
        isRecording = true;
        cancelFuture(recordingFuture);
    }

    @Override
    public void onEndOfSpeech() {
        // Only logs; the session ends through onResults or onError.
        logger.v("onEndOfSpeech()");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        logger.v("onBufferReceived()");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        logger.v("onEvent(eventType = %d)", eventType);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        logger.v("onPartialResults()");
    }

    /**
     * When you need to listen for commands, just register this for this event in the activity/fragment
     * <pre>
     * {@code
     * @Subscribe
     * public void onVoiceCommand(VoiceControlService.VoiceCommandEvent e) {
     *     TextView tv = (TextView)findViewById(R.id.some_tv);
     *     // check size and command name
     *     if (e.getMatches().size() == 2) {
     *         if (TextUtils.equals(e.getMatches().get(0)[0], "debug")) {
     *             if (TextUtils.equals(e.getMatches().get(0)[1], "on") {
     *                 tv.setVisible(View.VISIBLE);
     *                 e.setOkMessage("debug is on");
     *                 e.setHandled(true);
     *             } else if (TextUtils.equals(e.getMatches().get(0)[1], "off") {
     *                 tv.setVisible(View.GONE);
     *                 e.setErrorMessage("unsupported command, sorry");
     *                 e.setHandled(true);
     *             } else if (TextUtils.equals(e.getMatches().get(0)[1], "masquerade") {
     *                 e.setConfirmMessage(1, "masquerade is coming. confirm it?");
     *                 e.setHandled(true);
     *             } else {
     *                 e.setErrorMessage("unsupported command, sorry");
     *                 e.setHandled(true);
     *             }
     *         }
     *     } else if (e.getId() == 1) {
     *         tv.setText(R.string.masquerade_alert);
     *         e.setOkMessage("congratulations, your masquerade is coming!");
     *         e.setHandled(true);
     *     } else {
     *         e.setErrorMessage("unsupported command, in confirmation");
     *         e.setHandled(true);
     *     }
     * }
     * }
     * </pre>
     */
    public static class VoiceCommandEvent extends BaseMessage {
        /**
         * Stored as given, without a copy.
         */
        private final List<String[]> matches;
        private boolean handled;
        /**
         * Starts as the service's confirmationId (-1 for a fresh command); setConfirmMessage
         * replaces it, and the service reads it back through getId.
         */
        private int id;
        private String errorMessage = null;
        private String okMessage = null;
        private String confirmMessage = null;

        public VoiceCommandEvent(int id, List<String[]> matchers) {
            this.id = id;
            this.matches = matchers;
        }

        /**
         * @return the words arrays in a <i>not empty</i> list
         */
        public List<String[]> getMatches() {
            return matches;
        }

        /**
         * Must be set true for any reply to be used; otherwise the service speaks its
         * unknown-command text even if messages were set.
         */
        public void setHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean isHandled() {
            return handled;
        }

        /**
         * When both ok and error are set, the ok reply wins.
         */
        public void setOkMessage(String message) {
            okMessage = message;
        }

        public void setErrorMessage(String message) {
            errorMessage = message;
        }

        /**
         * @param confId id of confirmed command, anything you want
         * @param message text to speak as the confirmation question
         */
        public void setConfirmMessage(int confId, String message) {
            // The id is read by the service as the next confirmationId, and the following event
            // carries it so a subscriber can match the answer.
            id = confId;
            confirmMessage = message;
        }

        public int getId() {
            return id;
        }
    }
}
