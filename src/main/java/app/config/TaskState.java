/*
 * Read-only view of a task's progress, priority and lifecycle flags, handed to
 * ConfigChangeListener callbacks.
 */
package app.config;

public interface TaskState {
    int getProgress();

    boolean isRunning();

    boolean isCancelled();

    boolean isPaused();

    int getPriority();

    boolean isDone();

    boolean isFailed();

    boolean isRetryable();
}
