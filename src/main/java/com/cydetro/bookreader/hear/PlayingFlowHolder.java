/*
 * Holds the shared playing flag as a state flow that starts as false.
 */
package com.cydetro.bookreader.hear;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayingFlowHolder {
    public static final PlayingFlowHolder INSTANCE = new PlayingFlowHolder();
    /**
     * A StateFlow keeps only the latest value and skips equal repeats.
     */
    public static final MutableStateFlow<Boolean> playingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
