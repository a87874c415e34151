package fusion;

import disposables.SubscriptionHandle;

/**
 * A fusable queue that is also a disposable subscription handle.
 */
public interface FusionQueue extends QueueSubscription, SubscriptionHandle {
}
