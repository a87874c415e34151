package app.tasks;

/** Stand-in for the Pangle ad SDK's proxy settings (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public final class ProxyConfig {
    public static boolean debug;
}
