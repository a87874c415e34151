package app.analysis;

/** Stand-in for the Facebook SDK's exception analyzer (analytics, not rebuilt): reports nothing. */
public final class ExceptionAnalyzer {
    public static void analyze(Throwable error) {
    }
}
