/*
 * Holds top-level helper functions for TtsCallback. Each *Default function has an empty body, and
 * each *Compat function only forwards to its *Default counterpart, so none of those calls reach
 * the callback. The two *WithDefaults functions do invoke the callback. They replace one argument
 * with a fixed value when its bit is set in mask, and they throw for any non-null marker.
 */
package com.qq.wx.offlinevoice.synthesizer

fun onErrorDefault(callback: TtsCallback, errorMessage: String) {}

fun onLogDefault(callback: TtsCallback, level: Level, logMessage: String) {}

fun onStartDefault(callback: TtsCallback) {}

fun onEndDefault(callback: TtsCallback) {}

fun onSentenceProgressDefault(callback: TtsCallback, index: Int, sentence: String, start: Int, end: Int) {}

fun onSentenceDefault(callback: TtsCallback, index: Int, sentence: String) {}

fun onSynthesisStartedDefault(
    callback: TtsCallback,
    utteranceId: String?,
    mode: SynthesisMode,
    index: Int?,
    detail: String?
) {}

fun onCancelledDefault(callback: TtsCallback) {}

/**
 * Reaches onErrorDefault, which does nothing, so the callback receives no error.
 */
fun onErrorCompat(callback: TtsCallback, errorMessage: String) {
    onErrorDefault(callback, errorMessage)
}

fun onLogCompat(callback: TtsCallback, level: Level, logMessage: String) {
    onLogDefault(callback, level, logMessage)
}

fun onStartCompat(callback: TtsCallback) {
    onStartDefault(callback)
}

fun onEndCompat(callback: TtsCallback) {
    onEndDefault(callback)
}

fun onSentenceProgressCompat(callback: TtsCallback, index: Int, sentence: String, start: Int, end: Int) {
    onSentenceProgressDefault(callback, index, sentence, start, end)
}

fun onSentenceCompat(callback: TtsCallback, index: Int, sentence: String) {
    onSentenceDefault(callback, index, sentence)
}

fun onSynthesisStartedCompat(
    callback: TtsCallback,
    utteranceId: String?,
    mode: SynthesisMode,
    index: Int?,
    detail: String?
) {
    onSynthesisStartedDefault(callback, utteranceId, mode, index, detail)
}

fun onCancelledCompat(callback: TtsCallback) {
    onCancelledDefault(callback)
}

// 未传入的 detail 默认为 null（mask 第 7 位）
fun onSentenceStartWithDefaults(
    callback: TtsCallback,
    index: Int,
    sentence: String,
    total: Int,
    mode: SynthesisMode,
    start: Int,
    end: Int,
    detail: String?,
    mask: Int,
    marker: Any?
) {
    // A non-null marker always throws before the callback is invoked.
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSentenceStart")
    }
    // Only bit 0x40 is read. With mask=0x40, detail is sent as null even when a value was passed,
    // and with mask=0 it is sent unchanged.
    callback.onSentenceStart(index, sentence, total, mode, start, end, if ((mask and 0x40) != 0) null else detail)
}

// 未传入的 errorCode 默认为 -1（mask 第 3 位）
fun onSynthesisErrorWithDefaults(
    callback: TtsCallback,
    utteranceId: String?,
    mode: SynthesisMode,
    errorCode: Int?,
    detail: String?,
    mask: Int,
    marker: Any?
) {
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSynthesisError")
    }
    // Only bit 4 is read. With mask=4, errorCode becomes -1 whatever was passed, and detail is
    // always sent as given.
    callback.onSynthesisError(utteranceId, mode, if ((mask and 4) != 0) -1 else errorCode, detail)
}
