/*
 * Response model pairing code, msg and ok with one Data payload of content, cpMD5, m and tit
 * strings.
 */
package com.cydetro.bookreader.bean

data class BookContent(
    val code: Int,
    val `data`: Data,
    val msg: String,
    val ok: Boolean
) {
    data class Data(
        val content: String,
        val cpMD5: String,
        val m: String,
        val tit: String
    )
}
