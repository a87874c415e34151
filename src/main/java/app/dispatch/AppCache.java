package app.dispatch;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache: books handed to the reader under a BOOKKEY, and text conversion to the
 * chosen script.
 */
public final class AppCache {
    private static final AppCache INSTANCE = new AppCache();

    public final Map<String, ZBook> bookMap = new HashMap<>();

    public static AppCache getInstance() {
        return INSTANCE;
    }

    /**
     * Converts text to the script of the app's language setting.
     */
    public static String convert(String text) {
        return CommonUtils.convertText(text);
    }

    /**
     * Number of elements of a tensor of this shape (Tensor, AppUtils).
     */
    public static int elementCount(int[] shape) {
        int count = 1;
        for (int d : shape) count *= d;
        return count;
    }
}
