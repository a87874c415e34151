package app.click;

/**
 * Marks HearingUI's listener (the reading screen).
 */
public interface ClickListener {
}
