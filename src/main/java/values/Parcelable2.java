package values;

import java.util.List;

/** A holder of a list of values (ValueHolder mode 1). */
public interface Parcelable2 {
    List getValues();

    boolean isTrivial();
}
