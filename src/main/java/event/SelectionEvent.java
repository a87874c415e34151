package event;

/**
 * Shelf selection actions: CHECKALL, VISCHECK and BKREMOVE with a flag, or REFRESHNUM with the
 * number of selected books. A VISCHECK event is also the shelf's VisibilityEvent.
 */
public class SelectionEvent extends VisibilityEvent {
    public final String action;
    public final boolean checked;
    public int value;

    public SelectionEvent(String action, boolean checked) {
        super(action, checked);
        this.action = action;
        this.checked = checked;
    }

    public SelectionEvent(int count) {
        this("REFRESHNUM", false);
        value = count;
    }
}
