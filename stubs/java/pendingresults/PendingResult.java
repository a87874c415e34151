package pendingresults;

import app.tasks.TaskQueue;

/** Stand-in for an ad SDK's pending result (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public abstract class PendingResult {
    public TaskQueue queue;
}
