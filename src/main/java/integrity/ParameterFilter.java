/*
 * Removes every key listed in keysToRemove from a Bundle, in place. It does nothing when the
 * filter is disabled, the bundle is null, or CrashShield marks the class protected. Failures go to
 * CrashShield and are not rethrown.
 */
package integrity;

import android.os.Bundle;

import app.crash2.CrashShield;

import java.util.HashSet;
import java.util.Iterator;

public final class ParameterFilter {
    public static final ParameterFilter instance = new ParameterFilter();

    public static boolean enabled = false;
    /**
     * The key set is shared and static; it is filled elsewhere and only read here.
     */
    public static HashSet keysToRemove = new HashSet();

    public static final void removeSensitiveKeys(Bundle bundle) {
        if (CrashShield.isProtected(ParameterFilter.class)) {
            return;
        }
        try {
            if (!enabled || bundle == null) {
                return;
            }
            Iterator it = keysToRemove.iterator();
            while (it.hasNext()) {
                bundle.remove((String) it.next());
            }
        } catch (Throwable th) {
            CrashShield.protect(ParameterFilter.class, th);
        }
    }
}
