package app.reader.anim;

import android.view.View;

/** System bar flags of a screen's decor view. */
public final class StatusBarUtils {
    /**
     * Asks for dark navigation bar icons (API 26 and up), keeping the other flags.
     */
    public static void configureDecorView(View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
