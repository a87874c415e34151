package fusion;

import reactive.TaskWrapper;

/**
 * Gives callers the TaskWrapper this provider is built on.
 */
public interface SourceProvider {
    TaskWrapper getSource();
}
