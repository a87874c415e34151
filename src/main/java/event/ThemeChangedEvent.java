package event;

/** The day/night mode was switched. */
public class ThemeChangedEvent {
}
