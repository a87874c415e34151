package com.cydetro.bookreader.hear;

public interface HearStateSource {
    /**
     * Alias for PlayingFlowHolder.INSTANCE; HearFlows reads it before returning the flow.
     */
    public static final PlayingFlowHolder STATE = PlayingFlowHolder.INSTANCE;
}
