package pending;

import app.network.NetworkHub;

/** Stand-in for an ad SDK's pending holder (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class PendingHolder {
    public NetworkHub handle;
}
