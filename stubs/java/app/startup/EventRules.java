package app.startup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the loaded event rules. */
public final class EventRules {
    private static final List<Object> all = new ArrayList<>();

    private EventRules() {}

    public static List<Object> getAll() {
        return all;
    }
}
