/*
 * Shows a full-width dialog that mirrors the hear service's status flow. onCreate inflates the
 * layout and starts collecting statusFlow on the main thread in the dialog's own scope. Each
 * status is written to the status text and passed on to handleState. Collection runs until dismiss
 * cancels that scope.
 */
package com.cydetro.bookreader.hear

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.cydetro.bookreader.App
import com.cydetro.bookreader.databinding.DialogDownloadResourceBinding
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.ui.activity.ReadActivityRefreshTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class DownloadHearResourceDialog(
    activity: ReadActivity,
    val host: ReadActivityRefreshTask
) : Dialog(activity) {
    /**
     * SupervisorJob keeps one failed child from cancelling the others; dismiss cancels the whole
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob())
    val manager = App.hearService
    lateinit var binding: DialogDownloadResourceBinding

    override fun dismiss() {
        super.dismiss()
        // Cancelling after super.dismiss stops the collector, so it no longer writes to the
        // binding of a closed dialog.
        scope.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDownloadResourceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // With back press and outside taps both blocked, the close button is the user's way to
        // dismiss.
        setCancelable(false)
        binding.closeButton.setOnClickListener { dismiss() }
        manager.statusFlow
            .onEach { status ->
                binding.statusText.text = status.toString()
                handleState(status)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope + Dispatchers.Main)
        // Transparent background and zero decor padding let the layout draw its own frame, with
        // the width forced to match the parent.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
