/*
 * Announces that a sentence began, giving its index, text, the total sentence count, the
 * SynthesisMode in use, its startPos/endPos range and an optional triggerReason. equals compares
 * all seven fields, and hashCode combines them in the same order with multiplier 31.
 */
package com.cydetro.bookreader.hear

import com.qq.wx.offlinevoice.synthesizer.SynthesisMode

class SentenceStartedEvent(val sentenceIndex: Int, val sentence: String, val totalSentences: Int, val mode: SynthesisMode, val startPos: Int, val endPos: Int, val triggerReason: String?) : SynthesisEvent() {
    override fun hashCode(): Int {
        var result = sentenceIndex
        result *= 31
        result += sentence.hashCode()
        result *= 31
        result += totalSentences
        result *= 31
        result += mode.hashCode()
        result *= 31
        result += startPos
        result *= 31
        result += endPos
        result *= 31
        // A null triggerReason adds 0, so null and a reason whose hash is 0 hash alike, though the
        // events stay unequal.
        result += (triggerReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SentenceStarted(sentenceIndex=$sentenceIndex, sentence=$sentence, totalSentences=$totalSentences, mode=$mode, startPos=$startPos, endPos=$endPos, triggerReason=$triggerReason)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceStartedEvent) return false

        if (sentenceIndex != other.sentenceIndex) return false
        if (sentence != other.sentence) return false
        if (totalSentences != other.totalSentences) return false
        if (mode != other.mode) return false
        if (startPos != other.startPos) return false
        if (endPos != other.endPos) return false
        if (triggerReason != other.triggerReason) return false

        return true
    }

}
