package app.dispatch;

/**
 * One reading background theme (also named ReadTheme): its index, background colour, swatch
 * drawable and whether it is the chosen one.
 */
public final class ReaderTheme {
    public int index;
    public int color;
    public int bgRes;
    public boolean selected;
}
