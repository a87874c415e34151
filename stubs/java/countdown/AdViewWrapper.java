package countdown;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: the count-down view of an ad; a() is its finish step. */
public class AdViewWrapper {
    public final AdView adView = new AdView();

    public static class AdView {
        public boolean finished;

        public void a() {
            finished = true;
        }
    }
}
