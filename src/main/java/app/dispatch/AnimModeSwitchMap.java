/*
 * Lookup table that maps each BaseAnimation.Mode ordinal to a fixed case number: COVER to 1, SLIDE
 * to 2, NONE to 3 and SCROLL to 4, so that switches can branch on these numbers rather than on
 * ordinals.
 */
package app.dispatch;

import com.cydetro.bookreader.widget.page.anima.BaseAnimation;

public abstract class AnimModeSwitchMap {
    public static final int[] $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode = new int[BaseAnimation.Mode.values().length];

    static {
        // If a mode does not exist at run time, its NoSuchFieldError is swallowed and that slot
        // stays 0.
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode[BaseAnimation.Mode.COVER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode[BaseAnimation.Mode.SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode[BaseAnimation.Mode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Mode[BaseAnimation.Mode.SCROLL.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
