package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import app.network.NetworkHub;
import butterknife.internal.DebouncingOnClickListener;
import bookserver.BookServer;

/** What the screen tests share: the local book server, a fresh app, and waiting for the app. */
public final class Screens {
    private static BookServer server;

    /** The book server (one per test run); the app is pointed at it, its prefs start empty and clicks are taken. */
    public static BookServer server() throws IOException {
        if (server == null) {
            server = BookServer.start(0);
        }
        System.setProperty("bookreader.server", server.baseUrl());
        NetworkHub.Companion.setInstance(null);
        // ButterKnife's click debounce is static; a click left pending by an earlier test would
        // block every later one.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Lets the network answers arrive and the app's posted and delayed work (up to 2 s) run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The first fragment of this type under the manager, at any depth. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
