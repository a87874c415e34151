/*
 * Process-wide static holder for the application context, an initialization flag, a config name, a
 * cache version, and a lazily built JVA instance shared through getConfig.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.LD.Lxb.JVA;

import java.util.concurrent.TimeUnit;

public abstract class ConfigManager {
    public static Context appContext;
    public static JVA configInstance;
    public static boolean initialized;
    public static String configName;
    public static int cacheVersion = 1;

    public static JVA getConfig() {
        // The instance is built on the first call with the name "v_config" and three 10000 ms
        // settings; later calls return that same instance.
        if (configInstance == null) {
            configInstance = new JVA.Lxb("v_config")
                    .Lxb(10000L, TimeUnit.MILLISECONDS)
                    .LD(10000L, TimeUnit.MILLISECONDS)
                    .lk(10000L, TimeUnit.MILLISECONDS)
                    .Lxb();
        }
        return configInstance;
    }

}
