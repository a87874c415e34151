package adviews;

import android.view.View;
import android.widget.TextView;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/** Stand-in for the TradPlus ADX countdown tick (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class CountdownTask implements Runnable {
    public final CountdownView countdownView;

    public CountdownTask(Object view, int kind) {
        this.countdownView = view instanceof CountdownView ? (CountdownView) view : null;
    }

    @Override
    public void run() {
    }

    /** The countdown view: label g, seconds left o, next tick p, done n, close callback k. */
    public static class CountdownView {
        public TextView g;
        public int o;
        public Runnable p;
        public boolean n;
        public Callback k;
    }

    public static class Callback {
        public Owner this$0;
    }

    public static class Owner {
        public InnerSendEventMessage n;
        public TPInnerAdListener e;
    }
}
