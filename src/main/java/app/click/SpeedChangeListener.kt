/*
 * Reacts to NiftySlider value changes from the speed popup as a three-argument function and
 * ignores changes not made by the user. A user change updates speedValue, both labels and the
 * stored tts_speed_int. When the listening flow is active, it also pushes the speed to the
 * controller and to HearService with a CHANGE_SPEED intent.
 */
package app.click

import android.content.Intent
import android.widget.TextView
import com.litao.slider.NiftySlider
import com.cydetro.bookreader.App
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.hear.HearService
import com.cydetro.bookreader.hear.PlayingFlowHolder
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.layout.HearingUI
import app.network.NetworkHub
import app.util.AppUtils

class SpeedChangeListener(val ui: HearingUI, val label: TextView, val baseText: String) :
    Function3<Any, Any, Any, Any?> {
    /**
     * Arguments arrive as Any and are cast to a slider, an Int value and a Boolean flag; any other
     * types throw.
     */
    override fun invoke(slider: Any, value: Any, fromUser: Any): Any? {
        slider as NiftySlider
        value as Int
        fromUser as Boolean
        if (fromUser) {
            ui.speedValue = value
            label.setText("$baseText：${ui.speedValue}")
            AppUtils.trackEventWithOneParam("du_listen_click", "speed", ui.speedValue.toString())
            ui.binding.speedText.setText(ui.speedValue.toString() + "")
            NetworkHub.getInstance(App.instance).saveInt("tts_speed_int", ui.speedValue)
            val activity = ui.listener as ReadActivity
            if (PlayingFlowHolder.playingFlow.value) {
                val controller = activity.hearController
                // The speed sent out is read from AppPrefs.getTtsSpeed rather than taken from
                // value.
                val speed = AppPrefs.getTtsSpeed()
                controller._speedSetting.value = speed
                val context = controller.context
                val intent = Intent(context, HearService::class.java)
                intent.setAction("com.xzxs.readxsnbds.action.CHANGE_SPEED")
                intent.putExtra("speed", speed)
                CommonUtils.startForegroundServiceSafely(context, intent)
            }
            // Called with the unchanged playbackState after every user change.
            ui.updatePlaybackState(ui.playbackState)
        }
        return null
    }
}
