package compat;

import android.view.WindowManager;

/**
 * Lets the reading page use the area beside a display cutout (notch); API 28 and up.
 */
public final class CutoutHelper {

    public static void applyShortEdges(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
