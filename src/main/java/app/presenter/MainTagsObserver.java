/*
 * Applies main-list and tag-list responses to their presenters. onNext only stores and caches a
 * response that has data; the fragment is updated once the request ends, from whatever list the
 * presenter then holds. So a list cached before the request is shown when the new one is unusable
 * or the request fails.
 */
package app.presenter;

import app.cache.CacheManager;
import app.holder.ValueHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.bean.MainList;
import com.cydetro.bookreader.bean.TagsList;
import com.cydetro.bookreader.ui.fragment.MainChildFragment;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;

/**
 * kind 0 treats presenter as a MainPresenter and the item as a MainList. Any other kind treats
 * them as a TagsPresenter and a TagsList. gender is used only in cache keys.
 */
public final class MainTagsObserver implements Observer<Object> {

    /**
     * kind must match the presenter's type, because every callback casts without a check.
     */
    public MainTagsObserver(ValueHolder presenter, int gender, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
        this.gender = gender;
    }
    public final ValueHolder presenter;
    public final int kind;
    public final int gender;

    @Override
    public void onNext(Object o) {
            switch (kind) {
                case 0:
                    MainList main = (MainList) o;
                    if (main != null && main.data != null) {
                        ((MainPresenter) presenter).mainList = main;
                        // Gender 2 gives key "SAVEMAIN2", the key MainPresenter.loadMain reads
                        // before its request.
                        CacheManager.getInstance().put("SAVEMAIN" + String.valueOf(gender), ((MainPresenter) presenter).mainList);
                    }
                    break;
                default:
                    TagsList tagList = (TagsList) o;
                    // A response with null data is dropped, leaving any earlier list in the
                    // presenter.
                    if (tagList != null && tagList.data != null) {
                        ((TagsPresenter) presenter).tagsList = tagList;
                        // The key is "SAVETAGLIST" plus the gender, for example "SAVETAGLIST0" for
                        // gender 0.
                        CacheManager.getInstance().put("SAVETAGLIST" + String.valueOf(gender), ((TagsPresenter) presenter).tagsList);
                    }
                    break;
            }
        }

    @Override
    public void onError(Throwable e) {
            switch (kind) {
                case 0:
                    // For the main list, both the object and its data must be present to count as
                    // loaded.
                    if (((MainPresenter) presenter).mainList != null &&
                            ((MainPresenter) presenter).mainList.data != null) {
                        ((MainChildFragment) ((MainPresenter) presenter).value).onDataLoaded(((MainPresenter) presenter).mainList);
                    } else {
                        ((MainChildFragment) ((MainPresenter) presenter).value).showLoadError();
                    }

                    break;
                default:
                    // Tags are checked only for a null list here, while onComplete also requires
                    // non-null data.
                    if (((TagsPresenter) presenter).tagsList == null) {
                        ((TagsChildFragment) ((TagsPresenter) presenter).value).onLoadError();
                    } else {
                        ((TagsChildFragment) ((TagsPresenter) presenter).value).onTagsLoaded(((TagsPresenter) presenter).tagsList);
                    }
                    break;
            }
        }

    @Override
    public void onComplete() {
            switch (kind) {
                case 0:
                    // When loadMain already showed a cached list, onDataLoaded runs a second time
                    // here with the current list.
                    if (((MainPresenter) presenter).mainList != null &&
                            ((MainPresenter) presenter).mainList.data != null) {
                        ((MainChildFragment) ((MainPresenter) presenter).value).onDataLoaded(((MainPresenter) presenter).mainList);
                    } else {
                        ((MainChildFragment) ((MainPresenter) presenter).value).showLoadError();
                    }
                    break;
                default:
                    // The same rule applies to tags: a held list with data is shown, otherwise
                    // onLoadError.
                    if (((TagsPresenter) presenter).tagsList != null &&
                            ((TagsPresenter) presenter).tagsList.data != null) {
                        ((TagsChildFragment) ((TagsPresenter) presenter).value).onTagsLoaded(((TagsPresenter) presenter).tagsList);
                    } else {
                        ((TagsChildFragment) ((TagsPresenter) presenter).value).onLoadError();
                    }
                    break;
            }
        }

    /**
     * The Disposable is not kept, so these requests are not cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
