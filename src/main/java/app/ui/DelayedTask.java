/*
 * Runnable whose kind picks the action on target: kind 0 moves an XRefreshView header to value,
 * and any other kind updates a countdown on an l_2.
 */
package app.ui;

import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.tp.adx.sdk.ui.l_2;

public final class DelayedTask implements Runnable {

    public final int kind;

    public final Object target;

    public final int value;

    public DelayedTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int defaultState = XRefreshView.DEFAULT_STATE;
                ((XRefreshView) target).moveHeaderTo(value);
                return;
            }
            default: {
                l_2 activity = (l_2) target;
                // Whole seconds left, truncated: with o = 5 and value = 2500, (6000 - 2500) / 1000
                // = 3; it reaches 0 once value exceeds o * 1000.
                int secondsLeft = (((activity.o + 1) * 1000) - value) / 1000;
                if (activity.q) {
                    activity.h.setVisibility(0);
                }
                if (secondsLeft > 0) {
                    activity.g.setText(secondsLeft + "s");
                    return;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the countdown views are hidden and i is
                // shown.
                activity.g.setVisibility(8);
                activity.h.setVisibility(8);
                activity.i.setVisibility(0);
                return;
            }
        }
    }
}
