package app.presenter;

import app.cache.CacheManager;
import app.holder.ValueHolder;
import com.cydetro.bookreader.bean.TagsList;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;

public final class TagsPresenter extends ValueHolder {

    public TagsList tagsList;

    /**
     * Shows the cached tag groups for this gender at once, then requests fresh ones. MainTagsObserver
     * with kind 1 caches them under the same key and shows them on completion.
     */
    public final void loadTags(int gender) {
        tagsList = (TagsList) CacheManager.getInstance().get("SAVETAGLIST" + gender);
        if (tagsList != null && tagsList.data != null) {
            ((TagsChildFragment) value).onTagsLoaded(tagsList);
        }
        ApiClient.getRetrofit().create(BookApi.class)
                .getTags(gender, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainTagsObserver(this, gender, 1));
    }

    public TagsPresenter(int i) {
        super(i);
    }
}
