package com.cydetro.bookreader.hear;

public final class ReadyState extends ExitReason {
    /**
     * Shared single instance; the normal exit reason.
     */
    public static final ReadyState INSTANCE = new ReadyState();
}
