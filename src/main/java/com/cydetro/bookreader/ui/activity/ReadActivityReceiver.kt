/*
 * Handles reading-screen broadcasts by action string, and ignores intents without an action. A
 * notification play toggle does nothing while TTS is playing. Otherwise, if the chapter failed
 * with the network-unavailable message, it reloads when online, or shows a toast and possibly an
 * error prompt when offline. PRELOAD_DATA preloads up to eleven chapters from the controller's
 * preload index. CHAPTER_GO pauses hear playback and moves to the next or previous chapter when
 * one exists, or shows a toast when none does.
 */
package com.cydetro.bookreader.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.cydetro.bookreader.hear.HearPrompts
import com.cydetro.bookreader.hear.HearFlows
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.TxtChapter

/** 阅读页广播：通知栏播放切换时的网络错误重试、章节预加载、上一章/下一章跳转。 */
class ReadActivityReceiver(
    private val activity: ReadActivity,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getAction() ?: return

        when (action) {
            "NOTIFICATION_TOGGLE_PLAY" -> {
                val readActivity = activity
                val controller = readActivity.hearController
                if (controller.playbackStateFlow.value == TtsPlaybackState.PLAYING) {
                    // Already playing, do nothing
                } else {
                    val readActivity2 = activity
                    val controller2 = readActivity2.readController
                    val statusText = controller2?.statusText(controller2.status())
                    if (statusText != null && statusText.contains("网络连接不可用")) {
                        if (readActivity2.readController?.status() == TxtChapter.Status.ERROR) {
                            if (CommonUtils.isNetworkConnected()) {
                                readActivity2.readController!!.reload()
                            } else {
                                CommonUtils.showToast(com.cydetro.bookreader.R.string.tts_fanti_net_disable)
                                // The error prompt plays only while the hear state flow is true.
                                val isPlayingFlow = HearFlows.getStateFlow().value
                                if (isPlayingFlow) {
                                    HearPrompts.playErrorPrompt(
                                        readActivity2,
                                        readActivity2.presenter.chapterState,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            "PRELOAD_DATA" -> {
                val readController = activity.readController
                if (readController != null) {
                    val startIndex = readController.preloadIndex
                    // Loads at most 11 chapters, capped at correctTotalCount. With preloadIndex 95
                    // and 100 chapters, indices 95 to 99 load. If preloadIndex is at or past the
                    // total, nothing loads.
                    val endIndex = minOf(
                        startIndex + 11,
                        readController.chapterState.correctTotalCount,
                    )
                    for (i in startIndex until endIndex) {
                        readController.preloadChapter(i)
                    }
                }
            }

            "CHAPTER_GO" -> {
                ReadActivity.REQUEST_CODE
                val activity2 = activity
                if (activity2.presenter != null) {
                    // Extra p1 equal to 1 means next chapter; any other value, including a missing
                    // extra (default 0), means previous.
                    if (intent.getIntExtra("p1", 0) == 1) {
                        val charNum = activity2.presenter.chapterState.currChar
                        val charNum2 = charNum + 1
                        val cpCount = activity2.presenter.chapterState.cpCount
                        // A next chapter exists only while currChar + 1 < cpCount. With cpCount
                        // 10, currChar 8 moves to chapter 9, but currChar 9 gives -1 and a toast.
                        val targetChar = if (charNum2 < cpCount) charNum2 else -1
                        if (targetChar >= 0) {
                            activity2.hearController.pause()
                            activity2.nextChapter()
                        } else {
                            CommonUtils.showToast(com.cydetro.bookreader.R.string.not_next_chapter)
                        }
                    } else {
                        val charNum3 = activity2.presenter.chapterState.currChar
                        val targetChar2 = if (charNum3 >= 0) charNum3 else -1
                        // Previous needs currChar > 0, so at chapter 0 or a negative index the
                        // toast is shown instead.
                        if (targetChar2 > 0) {
                            activity2.hearController.pause()
                            activity2.previousChapter()
                        } else {
                            CommonUtils.showToast(com.cydetro.bookreader.R.string.not_previous_chapter)
                        }
                    }
                }
            }
        }
    }
}
