/*
 * Splits text into SentenceChunk items that carry character offsets into the original string.
 * splitSentences first cuts at runs of newlines, then after each break punctuation mark, and
 * finally cuts any piece longer than 70 characters, preferring the position just after the last
 * break character inside each window. splitSentencesAt applies only the newline and length cuts,
 * and can additionally split one segment at a cursor position. Both paths pass their spans to
 * span2Items, which numbers the chunks in final order and builds each utterance id as "utt_" plus
 * that number.
 */
package com.qq.wx.offlinevoice.synthesizer

import java.util.regex.Pattern

internal object SentenceSplitter {
    /**
     * Upper bound for a piece produced by splitLongSegments. Any span longer than this is cut into
     * pieces no longer than this.
     */
    private const val MAX_SEGMENT_LENGTH = 70
    /**
     * Used only by the length cut. It is wider than the BreakPunctuation regex because it also
     * includes commas, colons and the ideographic comma.
     */
    private val sentenceBreakChars = hashSetOf(
        '。', '?', '？', '!', '！', '…', '.', ',', '，', ';', '；', ':', '：', '、'
    )

    fun splitSentences(artText: String): List<SentenceChunk> {

        val full = TextSpan(0, artText.length, 0)
        val byLines = splitProcess(listOf(full), artText, RegexConfig.LineBreak)
        val byPunc = splitProcess(byLines, artText, RegexConfig.BreakPunctuation)

        val processed = splitLongSegments(byPunc, artText)

        return span2Items(processed, artText)
    }
    /**
     * index is the chunk's position in the final list. paragraphIndex and paragraphSubIndex come
     * from the span, and paragraphStart and paragraphEnd give the bounds of the span before length
     * cutting.
     */
    private fun span2Items(spans: List<SentenceSpan>, artText: String): List<SentenceChunk> {
        val chunks = spans.mapIndexed { index, span ->
            SentenceChunk(
                text = artText.substringSafe(span.start, span.end),
                index = index,
                utteranceId = "utt_$index",
                start = span.start,
                end = span.end,
                paragraphIndex = span.index,
                paragraphSubIndex = span.subIndex,
                paragraphStart = span.srcStart,
                paragraphEnd = span.srcEnd
            )
        }
        return chunks
    }
    /**
     * Returns an empty string for negative, out-of-range or reversed bounds instead of throwing.
     */
    private fun String.substringSafe(start: Int, end: Int): String {
        return try {
            if (start >= 0 && start <= this.length && end >= 0 && end <= this.length && start <= end)
                this.substring(start, end)
            else
                ""
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * 使用正则表达式对各区间的文本进行进一步切分
     *
     * @param spans 待切分的区间
     * @param artText 原文
     * @param config 正则配置
     * @return 切分后的区间列表
     */
    private fun splitProcess(
        spans: List<TextSpan>,
        artText: String,
        config: RegexConfig
    ): MutableList<TextSpan> {
        // Spans whose text is shorter than 10 characters pass through unchanged, keeping their
        // earlier type value.
        val ret = mutableListOf<TextSpan>()
        for (span in spans) {
            val s = artText.substringSafe(span.start, span.end)
            if (s.length < 10) {
                ret.add(span)
                continue
            }
            val subSpans = mutableListOf<TextSpan>()
            val m = Pattern.compile(config.regex).matcher(s)
            var findIndex = 0
            // Each match closes a span that runs from the end of the previous match to the end of
            // this one, so the delimiter stays at the end of the left piece. Example: for
            // "第一句。第二句话很长吗" (11 chars) at offset 0, the match ending at 4 gives [0,4). Text that
            // begins with newlines yields a first span made only of those newlines.
            while (m.find()) {
                val start = findIndex + span.start
                val end = m.end() + span.start
                findIndex = m.end()
                // The third value records which regex produced the span, taken from RegexConfig's
                // ordinal.
                subSpans.add(TextSpan(start, end, config.ordinal))
            }
            // Text after the last match becomes a final span. Nothing is added when the text ends
            // with a delimiter.
            if (findIndex != s.length) {
                val start = findIndex + span.start
                subSpans.add(TextSpan(start, s.length + span.start, config.ordinal))
            }
            ret.addAll(subSpans)
        }
        return ret
    }

    /**
     * Each output piece keeps the position of its source span as index, a subIndex counting from 0
     * within that span, and the source span's start and end.
     */
    private fun splitLongSegments(
        spans: List<TextSpan>,
        artText: String
    ): MutableList<SentenceSpan> {
        val ret = mutableListOf<SentenceSpan>()
        spans.forEachIndexed { index, span ->
            var start = span.start
            var subIndex = 0
            // The search scans backwards from start+69 to start and cuts just after the first
            // break character it finds. Example: a span [0,150) with a comma at 49 yields [0,50),
            // then 100 characters remain and the next window starts at 50.
            while (span.end - start > MAX_SEGMENT_LENGTH) {
                val pieceEnd = start + MAX_SEGMENT_LENGTH
                // 从后往前找断句标点，找到则在其后切分
                var cutPoint = (start + MAX_SEGMENT_LENGTH - 1)
                    .takeIf { it >= start }
                    ?.let { idx ->
                        var i = idx
                        while (i >= start) {
                            if (artText.getOrNull(i) in sentenceBreakChars) return@let i + 1
                            i--
                        }
                        -1
                    } ?: -1
                // With no break character in the window, the cut falls exactly 70 characters after
                // start.
                if (cutPoint == -1) cutPoint = pieceEnd
                ret.add(
                    SentenceSpan(
                        start,
                        cutPoint,
                        index,
                        subIndex,
                        span.start,
                        span.end
                    ))
                subIndex++
                start = cutPoint
            }
            // Adds the remainder, or the whole span when it was 70 characters or fewer. An empty
            // span produces no piece.
            if (start < span.end) {
                ret.add(
                    SentenceSpan(
                        start,
                        span.end,
                        index,
                        subIndex,
                        span.start,
                        span.end
                    ))
            }
        }
        return ret
    }

    /**
     * The cursor takes effect only when it lies strictly inside the text and strictly inside one
     * span. A cursor on a span boundary, at 0, at the end, or null leaves the pieces as they are.
     */
    fun splitSentencesAt(artText: String, cursor: Int?): List<SentenceChunk> {
        val textSpans = listOf(TextSpan(0, artText.length, 0))

        // 1) 按换行切分
        val spans = splitLongSegments(splitProcess(textSpans, artText, RegexConfig.LineBreak), artText)

        val textLength = artText.length

        if (cursor != null && cursor > 0 && cursor < textLength) {
            val idx = spans.indexOfFirst { span ->
                span.start < cursor && cursor < span.end
            }

            if (idx != -1) {
                val base = spans[idx]

                val leftSpan = SentenceSpan(
                    start = base.start,
                    end = cursor,
                    index = base.index,
                    subIndex = base.subIndex,
                    srcStart = base.srcStart,
                    srcEnd = base.srcEnd
                )

                val rightSpan = SentenceSpan(
                    start = cursor,
                    end = base.end,
                    index = base.index,
                    subIndex = base.subIndex + 1,
                    srcStart = base.srcStart,
                    srcEnd = base.srcEnd
                )

                // Adding rightSpan and then leftSpan at the same index leaves left before right in
                // the list.
                spans.removeAt(idx)
                spans.add(idx, rightSpan)
                spans.add(idx, leftSpan)

                // Renumbers every piece that shares the split span's index in list order. Example:
                // pieces with subIndex 0 and 1, with the cursor inside piece 0, become left 0,
                // right 1 and the old piece 1 becomes 2.
                var currentSub = 0
                spans.forEachIndexed { i, item ->
                    if (item.index == base.index) {
                        spans[i] = SentenceSpan(
                            start = item.start,
                            end = item.end,
                            index = item.index,
                            subIndex = currentSub,
                            srcStart = item.srcStart,
                            srcEnd = item.srcEnd
                        )
                        currentSub++
                    }
                }
            }
        }

        return span2Items(spans, artText)

    }

    /**
     * ordinal 从零递增，不要改
     */
    private enum class RegexConfig(val regex: String) {
        /**
         * LineBreak has ordinal 0 and BreakPunctuation has ordinal 1. These are the type values
         * stored in the spans.
         */
        LineBreak("\\n+"),
        BreakPunctuation("[。！？.;；]"),
    }
}
