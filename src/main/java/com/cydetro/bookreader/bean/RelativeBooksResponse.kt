/*
 * Related-books reply whose fields, including the ZBook list, are all nullable.
 */
package com.cydetro.bookreader.bean

data class RelativeBooksResponse(
    val code: Int?,
    val data: List<ZBook>?,
    val msg: String?
)
