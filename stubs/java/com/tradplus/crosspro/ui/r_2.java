package com.tradplus.crosspro.ui;

/** Stand-in for a TradPlus cross-promotion view callback (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class r_2 {
    public Loading a;

    public static class Loading {
        public void hideLoading() {
        }
    }
}
