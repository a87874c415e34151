package disposables;

/**
 * Each method reports through its boolean result whether it took effect.
 */
public interface DisposableContainer {
    boolean add(subscription.SubscriptionHandle disposable);

    boolean remove(subscription.SubscriptionHandle disposable);

    boolean removeAndDispose(subscription.SubscriptionHandle disposable);
}
