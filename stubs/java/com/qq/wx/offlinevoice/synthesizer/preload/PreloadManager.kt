// Stand-in for the voice engine's sentence preloader (outside code that can't be had); App.kt starts
// it. TextToSpeech synthesises as it speaks, so it only keeps its settings.
package com.qq.wx.offlinevoice.synthesizer.preload

import android.content.Context

object PreloadManager {
    class Config(val lookAhead: Int, val parallelism: Int)

    var config: Config? = null
        private set

    fun initialize(context: Context, config: Config) {
        this.config = config
    }
}
