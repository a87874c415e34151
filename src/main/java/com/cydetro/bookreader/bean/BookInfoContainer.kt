/*
 * Pairs optional BookInfos with an optional ZBook list; both default to null.
 */
package com.cydetro.bookreader.bean

data class BookInfoContainer(
    val info: BookInfos? = null,
    val books: List<ZBook>? = null,
)
