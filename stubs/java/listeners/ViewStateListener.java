package listeners;

/** Stand-in for the TradPlus ADX image-load listener (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class ViewStateListener {
    public final Object owner;

    public ViewStateListener(Object owner) {
        this.owner = owner;
    }
}
