package source;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app that opened this one, and whether through an app link. */
public class SourceAppInfo {
    public final String callingApplicationPackage;
    public final boolean openedByAppLink;

    public SourceAppInfo(String callingApplicationPackage, boolean openedByAppLink) {
        this.callingApplicationPackage = callingApplicationPackage;
        this.openedByAppLink = openedByAppLink;
    }
}
