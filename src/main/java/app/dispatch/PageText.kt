/*
 * One page of text, held as lines with a title, a line count and optional spans; getText joins the
 * lines with no separator, so any line breaks must already be inside the lines.
 */
package app.dispatch

class PageText(@JvmField val index: Int) {

    @JvmField var title: String? = null
    @JvmField var lineCount = 0
    @JvmField val lines: MutableList<String> = ArrayList()
    @JvmField var spans: MutableList<Any>? = null

    fun getText(): String {
        val sb = StringBuilder()
        for (line in lines) {
            sb.append(line)
        }
        return sb.toString()
    }

    fun getLine(index: Int): String {
        return lines[index]
    }
}
