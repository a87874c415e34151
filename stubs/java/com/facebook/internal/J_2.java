package com.facebook.internal;

import java.security.MessageDigest;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the hex digest of bytes, null when the algorithm is missing. */
public final class J_2 {
    private J_2() {}

    public static String v(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The strings of a JSON array as a set, null when the array is null. */
    public static HashSet<String> f(JSONArray array) throws JSONException {
        if (array == null) return null;
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
        return set;
    }
}
