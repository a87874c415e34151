package app.click;

/**
 * Marks ThemeUI's internal callback, set by OperateUI.
 */
public interface ReaderCallback {
}
