package app.scope;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers the code calls under this name: inflating an item layout and building
 * strings and preference keys.
 */
public final class HtmlTemplate {

    private HtmlTemplate() {}

    /** Inflates layoutId with the context of parent, into root when attach is true. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** The preference key of name for one reader theme, e.g. BGCOLOR2 for theme 2. */
    public static String keyOf(int index, String name) {
        return name + index;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder holding prefix, the number and suffix, for the caller to go on with. */
    public static StringBuilder builderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** The url followed directly by the joined parameters. */
    public static String appendQuery(String url, String params) {
        return url + params;
    }
}
