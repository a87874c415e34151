package support;

import events.EventPool;

/**
 * Stand-in for an SDK-internal adapter over an {@link EventPool} (NetworkHub's mode-5 constructor):
 * the pool it draws from and the kind of events it hands out.
 */
public final class PoolAdapter {
    public final EventPool pool;
    public final int kind;

    public PoolAdapter(EventPool pool, int kind) {
        this.pool = pool;
        this.kind = kind;
    }
}
