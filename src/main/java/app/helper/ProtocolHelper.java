package app.helper;

/** Log tags of the pull-to-refresh widget: the calling class and method, e.g. "XRefreshView.onLayout(L:120)". */
public final class ProtocolHelper {
    private ProtocolHelper() {}

    public static String tagFor(StackTraceElement caller) {
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
    }
}
