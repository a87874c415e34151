/*
 * Routes clicks from the reading and search screens through one listener, where the action code
 * picks the behaviour. Codes 0 to 5 cast the activity to ReadActivity. Code 0 retries a chapter
 * that failed for lack of network, and 1 toggles the menu. Codes 2 and 3 close the drawer, and 3
 * also hides the menu and re-enables the controller's menu. Codes 4 and 5 hide the menu. Any other
 * code casts to SearchBookActivity and reruns the search with its current keyword. If the activity
 * type does not match the code, the cast throws ClassCastException.
 */
package com.cydetro.bookreader.ui.activity

import android.view.View
import com.cydetro.bookreader.base.BaseActivity
import com.cydetro.bookreader.hear.HearPrompts
import com.cydetro.bookreader.hear.PlayingFlowHolder
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.TxtChapter

/**
 * 阅读页与搜索页共用的点击命令，按 [action] 分派。
 */
class ActionClickListener(
    private val activity: BaseActivity<*>,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // 网络错误时重试加载
            0 -> {
                activity as ReadActivity
                val readController = activity.readController
                if (readController != null) {
                    val status = readController.status()
                    val statusText = readController.statusText(status)
                    // Retry applies only when the status text holds the network-unavailable
                    // message and the chapter status is ERROR. Any other failure is left alone.
                    if (statusText != null && statusText.contains("网络连接不可用")) {
                        val controller2 = activity.readController
                        val status2 = controller2?.status()
                        if (status2 == TxtChapter.Status.ERROR) {
                            // While still offline, shows a toast instead of reloading. If the
                            // playing flow is true, it also plays the error prompt for the current
                            // chapter.
                            if (!CommonUtils.isNetworkConnected()) {
                                CommonUtils.showToast(com.cydetro.bookreader.R.string.tts_fanti_net_disable)
                                val isPlayingFlow = PlayingFlowHolder.playingFlow.value as Boolean
                                if (isPlayingFlow) {
                                    HearPrompts.playErrorPrompt(
                                        activity,
                                        activity.presenter.chapterState,
                                    )
                                }
                            } else {
                                // Once back online, reloads the chapter and disables the menu
                                // while loading. It then shows the loading view and puts the
                                // current chapter name back in the title area.
                                activity.readController?.reload()
                                activity.menuEnabled = false
                                activity.contentLoading.showLoading()
                                activity.operateUI.showChapterTitle(
                                    activity.presenter.chapterState.currChaName,
                                )
                            }
                        }
                    }
                }
            }
            // 切换菜单显示
            1 -> {
                ReadActivity.REQUEST_CODE
                activity as ReadActivity
                // The menu counts as open if the operate panel is visible or reports isMenuShown,
                // so either state leads to hiding and only both being false leads to showing.
                if (activity.operateUI.visibility == View.VISIBLE || activity.operateUI.isMenuShown) {
                    activity.menuHide()
                } else {
                    activity.menuShow()
                }
            }
            2 -> {
                ReadActivity.REQUEST_CODE
                activity as ReadActivity
                activity.drawer.closeDrawer(3)
            }
            3 -> {
                ReadActivity.REQUEST_CODE
                activity as ReadActivity
                activity.drawer.closeDrawer(3)
                activity.menuHide()
                val controller = activity.readController
                // Re-enables the controller's menu after the drawer and menu close; the safe call
                // skips this when there is no controller.
                controller?.menuEnabled = true
            }
            4 -> {
                ReadActivity.REQUEST_CODE
                activity as ReadActivity
                activity.menuHide()
            }
            5 -> {
                ReadActivity.REQUEST_CODE
                activity as ReadActivity
                activity.menuHide()
            }
            // 搜索页按关键词搜索
            else -> {
                activity as SearchBookActivity
                activity.presenter.search(
                    activity.keyword,
                    true,
                )
            }
        }
    }
}
