package app.click;

/**
 * Marks OrientationUI's callback (the reading screen).
 */
public interface ChapterListener {
}
