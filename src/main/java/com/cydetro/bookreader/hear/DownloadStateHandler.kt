/*
 * Renders a HearState on the download dialog. An available resource calls host() and then closes
 * the dialog. Error, idle and preparing states instead update the progress text, the progress bar
 * and the download button's click listener.
 */
package com.cydetro.bookreader.hear

import com.cydetro.bookreader.R

internal fun DownloadHearResourceDialog.handleState(state: HearState) {
    when (state) {
        is AvailableResource -> {
            // host() runs before dismiss(), so it is called while the dialog is still showing.
            host()
            dismiss()
        }
        
        is ErrorState -> {
            val text = context.getString(R.string.download_error)
            binding.progressText.text = text
            binding.progressBar.progress = 100
            binding.downloadButton.setOnClickListener(DownloadDialogClickListener(this, 1))
        }
        
        IdleState.INSTANCE -> {
            val text = context.getString(R.string.download)
            binding.progressText.text = text
            binding.progressBar.progress = 100
            binding.downloadButton.setOnClickListener(DownloadDialogClickListener(this, 2))
        }
        
        is PreparingState -> {
            // One progress number feeds both the formatted text and the bar: 40 appears in the
            // string and also sets the bar to 40.
            val text = context.getString(R.string.downloading, state.progress)
            binding.progressText.text = text
            binding.progressBar.progress = state.progress
            binding.downloadButton.setOnClickListener(PlaybackClickListener(0))
        }
    }
}
