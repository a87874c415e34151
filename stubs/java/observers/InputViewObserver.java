package observers;

import android.widget.EditText;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the observer of text fields for automatic events; it records nothing. */
public class InputViewObserver {
    public void process(EditText view) {}
}
