package disposables;

/**
 * Callback with a single method taking one handle.
 */
public interface SubscriptionHandleCallback {
    void accept(subscription.SubscriptionHandle handle);
}
