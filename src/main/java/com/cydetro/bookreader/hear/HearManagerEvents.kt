package com.cydetro.bookreader.hear

import android.media.MediaPlayer

internal suspend fun HearManager.handleSynthesisEvent(event: SynthesisEvent) {
    when (event) {
        is ExitEvent -> {
            isRunning.value = false
            PlayingFlowHolder.playingFlow.value = false
            reset()
            progressState.value = HearTimer(0L, 0L)
            // This handler runs inside playbackJob, so the job is cancelled only after the other
            // cleanup.
            playbackJob?.cancel()
            playbackJob = null
        }
        SynthesisStartEvent -> updateNavigationState()
        is SentenceStartedEvent -> {
            updateNavigationState()
            // Counts a sentence only past the furthest start already spoken, so replays and
            // backward seeks never add its length twice.
            if (event.startPos > lastSpokenIndex) {
                currentIndex.value = currentIndex.value + event.sentence.length
                lastSpokenIndex = event.startPos
            }
            endIndex.value = event.startPos
            startIndex.value = event.startPos
            pagePosition.value = HearProgress(event.sentenceIndex, event.totalSentences)
            checkReceiver("_ttsProgress: ${event.sentenceIndex} / ${event.totalSentences}")
            synthesisConfig.value = Pair(event.mode, event.triggerReason)
        }
        is SentenceProgressEvent -> {
            updateNavigationState()
            // Position inside the sentence, e.g. start 120 plus progress 15 gives 135.
            startIndex.value = event.startPos + event.progress
        }
        is StateChangedEvent -> {
            updateNavigationState()
            checkReceiver("TTS State changed: ${event.state}")
            playbackState.value = event.state
        }
        SynthesisDoneEvent -> {
            updateNavigationState()
            reset()
            // Move to the next page of the current chapter, or on to the next chapter
            val success = if (pageLoader.currentChapter() != null && pageLoader.currentChapter().content != null) {
                // The last page is size - 1; with 10 pages, page 9 goes on to the next chapter.
                if (pageLoader.pageIndex < pageLoader.currentChapter().content.pages.size - 1) {
                    val nextIndex = pageLoader.pageIndex + 1
                    // If the loader is not ready, no page is skipped, but the move still counts as
                    // success.
                    if (pageLoader.isReady) {
                        pageLoader.skipToPage(nextIndex)
                    }
                    true
                } else {
                    pageLoader.nextChapter()
                }
            } else {
                false
            }
            // Reached when neither a next page nor a next chapter is available, so the session
            // ends.
            if (!success) {
                val ctx = context
                // Play the end prompt unless it is already playing
                try {
                    val current = PromptSoundPlayer.mediaPlayer
                    if (current == null || !current.isPlaying) {
                        val player = MediaPlayer.create(ctx, 2131689474)
                        PromptSoundPlayer.mediaPlayer = player
                        player?.start()
                    }
                } catch (e: Exception) {
                    e.message
                }
                exit()
            }
        }
        is SeekCompleteEvent -> ttsRequests.emit(event.startPos)
        is TimerTickEvent -> progressState.value = event.timer
    }
}
