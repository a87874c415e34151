/*
 * Hands out the process-wide playing flag that PlayingFlowHolder holds.
 */
package com.cydetro.bookreader.hear;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class HearFlows {
    static {
        // Reading STATE when HearFlows loads initializes HearStateSource first.
        PlayingFlowHolder playingFlowHolder = HearStateSource.STATE;
    }

    public static MutableStateFlow<Boolean> getStateFlow() {
        // The getClass call throws if STATE is null.
        HearStateSource.STATE.getClass();
        // All callers share this one flow, so a write here is seen by every collector.
        return PlayingFlowHolder.playingFlow;
    }
}
