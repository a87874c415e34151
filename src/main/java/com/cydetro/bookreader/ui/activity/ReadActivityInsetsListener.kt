/*
 * Pads the reading screen's stateful view by the system bar insets, and finishes the reading
 * activity when a success callback arrives. ActivityCallback uses it as the listener for the
 * background task it starts on confirm.
 */
package com.cydetro.bookreader.ui.activity

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.click.ReadGuideListener
import app.presenter.SuccessListener

/**
 * 阅读页系统栏边衬适配；成功回调时关闭阅读页。
 */
class ReadActivityInsetsListener(
    val activity: ReadActivity,
) : OnApplyWindowInsetsListener, ReadGuideListener, SuccessListener {

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        ReadActivity.REQUEST_CODE
        val inset = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val left = inset.left
        val right = inset.right
        val bottom = inset.bottom
        val readActivity = activity

        // Padding is set only when showNavi is on, and top padding stays 0. The insets are
        // returned unconsumed, so other views still receive them.
        if (readActivity.readSettings.showNavi) {
            readActivity.stateful.setPadding(left, 0, right, bottom)
        }
        return compat
    }

    override fun success() {
        activity.finish()
    }
}
