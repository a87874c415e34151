/*
 * Response model wrapping code and msg around a list of Data entries, each giving one book's id,
 * name, writer, cover, chapter count and time strings.
 */
package com.cydetro.bookreader.bean

data class BookUpdateInfo(
    val code: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        val _id: String,
        val bookName: String,
        val chapterTime: String,
        val cover: String,
        val cpCount: Int,
        val cpNew: String,
        val feng: Int,
        val firstTime: String,
        val infoTime: String,
        val upTime: String,
        val writer: String
    )
}
