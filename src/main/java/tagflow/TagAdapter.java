package tagflow;

import android.view.View;

import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item, and the positions shown as selected.
 */
public abstract class TagAdapter {
    public final List tags;
    public final HashSet selectedPositions = new HashSet<>();
    public DataChangeListener dataChangeListener;

    public TagAdapter(List tags) {
        this.tags = tags;
    }

    public abstract View getTagView(TagFlowLayout parent, Object tag);
}
