/*
 * StateObserver singleton that answers focus queries from the views of active sessions. It also
 * forwards foreground and background changes to each registered session's web view through
 * JsBridge.
 */
package app.omid.session;

import android.view.View;

import common.StateObserver;

import j$.util.DesugarCollections;

import tracking.TrackedAdSession;

public final class ViewStateNotifier extends StateObserver {
    public static final ViewStateNotifier INSTANCE = new ViewStateNotifier(1);

    /**
     * Returns true as soon as one active session's still-referenced view has window focus, and
     * false when none has focus or the list is empty.
     */
    @Override
    public final boolean hasFocusedView() {
        for (TrackedAdSession omidAdSession : DesugarCollections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions)) {
            final View view = (View) omidAdSession.adViewRef.get();
            if (view != null && view.hasWindowFocus()) return true;
        }
        return false;
    }

    @Override
    public final void onStateChanged(final boolean z) {
        for (TrackedAdSession omidAwsomeAdSession : DesugarCollections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions)) {
            final com.iab.omid.library.tradplus.publisher.a_2 awesomeAdSessionStatePublisher = omidAwsomeAdSession.statePublisher;
            if (awesomeAdSessionStatePublisher.b.get() != null) {
                // When z is true it sends "foregrounded", otherwise "backgrounded"; callJsMethod
                // quotes that string because it does not start with a brace.
                JsBridge.INSTANCE.callJsMethod(awesomeAdSessionStatePublisher.i(), "setState", z ? "foregrounded" : "backgrounded", awesomeAdSessionStatePublisher.a_4);
            }
        }
    }

    public ViewStateNotifier(final int kind) {
        super(kind);
    }
}
