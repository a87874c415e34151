/*
 * Cleans text before synthesis. It trims leading and trailing characters at or below a space, maps
 * corner brackets to curly double quotes, turns carriage returns into spaces and drops line feeds.
 * It also replaces characters in the U+E000–U+F802 range and the ideographic space with a plain
 * space, and collapses consecutive repeats of characters from several punctuation and symbol
 * Unicode blocks. isSymbolOnly reports whether a string contains no letters or digits.
 */
package com.qq.wx.offlinevoice.synthesizer

private val quotePairs = mapOf(
    "「" to "“",
    "」" to "”",
    "『" to "“",
    "』" to "”"
)

private val quoteRegex = Regex(quotePairs.keys.joinToString(prefix = "[", postfix = "]") { Regex.escape(it) })

fun String.normalizeText(): String {
    if (isEmpty()) return this

    // Moves left forward past characters at or below a space until the first visible one, then
    // moves right backwards the same way. Text made only of such characters returns an empty
    // string.
    var left = 0
    var right = length - 1
    var started = false
    while (left <= right) {
        val char = if (started) this[right] else this[left]
        if (char <= ' ') {
            if (started) right-- else left++
        } else {
            if (started) break
            started = true
        }
    }

    val trimmed =
        if (left <= right) {
            subSequence(left, right + 1).toString()
        } else {
            return ""
        }

    var lastChar: Char? = null

    val buffer = StringBuilder(trimmed.length)

    trimmed.forEach { rawChar ->
        val char = when (rawChar) {
            '「', '『' -> '“'
            '」', '』' -> '”'
            '\r' -> ' '
            '\n' -> return@forEach
            else -> rawChar
        }
        // These replacements set lastChar to a space. Spaces are not in the collapsed blocks, so
        // runs of spaces are kept.
        if (char.code in 0xE000..0xF802 || char == '\u3000') { // 兼容阅读器 异常编码
            buffer.append(' ')
            lastChar = ' '
            return@forEach
        }

        // 连续重复的标点只保留一个
        if (char == lastChar && char.isStableUnicode()) {
            return@forEach
        }
        buffer.append(char)
        lastChar = char
    }
    return buffer.toString()
}

private fun Char.isStableUnicode(): Boolean {
    val block = Character.UnicodeBlock.of(this)
    return block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
            block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
            block == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
            block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS ||
            block == Character.UnicodeBlock.VERTICAL_FORMS
}

/**
 * Blank or empty strings count as symbol-only. Otherwise the result is true exactly when no
 * character is a letter or digit, for example "……！" is true and "a!" is false.
 */
fun String.isSymbolOnly(): Boolean {
    if (trim().isEmpty()) return true
    for (c in this) {
        if (Character.isLetterOrDigit(c)) return false
    }
    return true
}
