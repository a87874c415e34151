package banner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Page changes of a ConvenientBanner: the scroll events of its pager and the real index of the
 * page that settled.
 */
public interface BannerScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
