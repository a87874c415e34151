package sorting;

import com.cydetro.bookreader.bean.ZBook;

import java.util.Comparator;

/**
 * Orders by kind: 5 shelf books by latest update first, 6 shelf books by latest reading first,
 * both after the pinned books (latest pin first); 2 strings longest first.
 */
public final class BookSortComparator implements Comparator<Object> {
    public final int kind;

    public BookSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 2) {
            String pinA = ((ZBook) a).putFirstTime == null ? "" : ((ZBook) a).putFirstTime;
            String pinB = ((ZBook) b).putFirstTime == null ? "" : ((ZBook) b).putFirstTime;
            if (!pinA.equals(pinB)) {
                return pinB.compareTo(pinA);
            }
        }
        switch (kind) {
            case 2:
                return Integer.compare(((String) b).length(), ((String) a).length());
            case 6:
                return Long.compare(((ZBook) b).readMills, ((ZBook) a).readMills);
            default:
                String upA = ((ZBook) a).upTime == null ? "" : ((ZBook) a).upTime;
                String upB = ((ZBook) b).upTime == null ? "" : ((ZBook) b).upTime;
                return upB.compareTo(upA);
        }
    }
}
