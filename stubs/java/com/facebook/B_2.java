package com.facebook;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: its user settings (a, refreshed by e()) and its auto app-link switch (g_2); no settings are fetched here, so the switch is off. */
public final class B_2 {
    public static final Settings a = new Settings();
    public static final Switch g_2 = new Switch();

    private B_2() {}

    public static final class Settings {
        public void e() {}
    }

    public static final class Switch {
        public boolean a() {
            return false;
        }
    }
}
