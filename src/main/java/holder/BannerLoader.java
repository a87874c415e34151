/*
 * Pairs the banner page layout with a BannerHolder that wraps each page view, so the store home
 * page's banner widget can build its pages from these two calls.
 */
package holder;

import android.view.View;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.BannerHolder;
import com.cydetro.bookreader.widget.convenientbanner.holder.CBViewHolderCreator;
import com.cydetro.bookreader.widget.convenientbanner.holder.Holder;

/**
 * Makes the store home page's banner pages: one BannerHolder per item_banner.
 */
public final class BannerLoader implements CBViewHolderCreator {
    @Override
    public Holder createHolder(View itemView) {
        return new BannerHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }
}
