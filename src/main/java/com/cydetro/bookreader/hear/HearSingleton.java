/*
 * Holds one shared instance of an otherwise empty class.
 */
package com.cydetro.bookreader.hear;

public final class HearSingleton {
    public static final HearSingleton INSTANCE = new HearSingleton();
}
