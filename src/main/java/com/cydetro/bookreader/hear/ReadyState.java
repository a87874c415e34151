package com.cydetro.bookreader.hear;

public final class ReadyState extends HearFileUtilsKt {
    /**
     * Shared single instance; it extends HearFileUtilsKt, not HearState.
     */
    public static final ReadyState INSTANCE = new ReadyState();
}
