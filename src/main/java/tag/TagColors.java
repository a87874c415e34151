package tag;

/**
 * Default colours of the book detail tags: grey text on a light grey pill with a thin border.
 */
public final class TagColors {
    public static final int textColor = 0xFF666666;
    public static final int bgColor = 0xFFF5F5F5;
    public static final int strokeColor = 0xFFDDDDDD;
    public static final int pressColor = 0xFFE0E0E0;
    public static final int solidColor = 0xFFFFFFFF;
}
