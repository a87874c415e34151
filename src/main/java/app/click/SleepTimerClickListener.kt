/*
 * Applies one sleep-timer choice from the popup built by HearingClickHandler. It stores the index
 * in ui.mode, copies the item's text to the panel, moves the checkmark and sets the speech
 * controller's timer, then dismisses the popup.
 */
package app.click

import android.view.View
import android.widget.PopupWindow
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.widget.SimpleTextItem
import com.cydetro.bookreader.widget.page.layout.HearingUI
import app.util.AppUtils

class SleepTimerClickListener(
    val ui: HearingUI,
    val index: Int,
    val labels: List<String>,
    val options: List<*>,
    val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        // mode is read when the popup reopens, to pre-check this item.
        ui.mode = index
        AppUtils.trackEventWithOneParam("du_listen_click", "time", labels[index])
        ui.binding.timerText.setText((options[index] as SimpleTextItem).text)
        // Every item is unchecked before this one is checked, so exactly one stays checked.
        options.forEach {
            (it as SimpleTextItem).setChecked(false)
        }
        (options[index] as SimpleTextItem).setChecked(true)
        // Sleep timer durations in milliseconds: off, 15, 30 and 60 minutes
        if (index == 0) {
            (ui.listener as ReadActivity).hearController.setTimer(0L)
        } else if (index == 1) {
            (ui.listener as ReadActivity).hearController.setTimer(900000L)
        } else if (index == 2) {
            (ui.listener as ReadActivity).hearController.setTimer(1800000L)
        } else if (index == 3) {
            (ui.listener as ReadActivity).hearController.setTimer(3600000L)
        }
        // Dismissing fires the dismiss listener the handler attached to this popup.
        popup.dismiss()
    }
}
