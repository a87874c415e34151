/*
 * One listener class serves three seek bars, told apart by kind and by the ViewGroup type it casts
 * to. Kind 0 drives the music stream volume on HearingUI, kind 1 jumps to a chapter on SkipUI when
 * the drag ends, and any other kind sets brightness on ThemeUI. The target must be the matching
 * type for its kind, or the casts throw.
 */
package app.click

import android.media.AudioManager
import android.view.ViewGroup
import android.widget.SeekBar
import com.cydetro.bookreader.App
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.widget.page.layout.HearingUI
import com.cydetro.bookreader.widget.page.layout.OperateUI
import com.cydetro.bookreader.widget.page.layout.SkipUI
import com.cydetro.bookreader.widget.page.layout.ThemeUI
import app.dispatch.ActionDispatcher
import app.dispatch.ReaderConfig
import app.network.NetworkHub
import app.util.AppUtils
import app.presenter.ReadChapterPresenter

class SeekBarListener(val target: ViewGroup, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val t = target
        when (kind) {
            0 -> {
                val hear = t as HearingUI
                // Progress is used directly as the volume index. Reading the volume back lets the
                // minus button show as selected once volume reaches 0, whatever value the system
                // actually kept.
                hear.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                val current = hear.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                hear.binding.volumeMinus.setSelected(current <= 0)
            }
            1 -> {}
            else -> {
                val skip = t as ThemeUI
                // Brightness follows every progress change, including programmatic ones, because
                // fromUser is not checked.
                skip.updateBrightness(false, false, progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val t = target
        when (kind) {
            0, 1 -> {}
            else -> {
                val theme = t as ThemeUI
                // When system brightness is in use, starting a drag first calls updateBrightness
                // with true and -1. Night mode is then switched off through the OperateUI behind
                // the theme's callback, which must be an ActionDispatcher.
                if (ReaderConfig.isSystemBrightness()) {
                    theme.updateBrightness(true, false, -1)
                }
                theme.internalCallback?.let {
                    seekBar.getProgress()
                    val operate = (it as ActionDispatcher).target as OperateUI
                    if (AppPrefs.isNightMode()) operate.toggleNightMode()
                }
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val t = target
        when (kind) {
            0 -> {}
            1 -> {
                // Progress is a zero-based chapter index passed to skipToChapter at page 0. The
                // title falls back to the book's current chapter name when the table of contents
                // is null or shorter than the index.
                val progress = seekBar.getProgress()
                val activity = (t as SkipUI).listener as ReadActivity
                if (activity.readController != null) {
                    AppUtils.trackEventWithOneParam("du_menu_click", "can", "drag")
                    activity.readController?.let { reader ->
                        activity.isPageLocked = false
                        reader.skipToChapter(progress, 0)
                    }
                    val toc = (activity.presenter as ReadChapterPresenter).chapters
                    val chapterName = (activity.presenter as ReadChapterPresenter).book.currChaName
                    var name = chapterName
                    if (toc != null && progress < toc.size) {
                        name = toc[progress].tit
                    }
                    activity.operateUI.showChapterTitle(name)
                }
            }
            else -> {
                // Brightness is persisted only when the drag ends, under LEVELLIGHT.
                AppUtils.trackEventWithOneParam("du_sets_click", "bright", seekBar.getProgress().toString())
                t as ThemeUI
                NetworkHub.getInstance(App.instance).saveInt("LEVELLIGHT", seekBar.getProgress())
            }
        }
    }
}
