/*
 * Two lookup tables that turn enum ordinals into small fixed case numbers. TxtChapter.Status
 * LOADING, ERROR, EMPTY, CATEGORY_EMPTY and CHANGE_SOURCE map to 1 to 5, and
 * BaseAnimation.Direction NEXT and PREV map to 1 and 2. Switch code can then branch on these
 * numbers instead of on ordinals.
 */
package app.dispatch;

import com.cydetro.bookreader.widget.page.TxtChapter;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation;

public abstract class PageEnumMaps {
    /**
     * Sized to the number of Status constants, so any status not listed, such as FINISH, keeps the
     * value 0.
     */
    public static final int[] $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status = new int[TxtChapter.Status.values().length];
    public static final int[] $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Direction;

    static {
        // Each store is guarded against NoSuchFieldError, so a constant missing at run time leaves
        // its slot 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status[TxtChapter.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status[TxtChapter.Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status[TxtChapter.Status.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status[TxtChapter.Status.CATEGORY_EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$TxtChapter$Status[TxtChapter.Status.CHANGE_SOURCE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        // Filled after the Status table. Direction constants other than NEXT and PREV, such as
        // NONE, read 0.
        $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Direction = new int[BaseAnimation.Direction.values().length];
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Direction[BaseAnimation.Direction.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$talent$bookreader$widget$page$anima$BaseAnimation$Direction[BaseAnimation.Direction.PREV.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
