package com.platform.info.util;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.platform.info.base.App;

import java.util.Locale;

/**
 * Reads text aloud with Android's TextToSpeech. The engine starts on first use; text given before
 * it is ready is spoken once it is. release() shuts the engine down, and the next call starts a
 * new one.
 */
public class TTSUtils implements TextToSpeech.OnInitListener {
    private static TTSUtils instance;

    private TextToSpeech tts;
    private boolean ready;
    private boolean initDone;
    private String pending;
    private boolean pendingToast;

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    private TTSUtils() {
        tts = new TextToSpeech(App.getAppContext(), this);
    }

    @Override
    public void onInit(int status) {
        initDone = true;
        if (status == TextToSpeech.SUCCESS && tts != null) {
            int result = tts.setLanguage(Locale.CHINA);
            ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
        String text = pending;
        boolean toast = pendingToast;
        pending = null;
        if (text != null) {
            say(text, toast);
        }
    }

    /**
     * Speaks the text, replacing whatever is being read; tells the user when speech is not
     * available. Empty text only starts the engine.
     */
    public void speak(String text) {
        say(text, true);
    }

    /**
     * Speaks the text like speak, without telling the user when speech is not available.
     */
    public void speakSilently(String text) {
        say(text, false);
    }

    private void say(String text, boolean toast) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tts == null) {
            initDone = false;
            tts = new TextToSpeech(App.getAppContext(), this);
        }
        if (!initDone) {
            pending = text;
            pendingToast = toast;
            return;
        }
        if (!ready) {
            if (toast) {
                ToastUtils.showShort("语音播报不可用");
            }
            return;
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
        if (result != TextToSpeech.SUCCESS && toast) {
            ToastUtils.showShort("语音播报不可用");
        }
    }

    public void stop() {
        pending = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public void release() {
        pending = null;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        initDone = false;
    }
}
