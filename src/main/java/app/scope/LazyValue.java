/*
 * Resolves a value once per instance through an atomic field: the first create result to replace
 * the UNDECIDED marker wins, and every later or concurrent resolve returns that same winner.
 * Subclasses supply create and onResolved.
 */
package app.scope;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import ads.sdk.bridge.MultiTypeHolder;

public abstract class LazyValue extends TaskWrapper {

    public static final AtomicReferenceFieldUpdater CONSENSUS =
            AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "_consensus$volatile");

    private volatile Object _consensus$volatile = ConsensusMarkers.UNDECIDED;

    @Override
    public final Object resolve(Object input) {
        Object decision = CONSENSUS.get(this);
        MultiTypeHolder undecided = ConsensusMarkers.UNDECIDED;
        if (decision == undecided) {
            // Several threads may each call create here; losing proposals are dropped, and
            // onResolved still runs on every call with the agreed value.
            MultiTypeHolder proposed = this.create(input);
            decision = CONSENSUS.get(this);
            if (decision == undecided) {
                boolean changed;
                // Only the first proposal replaces the undecided marker.
                do {
                    changed = CONSENSUS.compareAndSet(this, undecided, proposed);
                } while (!changed && CONSENSUS.get(this) == undecided);
                decision = CONSENSUS.get(this);
            }
        }
        this.onResolved(input, decision);
        return decision;
    }

    public abstract MultiTypeHolder create(Object input);

    public abstract void onResolved(Object input, Object value);
}
