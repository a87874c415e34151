/*
 * Shared singleton for the idle hear state.
 */
package com.cydetro.bookreader.hear;

public final class IdleState extends HearState {
    public static final IdleState INSTANCE = new IdleState();
}
