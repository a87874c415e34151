/*
 * Adds requestFusion, which takes and returns an int, to SimpleQueue.
 */
package fusion;

public interface QueueSubscription extends SimpleQueue {

    int requestFusion(int i);
}
