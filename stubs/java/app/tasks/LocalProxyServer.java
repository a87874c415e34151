package app.tasks;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import storage.VideoHeaderStore;

/** Stand-in for the Pangle ad SDK's local video proxy server (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class LocalProxyServer {
    public ServerSocket serverSocket;
    public int port;
    public final AtomicInteger state = new AtomicInteger();
    public VideoHeaderStore headerStore;
    public Object extra;

    /** The proxy listens on the loopback address. */
    public static String host() {
        return "127.0.0.1";
    }

    public void close() {
        state.set(2);
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
