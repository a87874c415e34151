/*
 * Callback that receives one RxJava disposable handle through accept.
 */
package disposables;

public interface SubscriptionHandleCallback {
    void accept(io.reactivex.disposables.Disposable handle);
}
