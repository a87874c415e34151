package com.cydetro.bookreader.hear;

import kotlinx.coroutines.flow.G_2;

public final class PlayingFlowHolder {
    public static final PlayingFlowHolder INSTANCE = new PlayingFlowHolder();
    /**
     * Created once with Boolean.FALSE; every getStateFlow caller shares this one flow.
     */
    public static final G_2 playingFlow = kotlinx.coroutines.flow.g.b(Boolean.FALSE);
}
