package com.cydetro.bookreader.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts: the day key (TOADY), book read and update times. */
public final class DateUtils {
    public static final String dateKey = "yyyy-MM-dd";
    public static final String pattern = "yyyy-MM-dd HH:mm";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(dateKey, Locale.getDefault());

    /** Now, as stored in a book's readTime / putFirstTime. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** True when the server's update time is given and differs from the stored one. */
    public static boolean isChanged(String stored, String server) {
        return !TextUtils.isEmpty(server) && !server.equals(stored);
    }

    /** True when the server's time is given and later than the stored one (yyyy-MM-dd HH:mm:ss texts sort by time). */
    public static boolean isLater(String stored, String server) {
        return !TextUtils.isEmpty(server) && (TextUtils.isEmpty(stored) || server.compareTo(stored) > 0);
    }
}
