package storage

import android.content.Context
import android.content.SharedPreferences
import app.network.NetworkHub
import network.ApiClient
import java.io.File

/** Where the voice resources come from and where they are unpacked. */
object TtsStorage {
    /**
     * The resource zip's address: prefs "tts_resource_url" (from the cloud config), else the default
     * download host; placeholder hosts go to the server that the setting bookreader.server names.
     */
    @JvmStatic
    fun resourceUrl(context: Context): String = ApiClient.resolveHost(
        (NetworkHub.getInstance(context).delegate as SharedPreferences).getString("tts_resource_url", "")
            .takeUnless { it.isNullOrBlank() } ?: "https://downloads.example/tts/all.zip")

    /** filesDir/tts, the folder the engine reads. */
    @JvmStatic
    fun resourceDirPath(context: Context): String = File(context.filesDir, "tts").absolutePath
}
