package io.reactivex.internal.observers;

import android.content.SharedPreferences;

import com.cydetro.bookreader.App;

import app.network.NetworkHub;

/**
 * The reader's theme index (0 to 5 day themes, 6 night), kept in the app's preferences: m() reads
 * it, r(i) saves it, p(i) saves the day theme to return to after night mode.
 */
public final class h {
    public static int m() {
        return ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("theme_index", 0);
    }

    public static void r(int index) {
        NetworkHub.getInstance(App.instance).saveInt("theme_index", index);
    }

    public static void p(int index) {
        NetworkHub.getInstance(App.instance).saveInt("day_color_index", index);
    }
}
