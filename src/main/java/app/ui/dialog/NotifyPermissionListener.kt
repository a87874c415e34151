/*
 * Handles the notification guide dialog's buttons, labelling events "down" when the guide's type
 * is 1 and "listen" otherwise. Type 0 stores that type on the reading activity and then either
 * requests POST_NOTIFICATIONS or opens the app's notification settings, falling back to the app
 * details screen. Any other type increments a per-feature dismissal counter in preferences and
 * logs a close event. Both paths dismiss the guide.
 */
package app.ui.dialog

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.network.NetworkHub
import app.util.AppUtils
import com.cydetro.bookreader.App
import com.cydetro.bookreader.ui.activity.ReadActivity

class NotifyPermissionListener(val host: NotificationGuideDialog, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                AppUtils.trackEventWithTwoParams("tp_notfi_gd_click", "fuc", if (host.type == 1) "down" else "listen", "can", "open")
                val remoteDialog = host.host
                val notifyType = host.type
                val readActivity: ReadActivity = remoteDialog.activity
                readActivity.notifyType = notifyType
                // This returns false before the first request and after a permanent denial, so
                // both of those cases go to the settings path, not the dialog.
                val needShowTips = ActivityCompat.shouldShowRequestPermissionRationale(readActivity, Manifest.permission.POST_NOTIFICATIONS)
                if (needShowTips) {
                    ActivityCompat.requestPermissions(
                        readActivity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        100
                    )
                } else {
                    //跳转到系统设置里
                    AppUtils.trackEventWithThreeParams("tp_notfi_gd_click", "fuc", if (notifyType == 1) "down" else "listen", "can", "open", "perm_sets", "go_sets")
                    try {
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", readActivity.packageName)
                        intent.putExtra("android.provider.extra.CHANNEL_ID", readActivity.applicationInfo.uid)

                        // app_package and app_uid are the extras that older Android releases read
                        // for this settings screen; the newer extras are set alongside them.
                        intent.putExtra("app_package", readActivity.packageName)
                        intent.putExtra("app_uid", readActivity.applicationInfo.uid)

                        readActivity.startActivity(intent)
                    } catch (e: Exception) {
                        // If no activity handles the notification settings action, startActivity
                        // throws, and the app details page opens instead.
                        e.printStackTrace()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", readActivity.packageName, null)
                        readActivity.startActivity(intent)
                    }
                }
                // The guide is dismissed on both the request path and the settings path.
                host.dismiss()
            }
            else -> {
                // The counter is kept per feature: type 1 uses the cache popup key and every other
                // type the reading-aloud key. Reads default to 0, so the first close stores 1.
                if (host.type == 1) {
                    var count: Int =
                        (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getInt("key_cache_popup_number", 0)
                    count++
                    NetworkHub.getInstance(App.instance).saveInt("key_cache_popup_number", count)
                } else {
                    var count: Int =
                        (NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getInt("key_reading_aloud_popup_number", 0)
                    count++
                    NetworkHub.getInstance(App.instance).saveInt("key_reading_aloud_popup_number", count)
                }
                AppUtils.trackEventWithTwoParams("tp_notfi_gd_click", "fuc", if (host.type == 1) "down" else "listen", "can", "close")
                host.dismiss()
            }
        }
    }
}
