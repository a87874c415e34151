/*
 * Callback that receives true when the app moves to the foreground and false when it moves to the
 * background.
 */
package app.omid.session;

public interface AppStateListener {
    void onStateChanged(boolean foreground);
}
