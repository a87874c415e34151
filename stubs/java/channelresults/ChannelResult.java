package channelresults;

import app.tasks.TaskQueue;

/** Stand-in for an ad SDK's channel result (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public abstract class ChannelResult {
    public TaskQueue queue;
}
