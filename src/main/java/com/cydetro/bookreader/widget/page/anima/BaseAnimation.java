package com.cydetro.bookreader.widget.page.anima;

/**
 * Page-turn animation kinds. Direction is the way a turn goes; Mode is the style stored as
 * SKPISTYLE (0 cover, 1 slide, 2 none, 3 scroll).
 */
public abstract class BaseAnimation {

    public enum Direction {
        NONE, NEXT, PREV
    }

    public enum Mode {
        COVER, SLIDE, NONE, SCROLL;

        /**
         * Values outside 0..3 give COVER.
         */
        public static Mode getPageMode(int style) {
            Mode[] modes = values();
            return style >= 0 && style < modes.length ? modes[style] : COVER;
        }

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}
