/*
 * Holds a reply with a status code, a message and a nested Data that carries the chapter entries.
 */
package com.cydetro.bookreader.bean

data class ChapterListResponse(
    val code: Int,
    val data: Data,
    val msg: String
) {
    data class Data(
        val _id: String,
        val cpCount: Int,
        val cpMD5: String,
        val cpUrl: String,
        val cps: List<Cp>,
        val firstTime: String,
        val upTime: String
    ) {
        /**
         * One chapter entry; all three fields are strings, including num.
         */
        data class Cp(
            val m: String,
            val num: String,
            val tit: String
        )
    }
}
