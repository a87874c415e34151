/*
 * Applies a voice choice from a speaker popup. It logs the voice name, shows the item's text on
 * the panel and moves the checkmark to this item. It then sets the matching Speaker on the speech
 * controller, restarts hearing in the reader and dismisses the popup.
 */
package app.click

import android.view.View
import android.widget.PopupWindow
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.widget.SimpleTextItem
import com.cydetro.bookreader.widget.page.layout.HearingUI
import app.util.AppUtils

class VoiceOptionClickListener(
    val ui: HearingUI,
    val index: Int,
    val options: List<*>,
    val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The analytics name comes from speedNameID at the same index, so that array and options
        // must share the same order.
        AppUtils.trackEventWithOneParam(
            "du_listen_click",
            "sound",
            ui.context.getString(ui.speedNameID[index])
        )
        ui.binding.speakerText.setText((options[index] as SimpleTextItem).text)
        // Unchecking every item first leaves only the tapped item checked.
        options.forEach {
            (it as SimpleTextItem).setChecked(false)
        }
        (options[index] as SimpleTextItem).setChecked(true)
        // Index order is fixed: 0 is MALE2, 1 is MALE1, 2 is FEMALE1 and 3 is FEMALE2. Any other
        // index changes no speaker but still dismisses the popup.
        if (index == 0) {
            val activity = ui.listener as ReadActivity
            activity.hearController.setSpeaker(Speaker.MALE2)
            activity.readController?.restartHearing()
        } else if (index == 1) {
            val activity = ui.listener as ReadActivity
            activity.hearController.setSpeaker(Speaker.MALE1)
            activity.readController?.restartHearing()
        } else if (index == 2) {
            val activity = ui.listener as ReadActivity
            activity.hearController.setSpeaker(Speaker.FEMALE1)
            activity.readController?.restartHearing()
        } else if (index == 3) {
            val activity = ui.listener as ReadActivity
            activity.hearController.setSpeaker(Speaker.FEMALE2)
            activity.readController?.restartHearing()
        }
        popup.dismiss()
    }
}
