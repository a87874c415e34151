package bookdao;

import com.facebook.internal.instrument.InstrumentData;

/** Stand-in for the Facebook SDK's crash report builder (analytics, not rebuilt). */
public final class ListUtils {
    public static InstrumentData create(Throwable error, InstrumentData.Type type) {
        return new InstrumentData(error, type);
    }
}
