package com.cydetro.bookreader.utils;

import android.content.SharedPreferences;

import com.cydetro.bookreader.App;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkHub;

/**
 * The search keywords of SearchBookActivity, newest first, kept in the app prefs as a JSON array.
 */
public final class SearchHistoryStore {
    private static final String KEY = "SEARCH_HISTORY";

    /** The stored keywords, or null when there are none. */
    public static List<String> get() {
        String json = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString(KEY, null);
        if (json == null) return null;
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Replaces the stored keywords; null clears them. */
    public static void save(List<String> histories) {
        NetworkHub.getInstance(App.instance).saveString(KEY, histories == null ? null : new JSONArray(histories).toString());
    }
}
