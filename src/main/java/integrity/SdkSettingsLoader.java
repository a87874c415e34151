/*
 * Rebuilds the static eventConfigs map from the JSON array p of the settings that w_2.k returns
 * for o_2.b(). Each array object with both "key" and "value" adds one entry, mapping the key
 * string to the set that J_2.f builds from the value array. If no settings come back, the existing
 * map stays as it is. Otherwise the map is reset first, so an empty or missing array leaves it
 * empty. Failures go to CrashShield.
 */
package integrity;

import app.crash2.CrashShield;

import com.facebook.internal.J_2;
import com.facebook.internal.u;
import com.facebook.internal.w_2;
import com.facebook.o_2;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkSettingsLoader {
    public static final SdkSettingsLoader instance = new SdkSettingsLoader();

    public static HashMap eventConfigs = new HashMap();
    public static boolean loaded = false;

    public final void loadConfig() {
        if (CrashShield.isProtected(this)) {
            return;
        }
        try {
            String id = o_2.b();
            u settings = w_2.k(id, false);
            if (settings == null) {
                return;
            }
            try {
                // The reset happens before the array is read, so an empty or missing array clears
                // earlier entries.
                eventConfigs = new HashMap();
                JSONArray jSONArray = settings.p;
                if (jSONArray == null || jSONArray.length() == 0) {
                    return;
                }
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object element or a non-array value throws, and the inner catch ends
                    // parsing early. Entries added before the failure remain.
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String str = "key";
                    boolean has = jSONObject.has(str);
                    String str2 = "value";
                    boolean has2 = jSONObject.has(str2);
                    if (has && has2) {
                        String string = jSONObject.getString(str);
                        JSONArray jSONArray2 = jSONObject.getJSONArray(str2);
                        if (string != null) {
                            HashSet values = J_2.f(jSONArray2);
                            if (values != null) {
                                // A repeated key overwrites the earlier set, so the last
                                // occurrence wins.
                                eventConfigs.put(string, values);
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
        } catch (Throwable th) {
            CrashShield.protect(this, th);
        }
    }
}
