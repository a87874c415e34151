/*
 * Immutable data class grouping two string fields with one Boolean flag, tts_on.
 */
package com.cydetro.bookreader.bean

data class SoundRes(
    val tts: String,
    val tts_md5: String,
    val tts_on: Boolean
)
