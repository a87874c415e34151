package app.click;

/**
 * Marks ThemeUI's callback (the reading screen).
 */
public interface ReadCallback {
}
