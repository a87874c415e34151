package app.dispatch

class PageText(val index: Int) {

    var title: String? = null
    var lineCount = 0
    val lines: MutableList<String> = ArrayList()
    var spans: MutableList<Any>? = null

    /**
     * Lines are joined with no separator.
     */
    fun getText(): String {
        val sb = StringBuilder()
        for (line in lines) {
            sb.append(line)
        }
        return sb.toString()
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until lines.size.
     */
    fun getLine(index: Int): String {
        return lines[index]
    }
}
