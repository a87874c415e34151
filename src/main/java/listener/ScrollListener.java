package listener;

/**
 * The vertical scroll offset of a CustomScrollview changed.
 */
public interface ScrollListener {
    void onOffsetChanged(int offsetY);
}
