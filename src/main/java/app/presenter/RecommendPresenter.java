/*
 * Drives the shelf screen held in value as a CenterFragment. On first use, shown by the
 * FIRSTRECOMMEND preference being unset, loadRecommendations fetches starter books, which
 * SortResultObserver type 0 adds to the shelf before it calls refreshBooks. On later uses it calls
 * refreshBooks directly. refreshBooks shows the local shelf at once, then sends the ids of shelf
 * and history books to a server update check that BookUpdateObserver handles. The loading flag
 * keeps one check in flight at a time; that observer clears it, or refreshBooks clears it itself
 * when there are no books. uploadBooks sends each book's reading progress to the cloud.
 */
package app.presenter;

import android.content.SharedPreferences;

import app.holder.ValueHolder;
import app.network.NetworkHub;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.UploadCloud;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.bean.ZList;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.fragment.CenterFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import views.RecommendView;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;
import network.BookRepository;
import shelf.BookDao;
import shelf.BookShelfManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public final class RecommendPresenter extends ValueHolder implements RecommendView {
    /**
     * The book list last shown on the fragment, from the shelf or from the starter reply.
     */
    public List books;
    /**
     * The last starter-books reply, which SortResultObserver reuses on error.
     */
    public ZList bookList;
    public boolean loading;
    public boolean needLoading = true;

    public RecommendPresenter(int i) {
        super(i);
    }
    public final void loadRecommendations() {
        NetworkHub instance = NetworkHub.getInstance(App.instance);
        if (!((SharedPreferences) instance.delegate).getBoolean("FIRSTRECOMMEND", false)) {
            // The gender flag is 1 for a female reader and 0 for a male reader.
            int female = !AppPrefs.isMaleReader() ? 1 : 0;
            ApiClient.getRetrofit().create(BookApi.class).getNewbieBooks(female, CommonUtils.getDeviceId(), CommonUtils.language).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SortResultObserver(this, 0));
        } else {
            refreshBooks();
        }
    }

    public final void refreshBooks() {
        // A call made while a check is in flight does nothing, so overlapping requests are
        // dropped, not queued.
        if (!this.loading) {
            this.loading = true;
            ArrayList shelfBooks = BookShelfManager.getShelfBooks();
            this.books = shelfBooks;
            // Shelf books show before the network reply, so an empty shelf shows nothing until the
            // request finishes.
            if (!shelfBooks.isEmpty()) {
                ((CenterFragment) this.value).showBooks(shelfBooks);
            }
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(BookShelfManager.getShelfBooks());
            arrayList.addAll(BookShelfManager.getHistoryBooks());
            if (!arrayList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                // Builds a comma-joined id list with no trailing comma. For example, ids a, b and
                // c give "a,b,c". It also clears each book's checked state.
                for (int i = 0; i < arrayList.size(); i++) {
                    ZBook zBook = (ZBook) arrayList.get(i);
                    zBook.isChecked = false;
                    if (i == arrayList.size() - 1) {
                        sb.append(zBook._id);
                    } else {
                        sb.append(zBook._id);
                        sb.append(",");
                    }
                }
                // The last stored update time goes with the ids, or an empty string if none has
                // been stored.
                String updateTime = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("BooksUpdateTime", "");
                ApiClient.getRetrofit().create(BookApi.class).checkShelfUpdates(sb.toString(), CommonUtils.language, updateTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookUpdateObserver(this, shelfBooks));
                return;
            }
            ((CenterFragment) this.value).showBooks(new ArrayList());
            // With no shelf or history books no request is sent, so the flag is cleared here.
            this.loading = false;
        }
    }

    /**
     * Reloads the shelf from local storage and shows it, with no network call and no change to the
     * loading flag.
     */
    public final void reloadLocal() {
        this.books = BookShelfManager.getShelfBooks();
        ((CenterFragment) this.value).showBooks(this.books);
    }


    public final void uploadBooks(List list) {
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            for (ZBook zBook : (List<ZBook>) list) {
                UploadCloud uploadCloud = new UploadCloud();
                uploadCloud.zs_id = zBook._id;
                // The chapter comes from the locally saved reading progress for that book id.
                uploadCloud.chapter = BookDao.getReadProgress(zBook._id).chapterIndex;
                uploadCloud.type = 1;
                arrayList.add(uploadCloud);
            }
        }
        // The upload is sent even when the list is empty. UploadResultObserver type 0 ignores the
        // response.
        BookRepository.uploadCloud(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadResultObserver(0));
    }
}
