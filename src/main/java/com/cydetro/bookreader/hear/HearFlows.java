package com.cydetro.bookreader.hear;

import kotlinx.coroutines.flow.G_2;

public abstract class HearFlows {
    static {
        PlayingFlowHolder playingFlowHolder = HearStateSource.STATE;
    }

    /**
     * Returns the same shared playing flow from PlayingFlowHolder on every call.
     */
    public static G_2 getStateFlow() {
        HearStateSource.STATE.getClass();
        return PlayingFlowHolder.playingFlow;
    }
}
