package com.facebook;

/** Stand-in for the Facebook SDK entry point (analytics / ads, not rebuilt): it is never initialized here. */
public final class FacebookSdk {
    public static boolean isInitialized() {
        return false;
    }
}
