package app.instrument;

import com.facebook.internal.instrument.InstrumentData;

/** Stand-in for the Facebook SDK's crash report builder (analytics, not rebuilt): b() saves the report. */
public final class ListUtils {
    private final InstrumentData data;

    private ListUtils(InstrumentData data) {
        this.data = data;
    }

    public static ListUtils fromThrowable(Throwable error, InstrumentData.Type type) {
        return new ListUtils(new InstrumentData(error, type));
    }

    public void b() {
        data.save();
    }
}
