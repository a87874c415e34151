/*
 * Joins the queue contract with Disposable so one object can be cancelled.
 */
package fusion;

import io.reactivex.disposables.Disposable;

public interface FusionQueue extends QueueSubscription, Disposable {
}
