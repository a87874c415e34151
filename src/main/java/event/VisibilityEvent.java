package event;

/** Shows or hides the shelf header controls while the shelf is in edit mode (tag "VISCHECK"). */
public class VisibilityEvent {
    public final String tag;
    public final boolean isHidden;

    public VisibilityEvent(String tag, boolean isHidden) {
        this.tag = tag;
        this.isHidden = isHidden;
    }
}
