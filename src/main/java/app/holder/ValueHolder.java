/*
 * Holds one untyped value whose shape is set by a mode tag: mode 1 wraps a list of entries, mode 2
 * starts as an empty Bundle, and other modes leave it null for a subclass to assign. getValues and
 * isTrivial cast the value to a List without checking the mode, so they only work in list mode.
 */
package app.holder;

import android.os.Bundle;

import entries.ValueEntry;

import java.util.Arrays;
import java.util.List;

import values.Parcelable2;

public abstract class ValueHolder implements BasePresenter, Parcelable2 {

    // 1: value is a list of entries, 2: value is a Bundle
    public final int mode;
    /**
     * Subclasses outside list mode store their own object here, such as the screen they drive,
     * which observers later cast and call.
     */
    public Object value;


    public ValueHolder(List values) {
        mode = 1;
        value = values;
    }

    @Override
    public List getValues() {
        return (List) value;
    }

    @Override
    public boolean isTrivial() {
        List list = (List) value;
        // Trivial means no entries, or exactly one entry that is constant. For example, a list
        // holding only one constant entry is trivial, and a list of two constants is not.
        return list.isEmpty() || (list.size() == 1 && ((ValueEntry) list.get(0)).isConstant());
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                List list = (List) value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Only mode 2 gets an initial value; every other mode starts with value null.
     */
    public ValueHolder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                value = new Bundle();
                return;
            default:
                return;
        }
    }
}
