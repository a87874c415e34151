package channelresults;

/** Stand-in for an ad SDK's channel result (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class ChannelResultImpl extends ChannelResult {
    public final Object handle;

    public ChannelResultImpl(Object handle) {
        this.handle = handle;
    }
}
