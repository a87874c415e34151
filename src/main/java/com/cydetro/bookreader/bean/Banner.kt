/*
 * Serializable banner entry with image, jump, type and a default mainColor.
 */
package com.cydetro.bookreader.bean

import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import java.io.Serializable

open class Banner : Serializable {
    @JvmField var image: String? = null
    @JvmField var jump: String? = null
    var type = 0
    /**
     * App.instance must be set before construction, or the !! throws.
     */
    var mainColor = App.instance!!.resources.getColor(R.color.white)
}
