/*
 * Dispatches taps on the listening panel by the kind value fixed at construction. Kind 0 hands off
 * to HearingUI.showSpeedPopup. Kind 1 opens a sleep-timer popup, kind 2 toggles speech playback
 * through a HearService intent, kind 3 leaves listening mode, and any other kind opens a speed
 * slider popup. Both popups rise from the bottom and hide the panel while shown, and
 * ShowViewOnDismissListener takes over when they close. Choices made in the popups are applied by
 * SleepTimerClickListener and SpeedChangeListener, which write the selection back into the same
 * HearingUI.
 */
package app.click

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.litao.slider.NiftySlider
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.hear.HearService
import com.cydetro.bookreader.hear.HearPrompts
import com.cydetro.bookreader.hear.PlayingFlowHolder
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.SimpleTextItem
import com.cydetro.bookreader.widget.page.TxtChapter
import com.cydetro.bookreader.widget.page.layout.HearingUI
import app.ads.InterstitialAdManager
import app.presenter.ReadChapterPresenter
import app.util.AppUtils
import app.network.NetworkHub
import java.util.Collections

class HearingClickHandler(val owner: HearingUI, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> HearingUI.showSpeedPopup(owner, view)
            1 -> {
                val popView = LayoutInflater.from(owner.context)
                    .inflate(R.layout.popup_hear_timer, null)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes the
                // window focusable.
                val popWindow = PopupWindow(popView, -1, -2, true)
                val item0 = popView.findViewById<SimpleTextItem>(R.id.item0)!!
                val item1 = popView.findViewById<SimpleTextItem>(R.id.item1)!!
                val item2 = popView.findViewById<SimpleTextItem>(R.id.item2)!!
                val item3 = popView.findViewById<SimpleTextItem>(R.id.item3)!!
                val closeBtn = popView.findViewById<ImageView>(R.id.icClose)!!
                popView.findViewById<TextView>(R.id.txtTitle)!!.setText(R.string.time_off)
                item0.setText(R.string.off)
                item1.setText(R.string.m_15)
                item2.setText(R.string.m_30)
                item3.setText(R.string.m_60)
                // Item order must match the times labels and the index mapping in
                // SleepTimerClickListener: index 0 is off, 1 is 15 minutes, 2 is 30 and 3 is 60.
                val items = Collections.unmodifiableList(
                    listOf(item0 as SimpleTextItem, item1, item2, item3)
                )
                // owner.mode holds the last chosen index, so it must stay within 0..3 or this
                // lookup throws.
                items[owner.mode].setChecked(true)
                // These labels only feed the analytics event; the actual duration is chosen from
                // the index.
                val times = Collections.unmodifiableList(
                    listOf("NONE", "15", "30", "60")
                )
                items.forEachIndexed { index, si ->
                    si.setOnClickListener(SleepTimerClickListener(owner, index, times, items, popWindow))
                }
                closeBtn.setOnClickListener(DismissWindowClickListener(popWindow, 2))
                popWindow.setAnimationStyle(R.style.commonPopAnim)
                popWindow.setTouchable(true)
                popWindow.setOutsideTouchable(true)
                // A background drawable is set so that touches outside the window can dismiss it.
                popWindow.setBackgroundDrawable(BitmapDrawable())
                // 80 is Gravity.BOTTOM, so the popup sits at the bottom edge of the window that
                // holds view.
                popWindow.showAtLocation(view, 80, 0, 0)
                // The panel plays its exit animation and is hidden while the popup is up; the
                // dismiss listener set below is what handles its return.
                owner.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.readxs_settings_exit))
                owner.setVisibility(View.GONE)
                popWindow.setOnDismissListener(ShowViewOnDismissListener(owner, 0))
            }
            2 -> {
                // The event records the action about to happen: pause when currently playing,
                // resume otherwise.
                val playing = owner.playbackState == TtsPlaybackState.PLAYING
                AppUtils.trackEventWithOneParam("du_listen_operate", "can", if (playing) "pause" else "resume")
                val activity = owner.listener as ReadActivity
                // Before resuming, a chapter that failed to load is retried, but only when the
                // status text contains the fixed marker substring and the status is ERROR.
                if (owner.playbackState != TtsPlaybackState.PLAYING) {
                    val reader = activity.readController
                    if (reader != null) {
                        val statusText = reader.statusText(reader.status())
                        if (statusText != null && statusText.contains("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528")) {
                            if (activity.readController?.status() == TxtChapter.Status.ERROR) {
                                // With no connection the tap ends here and no toggle intent is
                                // sent. The error prompt plays only while the listening flow is
                                // active.
                                if (!CommonUtils.isNetworkConnected()) {
                                    CommonUtils.showToast(R.string.network_error)
                                    if (PlayingFlowHolder.playingFlow.value) {
                                        HearPrompts.playErrorPrompt(activity, (activity.presenter as ReadChapterPresenter).book)
                                    }
                                    return
                                }
                                // Once connected, the chapter is reloaded, the page is unlocked
                                // and the title is refreshed, and the toggle below still runs.
                                activity.readController?.reloadChapter()
                                activity.isPageLocked = false
                                activity.operateUI.showChapterTitle(
                                    (activity.presenter as ReadChapterPresenter).book.currChaName
                                )
                            }
                        }
                    }
                }
                val controller = activity.hearController
                val context = controller.context
                val intent = Intent(context, HearService::class.java)
                // Only the TOGGLE action is sent, so the service chooses between play and pause.
                // The checks above only decide whether a retry happens first.
                intent.setAction("com.xzxs.readxsnbds.action.TOGGLE")
                CommonUtils.startForegroundServiceSafely(context, intent)
            }
            3 -> {
                AppUtils.trackEventWithOneParam("du_listen_operate", "can", "exit")
                val activity = owner.listener as ReadActivity
                // Exit shows an interstitial ad, hides the menu panel with its animation, then
                // leaves hearing mode in the reader.
                InterstitialAdManager.getInstance().showAd(activity, "ggad_insert_listen_show")
                activity.operateUI.menuPanel.visibility = View.GONE
                activity.operateUI.startAnimation(activity.menuHideAnim)
                activity.readController?.exitHearMode()
                // Touch page turning is switched back on and persisted, and the speech controller
                // is exited, only while the listening flow is active.
                if (PlayingFlowHolder.playingFlow.value) {
                    activity.readSettings.touchTurn = true
                    NetworkHub.getInstance(App.instance).saveBoolean("TOUCHTURN", true)
                    activity.hearController.exit()
                }
            }
            else -> {
                val popView = LayoutInflater.from(owner.context)
                    .inflate(R.layout.popup_hear_speed, null)
                val popWindow = PopupWindow(popView, -1, -2, true)
                val label = popView.findViewById<TextView>(R.id.txtTitle)!!
                val closeBtn = popView.findViewById<ImageView>(R.id.icClose)!!
                closeBtn.setOnClickListener(DismissWindowClickListener(popWindow, 0))
                // The title is the base text, a full-width colon and the current speed.
                // SpeedChangeListener rewrites it in the same format.
                val baseText = owner.context.getString(R.string.speed_slow)
                label.setText(StringBuilder(baseText).append("：").append(owner.speedValue).toString())
                val slider = popView.findViewById<NiftySlider>(R.id.slider)!!
                // The slider is bounded to 1..15 and starts at the current integer speedValue.
                slider.setValueFrom(1.0f)
                slider.setValueTo(15.0f)
                slider.setValue(owner.speedValue.toFloat(), false)
                val listener = SpeedChangeListener(owner, label, baseText)
                slider.addOnIntValueChangeListener(listener)
                popWindow.setAnimationStyle(R.style.commonPopAnim)
                popWindow.setTouchable(true)
                popWindow.setOutsideTouchable(true)
                popWindow.setBackgroundDrawable(BitmapDrawable())
                popWindow.showAtLocation(view, 80, 0, 0)
                owner.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.readxs_settings_exit))
                owner.setVisibility(View.GONE)
                popWindow.setOnDismissListener(ShowViewOnDismissListener(owner, 1))
            }
        }
    }
}
