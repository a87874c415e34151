package auth;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the current access token; no one is signed in here, so there is none. */
public final class TokenHolder {
    private TokenHolder() {}

    public static String current() {
        return null;
    }
}
