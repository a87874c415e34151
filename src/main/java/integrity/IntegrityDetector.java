/*
 * Runs the integrity-detection model on one text and reports whether its label is anything other
 * than "none". The model gets a single row of 30 zero features together with the text. A missing
 * prediction array or a null label becomes "none", so the text is not flagged. A failure inside
 * the prediction leaves the label null, so the text is flagged. When CrashShield marks the
 * instance protected, or the outer block fails, the method returns false.
 */
package integrity;

import app.crash2.CrashShield;
import util.DeferredCall;

import com.facebook.appevents.ml.ModelManager$Task;

public final class IntegrityDetector {
    public static final IntegrityDetector instance = new IntegrityDetector();

    public static boolean checked = false;
    public static boolean initialized = false;

    public final boolean isIntegrityFlagged(String text) {
        String prediction = null;
        if (CrashShield.isProtected(this)) {
            return false;
        }
        try {
            if (!CrashShield.isProtected(this)) {
                try {
                    float[] features = new float[30];
                    int c = 0;
                    while (c < 30) {
                        features[c] = 0.0f;
                        c++;
                    }
                    // One feature row and one text go in, so only the first prediction is read.
                    String[] newpredictions = DeferredCall.predict(ModelManager$Task.MTML_INTEGRITY_DETECT, new float[][]{features}, new String[]{text});
                    prediction = null;
                    if (newpredictions != null)
                        prediction = newpredictions[0];
                    if (prediction == null)
                        prediction = "none";
                } catch (Throwable th) {
                    CrashShield.protect(this, th);
                }
            }
            // a prediction that could not be made counts as flagged
            return !"none".equals(prediction);
        } catch (Throwable th) {
            // An outer failure counts as not flagged, the opposite of a failure inside the
            // prediction.
            CrashShield.protect(this, th);
            return false;
        }
    }
}
