/*
 * Fills, at class load, a table indexed by ModelManager.Task ordinal with
 * MTML_APP_EVENT_PREDICTION as 1 and MTML_INTEGRITY_DETECT as 2, the reverse of IntegrityTaskMap;
 * other tasks, or a missing constant, read 0.
 */
package app.util;

import com.facebook.appevents.ml.ModelManager;

/** Maps ModelManager.Task ordinals to switch case numbers. */
public abstract class PredictionTaskMap {
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task;

    static {
        int[] cases = new int[ModelManager.Task.values().length];
        try {
            cases[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = cases;
    }
}
