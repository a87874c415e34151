package testsupport;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's part: a device always has an ANDROID_ID (the app derives its device id from it);
 * Robolectric's settings have none, so this gives the emulated device one.
 */
@Implements(Settings.Secure.class)
public class DeviceSettings extends ShadowSettings.ShadowSecure {
    public static final String ANDROID_ID = "5f3a9c2e7b1d4a60";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
