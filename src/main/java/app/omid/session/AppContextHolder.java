/*
 * Singleton holding a mutable Android Context field that other code sets and reads.
 */
package app.omid.session;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context appContext;
}
