package billing;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: its reader of Play purchases through the old billing service, found by reflection. There
 * is no billing service here, so every list is empty (unpaid).
 */
public final class BillingReflection {
    public static final BillingReflection INSTANCE = new BillingReflection();

    public static ArrayList<String> getPurchases(Context context, Object billingService) {
        return new ArrayList<>();
    }

    public Class<?> findClass(Context context, String name) {
        try {
            return context.getClassLoader().loadClass(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Method findMethod(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name)) return method;
        }
        return null;
    }

    public ArrayList<String> filterPurchases(ArrayList<String> purchases) {
        return purchases == null ? new ArrayList<String>() : new ArrayList<>(purchases);
    }

    public ArrayList<String> getPurchaseHistory(Context context, Object billingService) {
        return new ArrayList<>();
    }

    public ArrayList<String> queryPurchases(Context context, String type, Object billingService) {
        return new ArrayList<>();
    }
}
