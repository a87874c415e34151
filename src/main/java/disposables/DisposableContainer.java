/*
 * Contract for adding, removing, and remove-then-dispose on a group of disposables.
 */
package disposables;

public interface DisposableContainer {
    boolean add(io.reactivex.disposables.Disposable disposable);

    boolean remove(io.reactivex.disposables.Disposable disposable);

    boolean removeAndDispose(io.reactivex.disposables.Disposable disposable);
}
