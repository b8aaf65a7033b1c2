/*
 * Wraps Android TextToSpeech. Speech requests become messages on a lazily started "speech"
 * HandlerThread, so speaking and waiting never block the caller. init builds the engine once and
 * holds AfterInitCallbacks until onInit stores its status in the static initStatus. speak
 * registers an optional AfterSpeechCallback under a random utterance id. On the worker thread,
 * doSpeak then initialises if needed, sets the language, waits for normal audio mode, speaks,
 * polls until done, repeats, and finally reports a status. stopSpeech empties the queue,
 * interrupts the worker and reports ERROR to every pending callback.
 */
package com.telsaria.china.ui;

import android.app.Application;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.format.DateUtils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * оболочка над класом android.speech.tts.TextToSpeech
 */
public class TtsManager implements Handler.Callback {
  Logger logger;

  protected Application application;
  protected AudioManager audioManager;

  private TextToSpeech tts;
  private static final int TTS_MSG_SPEAK = 10;
  private Handler handler;
  /**
   * -1 means onInit has not reported yet. The field is static, so it is shared by all instances,
   * and release does not reset it.
   */
  private static int initStatus = -1;
  /**
   * Callers may add entries while afterInit iterates. Iterating a synchronizedList requires
   * holding its lock, which afterInit does.
   */
  private final List<AfterInitCallback> afterInitCallbacks = Collections.synchronizedList(new ArrayList<>());
  /**
   * Keyed by the utterance id created in speak. An entry is removed once its callback has been
   * given a status.
   */
  private final Map<String, AfterSpeechCallback> afterSpeakCallbacks = Collections.synchronizedMap(new HashMap<>());

  public interface AfterInitCallback {
    void call(int initStatus);
  }

  public interface AfterSpeechCallback {
    void call(String utteranceId, int status);
  }

  TtsManager() {
    MetaHelper.inject(this);
    MetaHelper.createLoggers(this);
  }

  public void init(@Nullable AfterInitCallback callback) {
    logger.v("init()");

    // Only the first call creates the engine. Its callback waits in the list until onInit runs
    // afterInit.
    if (tts == null) {
      if (callback != null)
        afterInitCallbacks.add(callback);

      tts = new TextToSpeech(application, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
          logger.v("onInit(status: " + status + ")");
          afterInit(status);
        }
      });
    } else if (callback != null) { // already inited
      // The engine exists but onInit has not fired yet, so the callback is queued. Otherwise it
      // runs at once with the stored status.
      if (initStatus == -1) {
        afterInitCallbacks.add(callback);
      } else {
        callback.call(initStatus);
      }
    }
    // иначе метод был вызван ненужное количество раз
  }

  public boolean isInited() {
    return tts != null;
  }

  public void release() {
    logger.v("release()");

    if (tts != null) {
      tts.shutdown();
      // After release, tts is null while initStatus keeps its last value, so doSpeak returns at
      // its null check until init runs again.
      tts = null;
    }
  }

  /**
   * @see android.speech.tts.TextToSpeech#ERROR
   * @see android.speech.tts.TextToSpeech#SUCCESS
   */
  private void afterInit(int status) {
    logger.v("afterInit(status: " + status + ")");

    initStatus = status;

    if (!afterInitCallbacks.isEmpty()) {
      synchronized (afterInitCallbacks) {
        // Each queued callback receives the same status, and the list is then cleared so none runs
        // twice.
        for (AfterInitCallback callback : afterInitCallbacks) {
          callback.call(status);
        }
      }

      afterInitCallbacks.clear();
    }
  }

  public void speak(String txt) {
    speak(txt, Locale.getDefault(), 0, null);
  }

  public void speak(String txt, Locale locale) {
    speak(txt, locale, 0, null);
  }

  public void speak(String txt, @Nullable AfterSpeechCallback callback) {
    speak(txt, Locale.getDefault(), 0, callback);
  }

  public void speak(String txt, Locale locale, @Nullable AfterSpeechCallback callback) {
    speak(txt, locale, 0, callback);
  }

  public void speak(String txt, Locale locale, int repeat, @Nullable AfterSpeechCallback callback) {
    String utteranceId = null;
    // Without a callback the utterance id stays null, and doSpeak then finds no callback entry.
    if (callback != null) {
      utteranceId = UUID.randomUUID().toString();
      afterSpeakCallbacks.put(utteranceId, callback);
    }

    Message msg = new Message();
    msg.what = TTS_MSG_SPEAK;
    msg.obj = new SpeechContext(txt, locale, repeat, utteranceId);

    // The worker thread is created on the first speak. After that, all requests run one at a time,
    // in order, on that single thread.
    if (handler == null) {
      HandlerThread th = new HandlerThread("speech");
      th.start();

      handler = new Handler(th.getLooper(), this);
    }

    handler.sendMessage(msg);
    logger.v("add msg to speech queue " + msg.toString());
  }

  @Override
  public boolean handleMessage(Message msg) {
    logger.v(" handleMessage(what: " + msg.what + ", thread: " + Thread.currentThread().getName() + ")");

    switch (msg.what) {
      case TTS_MSG_SPEAK:
        Thread.interrupted(); // clears an interrupt left over from an earlier stopSpeech
        doSpeak((SpeechContext) msg.obj);
        return true;
    }

    return false;
  }

  private void doSpeak(final SpeechContext context) {
    logger.v("doSpeak(context: " + context + ")");

    if (initStatus == -1) { // иниты cперва
      // The request is reposted only if init succeeds. Any other status drops it without calling
      // its AfterSpeechCallback.
      init(new AfterInitCallback() {
        @Override
        public void call(int status) {
          if (status == TextToSpeech.SUCCESS) {
            handler.obtainMessage(TTS_MSG_SPEAK, context).sendToTarget();
          }
        }
      });
      return;
    }

    if (tts == null) {
      logger.d("tts is null");
      return;
    }

    AfterSpeechCallback callback = afterSpeakCallbacks.get(context.utteranceId);

    if (tts.setLanguage(context.locale) == TextToSpeech.LANG_NOT_SUPPORTED) {
      logger.w("lang not supported");

      // отслылаем состояние колбаку
      if (callback != null) {
        callback.call(context.utteranceId, TextToSpeech.LANG_NOT_SUPPORTED);
        afterSpeakCallbacks.remove(context.utteranceId);
      }
      return;
    }

    // ждем пока завершатся все звонки
    while (audioManager.getMode() != AudioManager.MODE_NORMAL) {
      try {
        logger.i("waiting ring/call/media finished");
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        logger.w("can't wait in call finished. interrupted");
      }
    }

    final int speakStatus;
    // Before Lollipop, the three-argument speak is used. Later versions take a Bundle and an
    // engine utterance id, both null here, so completion is found by polling rather than by engine
    // callbacks.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      speakStatus = tts.speak(context.text, TextToSpeech.QUEUE_ADD, null);
    } else {
      speakStatus = tts.speak(context.text, TextToSpeech.QUEUE_ADD, null, null);
    }

    if (speakStatus != TextToSpeech.SUCCESS) {
      // шлем статус колбаку не дожидаясь конца речи
      if (callback != null) {
        callback.call(context.utteranceId, speakStatus);
        afterSpeakCallbacks.remove(context.utteranceId);
      }
      return;
    }

    // успешный результат. можно продолжить общаться
    int resultStatus = speakStatus;
    try {
      logger.v("waiting end of speech...");
      do {
        Thread.sleep(100);
        // другое приложение или пользователь может остановить воспроизведение вручную без прерывания потока
      } while (tts.isSpeaking());
      logger.v("speech finished");

      // Each repeat waits two seconds, decrements the count and runs doSpeak again, which checks
      // language and call state anew. For example, a repeat of 2 speaks three times and calls the
      // callback once, at the end.
      if (context.repeat > 0) {
        logger.v("delay between repeats...");
        //noinspection BusyWait
        Thread.sleep(DateUtils.SECOND_IN_MILLIS * 2);
        // сами вызываем повтор. колбаки из исходного метода запускаются только в конце
        context.repeat--;
        doSpeak(context);
        return;
      }
    } catch (InterruptedException e) {
      logger.w("can't sleep speech. interrupted");
      resultStatus = TextToSpeech.ERROR;
    }

    // рапортуем результат колбаку, который ждал конца речи
    if (callback != null && afterSpeakCallbacks.remove(context.utteranceId) != null) {
      callback.call(context.utteranceId, resultStatus);
    }
  }

  public boolean isSpeaking() {
    return tts != null && tts.isSpeaking();
  }

  public void stopSpeech() {
    logger.v("stopSpeech()");

    if (handler != null) {
      // A null token removes every pending message, including speak requests and init reposts.
      handler.removeCallbacksAndMessages(null); // очищаем очередь выполнения
    }

    if (tts != null && handler != null) { // останавливаем текущую задачу
      // Interrupting the worker wakes it from its sleeps so the current doSpeak ends.
      handler.getLooper().getThread().interrupt(); // чтобы все проснулось и другие вошли
      tts.stop();
    }

    if (!afterSpeakCallbacks.isEmpty()) {
      synchronized (afterSpeakCallbacks) {
        // Iterating the keys requires holding the synchronized map's lock. Each pending callback
        // gets ERROR before the map is cleared.
        for (String id : afterSpeakCallbacks.keySet()) {
          afterSpeakCallbacks.get(id).call(id, TextToSpeech.ERROR);
        }

        afterSpeakCallbacks.clear();
      }
    }
  }

  /**
   * Carries one request from speak to doSpeak. repeat is decremented in place as the repeat
   * countdown.
   */
  public static class SpeechContext {
    private String text;
    private Locale locale;
    private int repeat;
    private String utteranceId;

    public SpeechContext(String text, Locale locale, int repeat, String utteranceId) {
      this.text = text;
      this.locale = locale;
      this.repeat = repeat;
      this.utteranceId = utteranceId;
    }

    @Override
    public String toString() {
      return "SpeechContext{" +
              "text='" + text + '\'' +
              ", locale=" + locale +
              ", repeat=" + repeat +
              ", utteranceId='" + utteranceId + '\'' +
              '}';
    }
  }
}
