package billing;

import android.content.Context;

import java.util.ArrayList;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the logger of purchases as app events; the SDK's servers are not reached, so nothing is sent. */
public final class PurchaseLogger {
    public static Object billingService;

    private PurchaseLogger() {}

    public static void logPurchases(Context context, ArrayList<String> purchases, boolean subscriptions) {}
}
