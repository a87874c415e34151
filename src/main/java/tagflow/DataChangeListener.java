package tagflow;

/**
 * Told when a TagAdapter's tags or selection change; TagFlowLayout rebuilds its tag views.
 */
public interface DataChangeListener {
    void onChanged();
}
