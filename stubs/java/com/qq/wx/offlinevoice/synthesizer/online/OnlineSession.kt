// Stand-in for the online voice service session (a server that can't be had): it has no online audio
// to give, so every sentence is left to the local engine. PrefsSupplier reads its fields.
package com.qq.wx.offlinevoice.synthesizer.online

import android.content.Context
import android.content.SharedPreferences
import com.qq.wx.offlinevoice.synthesizer.Speaker

class OnlineSession(@JvmField val context: Context, @JvmField val appKey: String, @JvmField val prefs: Lazy<SharedPreferences>) {
    class AudioPart(val pcm: ByteArray)

    fun getOnlineAudioPartsFlow(text: String, speaker: Speaker): List<AudioPart> = emptyList()
}
