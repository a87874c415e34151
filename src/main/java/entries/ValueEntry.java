package entries;

/** One entry of a ValueHolder list. */
public interface ValueEntry {
    boolean isConstant();
}
