package com.cydetro.bookreader.hear

import com.cydetro.bookreader.R

/**
 * Each state resets the click listener so a tap always acts for the state being shown.
 */
internal fun DownloadHearResourceDialog.handleState(state: HearState) {
    when (state) {
        is AvailableResource -> {
            host()
            dismiss()
        }
        
        is ErrorState -> {
            val text = context.getString(R.string.download_error)
            binding.e.text = text
            binding.d.progress = 100
            // Error and idle show the same full progress but pass different codes, 1 and 2.
            binding.b.setOnClickListener(DownloadDialogClickListener(this, 1))
        }
        
        IdleState -> {
            val text = context.getString(R.string.download)
            binding.e.text = text
            binding.d.progress = 100
            binding.b.setOnClickListener(DownloadDialogClickListener(this, 2))
        }
        
        is PreparingState -> {
            val text = context.getString(R.string.downloading, state.progress)
            binding.e.text = text
            binding.d.progress = state.progress
            binding.b.setOnClickListener(PlaybackClickListener(0))
        }
    }
}
