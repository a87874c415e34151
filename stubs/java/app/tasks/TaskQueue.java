package app.tasks;

/** Stand-in for the Pangle ad SDK's request queue (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class TaskQueue {
    public Object source;
    public Object payload;
    public Object slot;

    public TaskQueue(int kind, boolean flag) {
    }

    public void schedule() {
    }
}
