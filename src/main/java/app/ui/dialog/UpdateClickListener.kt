/*
 * Handles the update dialog's buttons. Type 0 closes the dialog only when iconVisible is true. Any
 * other type may copy a random token to the clipboard and open the download link, then, when
 * openFlag is false, opens a store page chosen by ver_type. Each branch logs an event tagged with
 * ver_type and "open" or "down" according to openFlag. iconVisible, openFlag and cloudData are
 * cast to Boolean and CloudData at every use.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.util.AppUtils
import com.cydetro.bookreader.App
import com.cydetro.bookreader.bean.CloudData
import com.cydetro.bookreader.utils.CommonUtils

class UpdateClickListener(val dialogDelegate: UpdateDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // When iconVisible is false, this button does nothing, not even logging.
            0 -> if (dialogDelegate.iconVisible as Boolean) {
                dialogDelegate!!.dismiss()
                val act = if (dialogDelegate.openFlag as Boolean) "open" else "down"
                AppUtils.trackEventWithTwoParams(
                    "tp_selfup_close",
                    "type",
                    (dialogDelegate.cloudData as CloudData).app_info.ver_type.toString(),
                    "act",
                    act
                )
            }
            else -> {
                // Skipped only when the app name equals this one package name and openFlag is
                // false; any other name, or openFlag set, goes through.
                if ((dialogDelegate.cloudData as CloudData).app_info.app_name != "com.xzxs.readxsnbds" || dialogDelegate.openFlag as Boolean) {
                    // The clipboard token and the URL suffix come from two separate
                    // generateRandomToken calls.
                    val randomToken = CommonUtils.generateRandomToken()
                    val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("devid", randomToken)
                    // An empty token leaves the clipboard untouched, but the download link still
                    // opens.
                    if (!TextUtils.isEmpty(randomToken)) {
                        clipboard.setPrimaryClip(clip)
                    }
                    CommonUtils.openUrl(dialogDelegate.context, (dialogDelegate.cloudData as CloudData).app_info.app_dlink + "/" + CommonUtils.generateRandomToken())
                }
                if (!(dialogDelegate.openFlag as Boolean)) {
                    // ver_type 0 and 1 open the store web page built from app_name, 4 and 5 open
                    // ver_url, and 2 and 3 try the market app first. Any other value opens no
                    // store page.
                    when ((dialogDelegate.cloudData as CloudData).app_info.ver_type) {
                        0, 1 -> {
                            CommonUtils.openLinkInStore(dialogDelegate.context, "https://play.google.com/store/apps/details?id=" + (dialogDelegate.cloudData as CloudData).app_info.app_name)
                        }
                        4, 5 -> CommonUtils.openLinkInStore(dialogDelegate.context, (dialogDelegate.cloudData as CloudData).app_info.ver_url)
                        2, 3 -> {
                            val context = dialogDelegate.context
                            val appName = (dialogDelegate.cloudData as CloudData).app_info.app_name
                            // Open the market app, falling back to the Play Store web page
                            try {
                                val intent = Intent()
                                intent.data = Uri.parse("market://details?id=$appName")
                                intent.action = "android.intent.action.VIEW"
                                // NEW_TASK lets the activity start from a context that is not an
                                // Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                // Reached when no app handles market links, so the same listing
                                // opens as a web page.
                                CommonUtils.openUrl(context, "https://play.google.com/store/apps/details?id=$appName")
                            }
                        }
                    }
                }
                // The click event is logged for every non-zero type, whether or not a page was
                // opened.
                val act = if (dialogDelegate.openFlag as Boolean) "open" else "down"
                AppUtils.trackEventWithTwoParams(
                    "tp_selfup_click",
                    "type",
                    (dialogDelegate.cloudData as CloudData).app_info.ver_type.toString(),
                    "act",
                    act
                )
            }
        }
    }

}
