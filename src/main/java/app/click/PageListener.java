package app.click;

/**
 * Marks SkipUI's listener (the reading screen).
 */
public interface PageListener {
}
