package com.cydetro.bookreader.zsnativelib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app's native signing library (libzsnative, not available): the key is the
 * system property bookreader.signkey, the same setting the replacement book server
 * (stubs/server) checks signatures with; sign() is the uppercase hex SHA-256 of the request's MD5
 * followed by the key.
 */
public final class ZSNativeLib {
    private ZSNativeLib() {
    }

    public static String key() {
        return System.getProperty("bookreader.signkey", "");
    }

    public static String sign(String md5) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((md5 + key()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
