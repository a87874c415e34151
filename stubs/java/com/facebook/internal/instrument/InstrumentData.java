package com.facebook.internal.instrument;

/** Stand-in for the Facebook SDK's crash report data (analytics, not rebuilt): the report kinds, and save() keeps nothing. */
public class InstrumentData {
    public enum Type { CrashShield, CrashReport }

    public final Throwable error;
    public final Type type;

    public InstrumentData(Throwable error, Type type) {
        this.error = error;
        this.type = type;
    }

    public void save() {
    }
}
