/*
 * Handles dialog confirm and cancel for the reading screen and sets the web screen's title.
 * Confirm is refused once the shelf holds 2000 or more books. Otherwise it passes the current
 * chapter state to loadChapters. If that state is non-null, it then runs task 21 on the AsyncTask
 * pool with a listener that finishes the activity on success. Cancel finishes the reading screen.
 */
package com.cydetro.bookreader.ui.activity

import android.os.AsyncTask
import app.ui.listener.CancelListener
import app.dispatch.TaskRunnable
import app.presenter.ReadChapterPresenter
import app.ui.dialog.ActionCallback
import com.cydetro.bookreader.R
import com.cydetro.bookreader.base.BaseActivity
import com.cydetro.bookreader.utils.CommonUtils
import shelf.BookShelfManager

class ActivityCallback(
    private val activity: BaseActivity<*>,
) : ActionCallback, CancelListener {

    fun updateTitle(title: String) {
        activity as WebActivity
        // Leaves the title unchanged while the policy URL is shown.
        if (WebActivity.POLICY_URL != activity.url) {
            activity.tvTitle.text = title
        }
    }

    override fun onConfirm() {
        val activeCount = BookShelfManager.countShelfBooks()
        activity as ReadActivity
        // At the limit, the toast is shown and the screen closes without loading anything.
        if (activeCount >= 2000) {
            CommonUtils.showToast(activity.getString(R.string.add_shelf_failed))
            activity.finish()
            return
        }

        val books = mutableListOf<Any>()
        ReadActivity.REQUEST_CODE
        books.add(activity.presenter.chapterState)
        activity.presenter.loadChapters(books)
        val listener = ReadActivityInsetsListener(activity)
        val presenter = activity.presenter as ReadChapterPresenter
        if (presenter.chapterState != null) {
            AsyncTask.execute(TaskRunnable(21, presenter, listener))
        }
    }

    override fun onCancel() {
        (activity as ReadActivity).finish()
    }
}
