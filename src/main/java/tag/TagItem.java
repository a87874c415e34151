package tag;

/**
 * One tag of a TagView: its text and how it is drawn (text size in sp, corner radius in px).
 */
public class TagItem {
    public String name;
    public int textColor;
    public float textSize;
    public int bgColor;
    public int strokeColor;
    public float radius;
}
