/*
 * Handles the old-app dialog's two buttons. Type 0 closes the dialog and logs a cancel event. Any
 * other type opens the system uninstall screen for the target package, marks that package in the
 * delete map saved as JSON under "del_map", logs the event and closes the dialog.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.network.NetworkHub
import app.util.AppUtils
import com.google.gson.Gson
import com.cydetro.bookreader.App
import com.cydetro.bookreader.config.AppPrefs

class DeleteOldAppListener(val dialog: OldAppDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog!!.dismiss()
                AppUtils.trackEventWithOneParam("tp_rmold_click", "can", "close")
            }
            else -> {
                val context = dialog.context
                val pkg = dialog.targetPackage
                // Ask the system to uninstall the old package
                if (!TextUtils.isEmpty(pkg)) {
                    try {
                        val uri = Uri.parse("package:$pkg")
                        val intent = Intent("android.intent.action.DELETE", uri)
                        // NEW_TASK lets the activity start from a context that is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.message
                    }
                }
                val map = AppPrefs.getDelMap()
                // Existing entries are kept, and marking the same package again just overwrites
                // its value with 1.
                map[dialog.targetPackage] = 1
                val delMapJson = Gson().toJson(map)
                NetworkHub.getInstance(App.instance).saveString("del_map", delMapJson)
                AppUtils.trackEventWithOneParam("tp_rmold_click", "can", "xz")
                dialog.dismiss()
            }
        }
    }

}
