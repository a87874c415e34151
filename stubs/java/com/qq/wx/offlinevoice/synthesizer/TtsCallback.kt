// Stand-in for the offline voice engine's callback interface (outside code that can't be had);
// HearService implements it and TtsSynthesizer calls it.
package com.qq.wx.offlinevoice.synthesizer

interface TtsCallback {
    fun onInitialized(error: Throwable?)
    fun onSynthesisStart() {}
    fun onSentenceStart(sentenceIndex: Int, sentence: String, totalSentences: Int, mode: SynthesisMode,
                        startPos: Int, endPos: Int, triggerReason: String? = null)
    fun onSentenceProgressChanged(sentenceIndex: Int, sentence: String, progress: Int, char: String, startPos: Int, endPos: Int)
    fun onSynthesisComplete()
    fun onStateChanged(newState: TtsPlaybackState)
    fun onSynthesisError(sentence: String?, mode: SynthesisMode, errorCode: Int? = -1, errorMessage: String?) {}
    fun onSeekComplete(sentenceIndex: Int, sentence: String, startPos: Int, endPos: Int) {}
}
