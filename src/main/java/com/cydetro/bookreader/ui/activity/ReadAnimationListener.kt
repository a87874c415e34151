/*
 * Reacts to the reading screen's menu and panel animations by mode. At start every mode reapplies
 * the status bar, and modes other than 0 and 2 first remove the background click listener. At end,
 * modes 0 and 2 set an ActionClickListener with code 4 or 5 on the background, so a tap there
 * hides the menu. The other modes hide the settings panel, top bar, operate panel and its sub
 * menu, then reapply the status bar. Repeats do nothing.
 */
package com.cydetro.bookreader.ui.activity

import android.view.View
import android.view.animation.Animation

class ReadAnimationListener(
    private val activity: ReadActivity,
    private val mode: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            0 -> {
                activity.applyStatusBar()
            }
            1 -> {
                activity.setuibg.setOnClickListener(null)
                activity.applyStatusBar()
            }
            2 -> {
                activity.applyStatusBar()
            }
            else -> {
                activity.setuibg.setOnClickListener(null)
                activity.applyStatusBar()
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> {
                activity.setuibg.setOnClickListener(ActionClickListener(activity, 4))
            }
            1 -> {
                // INVISIBLE keeps the hidden views' layout space, unlike GONE.
                activity.setingui.visibility = View.INVISIBLE
                activity.topbar.visibility = View.INVISIBLE
                activity.operateUI.visibility = View.INVISIBLE
                activity.operateUI.binding.subMenu.visibility = View.INVISIBLE
                activity.applyStatusBar()
            }
            2 -> {
                activity.setuibg.setOnClickListener(ActionClickListener(activity, 5))
                activity.applyStatusBar()
            }
            else -> {
                activity.setingui.visibility = View.INVISIBLE
                activity.topbar.visibility = View.INVISIBLE
                activity.operateUI.visibility = View.INVISIBLE
                activity.operateUI.binding.subMenu.visibility = View.INVISIBLE
                activity.applyStatusBar()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        val i = mode
    }

    private fun onMenuShowRepeat(param: Animation) {}

    private fun onMenuHideRepeat(param: Animation) {}

    private fun onPanelShowRepeat(param: Animation) {}

    private fun onPanelHideRepeat(param: Animation) {}

}
