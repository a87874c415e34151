/*
 * ValueHolder subclass adding nothing; its constructor just forwards i.
 */
package app.presenter;

import app.holder.ValueHolder;

public final class BookPresenter extends ValueHolder {

    public BookPresenter(int i) {
        super(i);
    }
}
