package tasks;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class BaseTask extends Observable {

    /**
     * Subclasses deliver their results to the given Observer.
     */
    public abstract void execute(Observer observer);
}
