/*
 * Carries progress through speaking one sentence: its index and text, a progress value, the
 * current char and the startPos/endPos range. Equality checks all six fields. hashCode folds them
 * in the same order, multiplying by 31 before each add, so equal events hash alike.
 */
package com.cydetro.bookreader.hear

class SentenceProgressEvent(
    val sentenceIndex: Int,
    val sentence: String,
    val progress: Int,
    val char: String,
    val startPos: Int,
    val endPos: Int
) : SynthesisEvent() {
    override fun hashCode(): Int {
        var result = sentenceIndex
        result *= 31
        result += sentence.hashCode()
        result *= 31
        result += progress
        result *= 31
        result += char.hashCode()
        result *= 31
        result += startPos
        result *= 31
        result += endPos
        return result
    }

    /**
     * The label reads SentenceProgressChanged rather than the class name, so log searches by class
     * name will not match it.
     */
    override fun toString(): String {
        return "SentenceProgressChanged(sentenceIndex=$sentenceIndex, sentence=$sentence, progress=$progress, char=$char, startPos=$startPos, endPos=$endPos)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceProgressEvent) return false

        if (sentenceIndex != other.sentenceIndex) return false
        if (sentence != other.sentence) return false
        if (progress != other.progress) return false
        if (char != other.char) return false
        if (startPos != other.startPos) return false
        if (endPos != other.endPos) return false

        return true
    }


}
