/*
 * Handles taps on the reading menu by kind. Kind 0 closes the menu and opens the chapter drawer,
 * kind 1 toggles night mode, and any other kind records the settings tap, hides the red dot and
 * posts OperateToggleTask after 50 ms. Before the drawer opens, the code decides whether the
 * system navigation bar is on screen, so the drawer's bottom spacer can match its height.
 */
package app.click

import android.os.Build
import android.provider.Settings
import android.view.View
import com.cydetro.bookreader.App
import com.cydetro.bookreader.widget.page.layout.OperateUI
import com.gyf.immersionbar.ImmersionBar
import app.network.NetworkHub
import app.util.AppUtils
import app.presenter.ReadChapterPresenter

class OperateClickListener(val ui: OperateUI, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val o = ui
        when (kind) {
            0 -> {
                o.close()
                val activity = o.readActivity
                activity.menuHide()
                val book = (activity.presenter as ReadChapterPresenter).book
                // Analytics are sent only when a book is loaded; the chapter list is refreshed
                // either way.
                if (book != null) {
                    AppUtils.trackEventWithOneParam("du_menu_click", "can", "direct")
                    AppUtils.trackEventWithOneParam("du_direct_show", "bid", book._id)
                }
                activity.refreshChapterList()
                // Detect whether a navigation bar is shown; vendor gesture settings hide it
                val resources = activity.resources
                // The framework resource gives the default. A qemu.hw.mainkeys property of 1 or 0
                // then overrides it, and any reflection failure keeps the default.
                val resId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                var showNav = if (resId > 0) resources.getBoolean(resId) else false
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    val get = clazz.getMethod("get", String::class.java)
                    val value = get.invoke(clazz, "qemu.hw.mainkeys") as String?
                    if ("1" == value) {
                        showNav = false
                    } else if ("0" == value) {
                        showNav = true
                    }
                } catch (e: Exception) {
                }
                // Even when a bar is configured, a nonzero value in the brand's gesture setting
                // sets showNav to false. Unlisted brands use the first key.
                if (showNav) {
                    val brand = Build.BRAND
                    var settingKey = "navigationbar_is_min"
                    if (brand.equals("HUAWEI", ignoreCase = true)) {
                        settingKey = "navigationbar_is_min"
                    } else if (brand.equals("XIAOMI", ignoreCase = true)) {
                        settingKey = "force_fsg_nav_bar"
                    } else if (brand.equals("VIVO", ignoreCase = true) || brand.equals("OPPO", ignoreCase = true)) {
                        settingKey = "navigation_gesture_on"
                    }
                    showNav = Settings.Global.getInt(activity.contentResolver, settingKey, 0) == 0
                } else {
                    showNav = false
                }
                // The spacer takes the bar height only when the bar is shown and the showNavi
                // setting is off; otherwise it collapses to 0.
                if (showNav && !activity.readSettings.showNavi) {
                    activity.naviDrawer!!.layoutParams.height = ImmersionBar.getNavigationBarHeight(activity)
                } else {
                    activity.naviDrawer!!.layoutParams.height = 0
                }
                // 3 is Gravity.LEFT, so the drawer opens from the left edge.
                activity.drawer.openDrawer(3)
            }
            1 -> {
                o.toggleNightMode()
            }
            else -> {
                AppUtils.trackEventWithOneParam("du_menu_click", "can", "sets")
                o.redDotView.setVisibility(View.GONE)
                // The dismissed red dot is recorded under REDDOT as true.
                NetworkHub.getInstance(App.instance).saveBoolean("REDDOT", true)
                o.postDelayed(OperateToggleTask(o, 0), 50)
            }
        }
    }
}
