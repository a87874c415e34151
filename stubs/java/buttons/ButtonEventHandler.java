package buttons;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the handler of a tapped button's text for the SDK's auto-logged events. Nothing is sent. */
public final class ButtonEventHandler {
    private ButtonEventHandler() {}

    public static void handle(String eventKey, String buttonText, float[] dense) {}
}
