package media

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import events.MediaButtonEvent
import org.greenrobot.eventbus.EventBus

/** Turns media button intents into [MediaButtonEvent]s for HearService. */
object ProtocolHelper {
    /** Posts the key of a key-down media button intent; true when the intent held a key event. */
    @JvmStatic
    fun handleMediaButton(context: Context, intent: Intent, from: String): Boolean {
        if (Intent.ACTION_MEDIA_BUTTON != intent.action) return false
        val event = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        event ?: return false
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            EventBus.getDefault().post(MediaButtonEvent("media_bt_change", event.keyCode))
        }
        return true
    }
}
