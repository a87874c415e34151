package com.cydetro.bookreader.hear

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import com.cydetro.bookreader.service.MediaBtReceiver
import com.qq.wx.offlinevoice.synthesizer.TtsSynthesizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

/** HearService speaks through the TextToSpeech engine and obeys the listening controls. */
@RunWith(RobolectricTestRunner::class)
class HearServiceTest {
    private val text = "第一句话。第二句话！第三句话。"
    private val controller: ServiceController<HearService> = Robolectric.buildService(HearService::class.java).create()

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun command(action: String, extras: Intent.() -> Unit = {}) {
        controller.withIntent(Intent(RuntimeEnvironment.getApplication(), HearService::class.java)
            .setAction("com.xzxs.readxsnbds.action.$action").apply(extras)).startCommand(0, 1)
    }

    private val tts get() = ReflectionHelpers.callInstanceMethod<TtsSynthesizer>(controller.get(), "getTts")
    private val engine get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    /** Starts speaking [text] with the engine ready, without running its callbacks yet. */
    private fun start() {
        command("START") { putExtra("text", text); putExtra("beginIndex", 0) }
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /** Runs the engine's callbacks until [count] sentences were handed to it. */
    private fun speakUntil(count: Int) {
        repeat(50) { if (engine.spokenTextList.size < count) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(count, engine.spokenTextList.size)
    }

    /** Pause stops the engine; resume speaks again from the sentence that was playing. */
    @Test
    fun pauseAndResumeFromCurrentSentence() {
        start()
        speakUntil(2)
        command("TOGGLE")
        assertFalse(tts.isPlaying().value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, engine.spokenTextList.size)
        command("TOGGLE")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("第一句话。", "第二句话！", "第二句话！", "第三句话。"), engine.spokenTextList)
    }

    /** The speed of SpeedChangeListener (an Int, 1..15, 5 normal) sets the engine's rate. */
    @Test
    fun speedReachesEngine() {
        start()
        command("CHANGE_SPEED") { putExtra("speed", 10) }
        val params = ReflectionHelpers.getField<Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams")
        assertEquals(200, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
    }

    /** At the end of the sleep timer the playback pauses. */
    @Test
    fun sleepTimerPauses() {
        // The engine is left starting up (buffering counts as playing), as the controller runs the
        // main looper after each command and would otherwise speak the whole text at once.
        command("START") { putExtra("text", text) }
        command("SET_TIMER") { putExtra("duration", 1000L) }
        assertTrue(tts.isPlaying().value)
        repeat(50) { if (tts.isPlaying().value) Thread.sleep(100) }
        assertFalse(tts.isPlaying().value)
    }

    /** A headset key toggles playback through MediaBtReceiver. */
    @Test
    fun mediaButtonToggles() {
        start()
        assertTrue(tts.isPlaying().value)
        val key = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
        MediaBtReceiver().onReceive(RuntimeEnvironment.getApplication(), key)
        assertFalse(tts.isPlaying().value)
    }
}
