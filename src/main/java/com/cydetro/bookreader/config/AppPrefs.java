package com.cydetro.bookreader.config;

import android.content.SharedPreferences;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.CloudData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.wx.offlinevoice.synthesizer.Speaker;

import java.util.HashMap;

import app.network.NetworkHub;

/**
 * Typed reads of the app's settings, all from the one NetworkHub preferences file.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        return (SharedPreferences) NetworkHub.getInstance(App.instance).delegate;
    }

    /** "zh_cn" or "zh_tw"; traditional Chinese until the user picks. */
    public static String getLanguage() {
        return prefs().getString("LANNGUAGE", "zh_tw");
    }

    public static boolean isNightMode() {
        return prefs().getBoolean("MODENIGHT", false);
    }

    /** The gender chosen in the guide: true for male (the default), false for female. */
    public static boolean isMaleReader() {
        return prefs().getBoolean("USERGMAN", true);
    }

    /** The pending restore code, "-1" once restored; never null. */
    public static String getSyncStatus() {
        String status = prefs().getString("sync_status", "");
        return status == null ? "" : status;
    }

    public static String getAppInstallReferrer() {
        return prefs().getString("AppInstallReferrer", "");
    }

    /** The client configuration last received from the server (stored as JSON under "CloudData"), or null. */
    public static CloudData getCloudData() {
        String json = prefs().getString("CloudData", "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, CloudData.class);
    }

    /** How often each old app was asked to be removed, by package name. */
    public static HashMap<String, Integer> getDelMap() {
        String json = prefs().getString("del_map", "");
        HashMap<String, Integer> map = json == null || json.isEmpty() ? null
                : new Gson().<HashMap<String, Integer>>fromJson(json, new TypeToken<HashMap<String, Integer>>() { }.getType());
        return map == null ? new HashMap<>() : map;
    }

    /** The saved reading voice (by model name), else the first one. */
    public static Speaker getCurrentSpeaker() {
        String name = prefs().getString("CurrentSpeaker", "");
        for (Speaker speaker : Speaker.values()) {
            if (speaker.getModelName().equals(name)) {
                return speaker;
            }
        }
        return Speaker.values()[0];
    }

    public static int getTtsSpeed() {
        return prefs().getInt("tts_speed_int", 5);
    }
}
