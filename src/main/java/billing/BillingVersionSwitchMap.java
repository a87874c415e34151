/*
 * Gives each BillingClientVersion a switch case number from 1 to 4, indexed by the constant's
 * ordinal. Any ordinal not assigned stays 0, which matches no case. The array is sized from
 * values(), so every ordinal present at runtime is in range. Each assignment catches
 * NoSuchFieldError, so a constant missing at runtime leaves its slot at 0 and class initialization
 * still succeeds.
 */
package billing;

import com.facebook.appevents.iap.InAppPurchaseUtils;

// Ordinal-to-case table for switches over BillingClientVersion
public abstract class BillingVersionSwitchMap {
    public static final int[] $SwitchMap$com$facebook$appevents$iap$InAppPurchaseUtils$BillingClientVersion;

    static {
        int[] map = new int[InAppPurchaseUtils.BillingClientVersion.values().length];
        try {
            map[InAppPurchaseUtils.BillingClientVersion.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[InAppPurchaseUtils.BillingClientVersion.V1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[InAppPurchaseUtils.BillingClientVersion.V2_V4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[InAppPurchaseUtils.BillingClientVersion.V5_V7.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$appevents$iap$InAppPurchaseUtils$BillingClientVersion = map;
    }
}
