package tagflow;

/**
 * A tap on the tag at position in a TagFlowLayout.
 */
public interface TagClickListener {
    void onTagClick(int position);
}
