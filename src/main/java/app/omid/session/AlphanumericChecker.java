/*
 * Holds a raw entries list; its static initializer compiles a pattern matching one or more ASCII
 * letters, digits or spaces.
 */
package app.omid.session;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AlphanumericChecker {
    public final ArrayList entries = new ArrayList<>();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}
