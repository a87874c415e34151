/*
 * Key pairing a ComponentCallbacks with a WebLoadCallback for hashed lookups, plus a volatile
 * valid flag that starts true and whose changes are seen across threads.
 */
package app.lifecycle;

import android.content.ComponentCallbacks;

public final class ComponentKey {

    public final ComponentCallbacks callbacks;
    public final WebLoadCallback manager;
    public volatile boolean valid;

    public ComponentKey(ComponentCallbacks callbacks, WebLoadCallback manager) {
        this.callbacks = callbacks;
        this.manager = manager;
        valid = true;
    }

    @Override public boolean equals(Object o) {
        if (o instanceof ComponentKey) {
            ComponentKey other = (ComponentKey) o;
            // callbacks must be the very same object, while managers compare by equals; managers
            // that are equal must also have equal key hashes, or hashCode disagrees with equals.
            return callbacks == other.callbacks && manager.equals(other.manager);
        }
        return false;
    }

    @Override public int hashCode() {
        return callbacks.hashCode() + manager.key.hashCode();
    }
}
