package app.ui;

/**
 * A frame step of an XRefreshView scroll; syncListScroll makes a list content view scroll along.
 */
public abstract class ScrollRunnable implements Runnable {
    public boolean syncListScroll;
}
