/*
 * Passes each media-button event from the session to ProtocolHelper.handleMediaButton, returning
 * its handled flag.
 */
package com.cydetro.bookreader.utils

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import media.ProtocolHelper

class MediaButtonCallback(val context: Context) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return ProtocolHelper.handleMediaButton(context, mediaButtonEvent, "onMediaButtonEvent")
    }
}
