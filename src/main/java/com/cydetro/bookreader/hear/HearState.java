/*
 * Common base type for the hear states, such as IdleState.
 */
package com.cydetro.bookreader.hear;

public abstract class HearState {
}
