package app.click;

/**
 * Marks ReadGuideUI's listener.
 */
public interface ReadGuideListener {
}
