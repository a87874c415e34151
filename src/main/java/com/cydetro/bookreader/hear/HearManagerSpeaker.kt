/*
 * Saves the chosen speaker's model name under the CurrentSpeaker key in the app-wide NetworkHub
 * string store.
 */
package com.cydetro.bookreader.hear

import app.network.NetworkHub
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.cydetro.bookreader.App

internal fun saveCurrentSpeaker(speaker: Speaker) {
    NetworkHub.getInstance(App.instance).saveString("CurrentSpeaker", speaker.modelName)
}
