/*
 * Reports the sentence a seek landed on: its index, text and startPos/endPos range. Equality
 * compares all four fields, and the hash combines them in the same order with multiplier 31.
 */
package com.cydetro.bookreader.hear

class SeekCompleteEvent(val sentenceIndex: Int, val sentence: String, val startPos: Int, val endPos: Int):
    SynthesisEvent() {
    /**
     * Int arithmetic may wrap on overflow, which still yields a valid hash.
     */
    override fun hashCode(): Int {
        var result = sentenceIndex
        result *= 31
        result += sentence.hashCode()
        result *= 31
        result += startPos
        result *= 31
        result += endPos
        return result
    }

    override fun toString(): String {
        return "SeekComplete(sentenceIndex=$sentenceIndex, sentence=$sentence, startPos=$startPos, endPos=$endPos)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeekCompleteEvent) return false

        if (sentenceIndex != other.sentenceIndex) return false
        if (sentence != other.sentence) return false
        if (startPos != other.startPos) return false
        if (endPos != other.endPos) return false

        return true
    }


}
