// Stand-in for the offline voice engine's synthesizer (outside code that can't be had). It splits the
// text with SentenceSplitter and hands each sentence on to Android's TextToSpeech, mapping its start /
// range / done / error callbacks onto TtsCallback. Pause stops the engine and keeps the sentence index;
// resume speaks again from that sentence.
package com.qq.wx.offlinevoice.synthesizer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class TtsSynthesizer {
    private final TtsCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableStateFlow<Boolean> playing = StateFlowKt.MutableStateFlow(false);
    private final TextToSpeech engine;
    private boolean initialized;
    private boolean pendingStart;
    private List<SentenceChunk> chunks = Collections.emptyList();
    private int index;
    /** Bumped on every (re)start and stop, so callbacks of an earlier utterance are ignored. */
    private int generation;
    private int speed = 5;
    private Speaker voice;
    private TtsStrategy strategy = TtsStrategy.ONLINE_PREFERRED;
    private Locale locale = Locale.SIMPLIFIED_CHINESE;

    public static void initLogger(Context context, AppLoggerConfig config) {
        Logger.INSTANCE.setConfig(config);
    }

    public TtsSynthesizer(Context context, Speaker speaker, TtsCallback callback) {
        this.callback = callback;
        this.voice = speaker != null ? speaker : Speaker.FEMALE1;
        engine = new TextToSpeech(context.getApplicationContext(), status -> handler.post(() -> onInit(status)));
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                post(utteranceId, i -> {
                    if (i == 0) callback.onSynthesisStart();
                    SentenceChunk c = chunks.get(i);
                    callback.onSentenceStart(i, c.getText(), chunks.size(), mode(), c.getStart(), c.getEnd(), null);
                    setState(TtsPlaybackState.PLAYING);
                });
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                post(utteranceId, i -> {
                    SentenceChunk c = chunks.get(i);
                    int s = Math.max(0, Math.min(start, c.getText().length()));
                    int e = Math.max(s, Math.min(end, c.getText().length()));
                    callback.onSentenceProgressChanged(i, c.getText(), s, c.getText().substring(s, e), c.getStart(), c.getEnd());
                });
            }

            @Override
            public void onDone(String utteranceId) {
                post(utteranceId, i -> speakFrom(i + 1));
            }

            @Override
            public void onError(String utteranceId) {
                onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                post(utteranceId, i -> {
                    callback.onSynthesisError(chunks.get(i).getText(), mode(), errorCode, "TextToSpeech error " + errorCode);
                    speakFrom(i + 1);
                });
            }
        });
    }

    private interface SentenceAction {
        void run(int index);
    }

    private void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            callback.onInitialized(new IllegalStateException("TextToSpeech init failed: " + status));
            return;
        }
        initialized = true;
        engine.setLanguage(locale);
        engine.setSpeechRate(speed / 5f);
        engine.setPitch(voice.getPitch());
        callback.onInitialized(null);
        if (pendingStart) {
            pendingStart = false;
            speakFrom(index);
        }
    }

    /** Runs [action] on the main thread with the sentence index, unless the utterance is stale. */
    private void post(String utteranceId, SentenceAction action) {
        handler.post(() -> {
            String[] parts = utteranceId.split(":");
            if (parts.length != 2 || Integer.parseInt(parts[0]) != generation || !playing.getValue()) return;
            for (int i = 0; i < chunks.size(); i++) {
                if (chunks.get(i).getUtteranceId().equals(parts[1])) {
                    action.run(i);
                    return;
                }
            }
        });
    }

    private SynthesisMode mode() {
        Voice v = engine.getVoice();
        return strategy == TtsStrategy.ONLINE_PREFERRED && v != null && v.isNetworkConnectionRequired()
                ? SynthesisMode.ONLINE : SynthesisMode.OFFLINE;
    }

    private void setState(TtsPlaybackState state) {
        playing.setValue(state == TtsPlaybackState.PLAYING || state == TtsPlaybackState.BUFFERING);
        callback.onStateChanged(state);
    }

    /** Speaks chunk [from] (skipping chunks with nothing to pronounce), or reports the end of the text. */
    private void speakFrom(int from) {
        int i = from;
        while (i < chunks.size() && TextNormalizerKt.isSymbolOnly(TextNormalizerKt.normalizeText(chunks.get(i).getText()))) i++;
        index = i;
        if (i >= chunks.size()) {
            setState(TtsPlaybackState.IDLE);
            callback.onSynthesisComplete();
            return;
        }
        if (!initialized) {
            pendingStart = true;
            return;
        }
        Bundle params = new Bundle();
        params.putBoolean(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, strategy == TtsStrategy.ONLINE_PREFERRED);
        SentenceChunk c = chunks.get(i);
        engine.speak(TextNormalizerKt.normalizeText(c.getText()), TextToSpeech.QUEUE_FLUSH, params, generation + ":" + c.getUtteranceId());
    }

    private void halt() {
        generation++;
        engine.stop();
        pendingStart = false;
    }

    private void restart(int from) {
        halt();
        setState(TtsPlaybackState.BUFFERING);
        speakFrom(from);
    }

    /** Speaks [text] sentence by sentence from [beginIndex]; the offsets reported are within [text]. */
    public void speak(String text, int beginIndex, boolean isTraditional) {
        locale = isTraditional ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        if (initialized) engine.setLanguage(locale);
        // From the start the text is cut at sentence punctuation; from inside it, at lines and at the cursor
        chunks = beginIndex > 0 ? SentenceSplitter.INSTANCE.splitSentencesAt(text, beginIndex)
                : SentenceSplitter.INSTANCE.splitSentences(text);
        int from = 0;
        while (from < chunks.size() && chunks.get(from).getStart() < beginIndex) from++;
        restart(from);
    }

    public void pause() {
        if (!playing.getValue()) return;
        halt();
        setState(TtsPlaybackState.PAUSED);
    }

    public void resume() {
        if (playing.getValue() || chunks.isEmpty()) return;
        restart(index);
    }

    public void stop() {
        halt();
        index = 0;
        setState(TtsPlaybackState.IDLE);
    }

    public void release() {
        halt();
        engine.shutdown();
        playing.setValue(false);
    }

    public void seekToSentence(int position) {
        if (position < 0 || position >= chunks.size()) return;
        SentenceChunk c = chunks.get(position);
        callback.onSeekComplete(position, c.getText(), c.getStart(), c.getEnd());
        if (playing.getValue()) restart(position);
        else index = position;
    }

    /** [value] is 1..15, 5 being the normal rate. */
    public void setSpeed(int value) {
        speed = Math.max(1, Math.min(15, value));
        engine.setSpeechRate(speed / 5f);
        if (playing.getValue()) restart(index);
    }

    public void setVoice(Speaker speaker) {
        voice = speaker;
        engine.setPitch(speaker.getPitch());
        if (playing.getValue()) restart(index);
    }

    public void setStrategy(TtsStrategy value) {
        strategy = value;
    }

    public StateFlow<Boolean> isPlaying() {
        return playing;
    }
}
