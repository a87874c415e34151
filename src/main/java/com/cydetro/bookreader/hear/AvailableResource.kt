/*
 * A ready hear state that carries the resource directory currently in effect.
 */
package com.cydetro.bookreader.hear

import java.io.File

/** 就绪：附带当前有效资源目录。 */
data class AvailableResource(val resourceDir: File) : HearState() {
    override fun toString(): String = "Available(resourceDir=$resourceDir)"
}
