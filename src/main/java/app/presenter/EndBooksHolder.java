/*
 * Presenter state holding the latest EndBooks received by EndBooksObserver.
 */
package app.presenter;

import app.holder.ValueHolder;
import com.cydetro.bookreader.bean.EndBooks;

public final class EndBooksHolder extends ValueHolder {
    public EndBooks endBooks;

    public EndBooksHolder(int i) {
        super(i);
    }
}
