package tasks;

import functions.ValueConsumer;
import reactive.TaskWrapper;

public abstract class BaseTask extends TaskWrapper {

    /**
     * Subclasses deliver their results to the given ValueConsumer.
     */
    public abstract void execute(ValueConsumer observer);
}
