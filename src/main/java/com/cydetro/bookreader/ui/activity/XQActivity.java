/*
 * Book detail screen. Started through start with a book id and title in the intent, it shows a
 * loading state in initView and asks BookDetailPresenter to load the details. showBookInfo merges
 * the result into any copy stored in the local book table, then fills the header, tags, score,
 * counts and related-books list, or shows an empty or error state instead. The click handler
 * toggles shelf membership with a cloud sync, opens the reader through a key stored in AppCache,
 * opens a report dialog or lists related books. The collect button is recomputed from the shelf in
 * initData and on every onResume.
 */
package com.cydetro.bookreader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import views.BookDetailView;
import views.BookInfoView;
import database.DatabaseHolder;
import app.ui.dialog.FeedbackDialog;
import event.BookUpdateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.holder.BasePresenter;
import network.BookRepository;
import app.presenter.BookDetailPresenter;
import app.presenter.UploadResultObserver;
import io.reactivex.schedulers.Schedulers;
import shelf.BookShelfManager;
import shelf.BookDao;
import app.dispatch.AppCache;
import tag.TagColors;
import tag.TagItem;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.adapter.RelativeAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.BookInfos;
import com.cydetro.bookreader.bean.UploadCloud;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;
import com.cydetro.bookreader.widget.ExpandLayout;
import com.cydetro.bookreader.widget.ItemDiff;
import com.cydetro.bookreader.widget.RatingBar;
import com.cydetro.bookreader.widget.state.StatefulLayout;
import com.cydetro.bookreader.widget.tagview.TagView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XQActivity extends BaseActivity<BookDetailView> implements BookInfoView, View.OnClickListener {
     TextView add;
     TextView bookName;
     ImageView cover;
     ImageView infoBg;
     TextView writer;
     TextView type;
     TextView score;
     TextView lastup;
     TextView lastupTime;
     RatingBar rating;
     ItemDiff item1, item2, item3;
     TagView tags;
     ExpandLayout intro;
     TextView feedback;
     LinearLayoutCompat relativeContainer;
     RecyclerView recyclerView;
     StatefulLayout stateful;

    public static final int INIT_VALUE = 0;
    public String bookId;
    public int genderMode = INIT_VALUE;//非男频时为1
    public ZBook book;//一本书的详情对象

    public String bookTitle;
    public boolean collected;//是否收藏
    /**
     * Holds the tag texts of the last loaded book; it is cleared at each showBookInfo call, so
     * tags from an earlier load never carry over.
     */
    public final ArrayList<String> tagNames = new ArrayList<>();

    /**
     * Stores the id and title under the BKID and BKTITLE extras that initView reads back, so these
     * keys must stay in step.
     */
    public static void start(Context context, String bookId, String bookName) {
        Intent starter = new Intent(context, XQActivity.class);
        starter.putExtra("BKID", bookId);
        starter.putExtra("BKTITLE", bookName);
        context.startActivity(starter);
    }

/**
 * 创建presenter
 **/
    @Override
    public final BasePresenter createPresenter() {
        // initView and onClick cast the presenter field to BookDetailPresenter, so the presenter
        // used by this screen must be of that type.
        return new BookDetailPresenter(0);
    }


    @Override
    public final int getLayoutId() {
        return 2131427369;
    }

    @Override
    public final void initView() {
        bookId = getIntent().getStringExtra("BKID");
        bookTitle = getIntent().getStringExtra("BKTITLE");

        // The loading state stays until showBookInfo or showLoadError switches the layout to
        // content, empty, error or offline.
        stateful.showLoading();

        ((BookDetailPresenter) presenter).loadBookDetails(bookId);
    }

    @Override
    public final void initData() {

        updateCollectButton();
    }

    /**
     * 恢复显示，重新更新按钮状态
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Re-reads the shelf on every resume, so a book added or removed on another screen is
        // reflected when the user returns.
        updateCollectButton();
    }

    /**
     * Dispatches by view id; the ids match those bound in XQActivity_ViewBinding to the feedback,
     * relate, add, back and detail views.
     */
    public void click(View v) {
        switch (v.getId()) {
            case 2131231063: {
                AppUtils.trackEventWithOneParam("bookinfo_click", "tab", "report");
                FeedbackDialog dialog = new FeedbackDialog(this);
                dialog.loadFeedbackData(book._id, "0", this);
                dialog.show();
                return;
            }
            case 2131231436:
                AppUtils.trackEventWithOneParam("bookinfo_relate", "can", "more");
                // The related list opens in male mode when the gender field is missing or equals
                // male, the same rule showBookInfo uses to pick the header background.
                RecoItemActivity.start(this, book.mmxs == null || book.mmxs.equals("male"));
                return;
            case 2131230802:
                // Nothing happens until details have loaded, because book stays null before
                // showBookInfo accepts a result.
                if (book != null) {
                    //添加埋点统计
                    AppUtils.trackEventWithThreeParams("bookinfo_shoucang", "bid", bookId, "xsname", bookTitle, "can", collected ? "remove" : "add");

                    // Removal path: clears the flag, hands the book to
                    // BookShelfManager.updateHistoryStatus and syncs with the delete flag, which
                    // syncCloud turns into type 1.
                    if (collected) {
                        collected = false;
                        BookShelfManager.updateHistoryStatus(book);
                        //sync to cloud
                        syncCloud(book, true);
                        CommonUtils.showToast(2131755153);
                    } else {
                        //add shelf
                        if (BookShelfManager.countShelfBooks() >= 2000) {
                            CommonUtils.showToast(getString(2131755363));
                            return;
                        }
                        collected = true;
                        // Records the add moment in both the formatted and the millisecond field
                        // before the book is stored.
                        book.readTime = DateUtils.now();
                        book.readMills = System.currentTimeMillis();
                        BookShelfManager.addToShelf(book);
                        //sync to cloud
                        syncCloud(book, false);
                        CommonUtils.showToast(2131755038);
                    }
                    // Recomputes collected from the shelf itself rather than keeping the flag just
                    // set; BookUpdateEvent then tells EventBus subscribers that the shelf changed.
                    updateCollectButton();

                    //update shelf
                    EventBus.getDefault().post(new BookUpdateEvent());
                }
                break;
            case 2131230845: {
                ZBook zBook = book;
                if (zBook != null) {
                    // For a book already on the shelf, marks it as seen and copies the stored
                    // currChar from the local table into the in-memory book, carrying the saved
                    // reading position to the reader.
                    if (BookShelfManager.isOnShelf(zBook._id)) {
                        book.hasLookBefore = true;
                        String bookId = zBook._id;
                        ZBook persistBook = TextUtils.isEmpty(bookId) ? null : (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(bookId)).build().unique();
                        if (persistBook != null) {
                            book.currChar = persistBook.currChar;//记录当前阅读字符
                        }
                    }
                }
                AppUtils.trackEventWithTwoParams("bookinfo_read", "bid", bookId, "xsname", bookTitle);
                // Finishes any open ReadActivity, any other detail screen and any DoneActivity
                // tracked in App.instance.activityRefs, and skips cleared references; this detail
                // screen itself stays open.
                for (WeakReference<Activity> activityRef : App.instance.activityRefs) {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        continue;
                    }
                    if (activity instanceof ReadActivity) {
                        activity.finish();
                    }
                    if (activity instanceof XQActivity && activity != this) {
                        activity.finish();
                    }

                    if (activity instanceof DoneActivity) {
                        activity.finish();
                    }
                }
                ZBook readBook = book;
                Intent intent = new Intent(this, ReadActivity.class);
                // The book reaches ReadActivity through AppCache.bookMap under a time-stamped key,
                // for example BOOK_KEY123456, rather than as an intent extra; only the key travels
                // in the intent.
                String key = "BOOK_KEY" + String.valueOf(System.currentTimeMillis());
                intent.putExtra("BOOKKEY", key);
                AppCache.getInstance().bookMap.put(key, readBook);
                startActivity(intent);
                return;
            }
            case 2131230833:
                finish();
                return;
            default:
                break;
        }
    }


    /**
     * With data present and ok set, shows content. With ok false, shows the empty state. With ok
     * true but no data, shows the error state. relativeBooks may be null or empty, which hides the
     * related section.
     */
    public final void showBookInfo(final BookInfos bookinfos, List relativeBooks) {
        ZBook bkInfo = bookinfos.data;
        if (bkInfo != null && bookinfos.ok) {
            this.book = bkInfo;

            ZBook persistBook;
            // When the book already exists in the local table, copies the fresh server fields onto
            // the stored row, saves it and continues with that row, so fields not copied here,
            // such as currChar, keep their stored values.
            if (!TextUtils.isEmpty(bkInfo._id)) {
                persistBook = (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(bkInfo._id)).build().unique();
                if (persistBook != null) {
                    persistBook.lastChapter = bkInfo.cpNew;
                    // existUpdate is set on both objects only when DateUtils.isChanged reports a
                    // different update time; nothing here clears it.
                    if (DateUtils.isChanged(persistBook.upTime, bkInfo.upTime)) {
                        bkInfo.existUpdate = true;
                        persistBook.existUpdate = true;
                    }
                    // Empty server values are skipped, so a blank response cannot wipe a stored
                    // time.
                    if (!TextUtils.isEmpty(bkInfo.upTime)) {
                        persistBook.upTime = bkInfo.upTime;
                        persistBook.lastChapterUpdateTime = bkInfo.upTime;
                    }
                    if (!TextUtils.isEmpty(bkInfo.firstTime)) {
                        persistBook.firstTime = bkInfo.firstTime;
                    }
                    persistBook.cpCount = bkInfo.cpCount;
                    persistBook.mmxs = bkInfo.mmxs;
                    persistBook.pots = bkInfo.pots;
                    persistBook.xsInfo = bkInfo.xsInfo;
                    persistBook.dayWords = bkInfo.dayWords;
                    persistBook.xsAuthor = bkInfo.xsAuthor;
                    persistBook.xsTitle = bkInfo.xsTitle;
                    persistBook.bigLei = bkInfo.bigLei;
                    persistBook.subLei = bkInfo.subLei;
                    persistBook.lastChapter = bkInfo.lastChapter;
                    persistBook.words = bkInfo.words;
                    persistBook.cpNew = bkInfo.cpNew;
                    persistBook.cover = bkInfo.cover;
                    persistBook.role = bkInfo.role;
                    persistBook.praise = bkInfo.praise;
                    persistBook.isWb = bkInfo.isWb;
                    persistBook.userView = bkInfo.userView;
                    DatabaseHolder.getInstance().bookDao.insertOrReplace(persistBook);

                    bkInfo = persistBook;

                }
            }

            this.book = bkInfo;
            // Takes the chapter update time from the raw server data, even when bkInfo now points
            // at the stored row.
            bkInfo.lastChapterUpdateTime = bookinfos.data.upTime;
            bookTitle = bkInfo.xsTitle;
            AppUtils.trackEventWithTwoParams("bookinfo_show", "bid", bookId, "xsname", bookTitle);
            CommonUtils.loadRoundedImage(bkInfo.cover, cover);
            bookName.setText(bkInfo.xsTitle);
            writer.setText(bkInfo.xsAuthor);
            // Builds text such as "Fantasy · Eastern · " followed by one of two status strings,
            // chosen by whether isWb is 0; a missing category drops only its own piece.
            String bookType = "";
            if (!TextUtils.isEmpty(bkInfo.bigLei)) {
                bookType += bkInfo.bigLei + " \u00b7 ";
            }
            if (!TextUtils.isEmpty(bkInfo.subLei)) {
                bookType += bkInfo.subLei + " \u00b7 ";
            }
            bookType += getString(bkInfo.isWb == 0 ? 2131755256 : 2131755189);
            type.setText(bookType);
            lastup.setText(bkInfo.cpNew);
            String rightTime = "";
            // The value has T replaced by a space and Z removed to fit yyyy-MM-dd HH:mm:ss; a
            // parse failure leaves the time text blank.
            if (!TextUtils.isEmpty(bkInfo.upTime)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse((bkInfo.upTime).replaceAll("T", " ").replaceAll("Z", ""));
                    rightTime = DateUtils.formatDate(date);
                } catch (Exception e) {
                }
            }
            lastupTime.setText(rightTime);

            tagNames.clear();
            if (bkInfo.pots != null) {
                tagNames.addAll(bkInfo.pots);
                ZBook tagBook = bkInfo;
                int oriSize = tagNames.size();
                if (oriSize != 0) {
                    // Each non-empty tag text becomes a TagItem with the shared TagColors values,
                    // size 12 and radius 100; empty texts are skipped, so there can be fewer items
                    // than tag texts.
                    List<TagItem> dataItems = new ArrayList<>();
                    List<TagItem> resultItems = dataItems;
                    for (int i = 0; i < oriSize; i++) {
                        String item = tagNames.get(i);
                        if (!TextUtils.isEmpty(item)) {
                            TagItem tagItem = new TagItem();
                            int textColor = TagColors.textColor;
                            int bgColor = TagColors.bgColor;
                            int strokeColor = TagColors.strokeColor;
                            int pressColor = TagColors.pressColor;
                            int solidColor = TagColors.solidColor;

                            tagItem.name = item;
                            tagItem.textColor = textColor;
                            tagItem.textSize = 12.0f;
                            tagItem.bgColor = bgColor;
                            tagItem.strokeColor = strokeColor;
                            tagItem.radius = 100.0f;
                            //添加标签数据
                            dataItems.add(tagItem);
                        }
                    }

                    //给标签加上tag数据
                    int tagCount = dataItems.size();
                    // With no usable tags, the tag view is hidden.
                    if (tagCount == 0) {
                        tags.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(tagBook.xsInfo)) {
                        }
                    } else {
                        // At most the first 10 tags are shown; for example, 14 items give a
                        // 10-item view of the list.
                        if (tagCount >= 10) {
                            resultItems = dataItems.subList(0, 10);
                        }
                        TagView view = tags;
                        List<TagItem> tags = resultItems;
                        if (tags != null) {
                            view.items = new ArrayList<>();
                            if (tags.isEmpty()) {
                                view.refresh();
                            }
                            for (TagItem item : tags) {
                                view.items.add(item);
                            }
                            view.refresh();
                        }
                    }
                }
            }

            // The score text comes from CommonUtils.formatScore of praise and is parsed again for
            // the rating bar; if it is not a number, the rating falls back to 0.
            score.setText(CommonUtils.formatScore(book.praise));
            String scoreText = CommonUtils.formatScore(book.praise);
            float ratingScore = 0.0f;
            try {
                ratingScore = Float.parseFloat(scoreText) / 10.0f * 10.0f;
            } catch (Exception e) {
            }
            rating.setScore(ratingScore);
            intro.setContent(book.xsInfo);

            String[] tup1 = {String.valueOf(book.userView), App.getLocalizedString(2131755487)};
            item1.setCountValue(tup1[0]);

            int countWords = book.words;
            String[] tup2 = {"", ""};
            // The word count is shown in the largest unit that gives at least 1, using integer
            // division: 1234567 words give 123 with the first label, 5600 give 5 with the second,
            // 800 give 800 with the third, and negative values show 0.
            int subCountWords = countWords / 10000;
            if (subCountWords > 0) {
                tup2[0] = String.valueOf(subCountWords);
                tup2[1] = App.getLocalizedString(2131755817);
            } else {
                subCountWords = countWords / 1000;
                if (subCountWords > 0) {
                    tup2[0] = String.valueOf(subCountWords);
                    tup2[1] = App.getLocalizedString(2131755821);
                } else {
                    tup2[0] = String.valueOf(countWords < 0 ? 0 : countWords);
                    tup2[1] = App.getLocalizedString(2131755819);
                }
            }
            item2.setCountValue(tup2[0]);
            item2.setRightWords(tup2[1]);

            countWords = book.dayWords;
            // Daily words use the same label as small word counts, and negative values show 0.
            String[] tup3 = {String.valueOf(countWords < 0 ? 0 : countWords), App.getLocalizedString(2131755819)};

            item3.setCountValue(tup3[0]);
            item3.setRightWords(tup3[1]);

            // Any gender value other than male sets genderMode to 1 and uses the alternate
            // background; null counts as male, as in the related-books button.
            if (book.mmxs != null && !book.mmxs.equals("male")) {
                //非男频
                genderMode = 1;
                infoBg.setImageResource(2131165863);
            } else {
                infoBg.setImageResource(2131165453);
            }

            stateful.showContent();

            tags.requestLayout();
            tags.setOnTagClickListener(new ActivityCallbackHandler(this));
            if (relativeBooks != null && !relativeBooks.isEmpty()) {
                relativeContainer.setVisibility(View.VISIBLE);
                RelativeAdapter boardAdapter = new RelativeAdapter(this, relativeBooks);
                recyclerView.setAdapter(boardAdapter);
            } else {
                relativeContainer.setVisibility(View.GONE);
            }

        } else if (!bookinfos.ok) {
            stateful.showEmpty(2131755257, this);
        } else {
            stateful.showError(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is handed to the stateful layout's empty and error states as a listener;
        // only a click on the view with this id restarts loading, and any other click is ignored.
        if (v.getId() != 2131231713) {
            return;
        }
        stateful.showLoading();
        ((BookDetailPresenter) presenter).loadBookDetails(bookId);
    }

    /**
     * Chooses between the error and offline states by current connectivity; both take this
     * activity as the listener whose clicks reach onClick.
     */
    public final void showLoadError() {
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this);
        } else {
            stateful.showOffline(this);
        }
    }

    public final void updateCollectButton() {
        // Shelf membership alone decides collected, and the button text and colour switch together
        // with it.
        collected = BookShelfManager.isOnShelf(bookId);
        add.setText(collected ? 2131755515 : 2131755036);
        add.setTextColor(collected ? getResources().getColor(2131034171) : getResources().getColor(2131034167));
    }

    //type:是否是删除，false为添加
    public final void syncCloud(ZBook zBook, boolean type) {
        // Wraps one book in a list and builds one UploadCloud per entry, with its id, the saved
        // chapter index from BookDao.getReadProgress, and type 1 for removal or 0 for addition.
        // The upload runs on the IO scheduler and reports on the main thread.
        List<ZBook> zBooks = new ArrayList<>();
        zBooks.add(zBook);
        List<UploadCloud> clouds = new ArrayList<>();
        if (!zBooks.isEmpty()) {
            for (ZBook item : zBooks) {
                UploadCloud cloud = new UploadCloud();
                cloud.zs_id = item._id;
                cloud.chapter = BookDao.getReadProgress(cloud.zs_id).chapterIndex;
                cloud.type = type ? 1 : 0;
                clouds.add(cloud);
            }
        }
        BookRepository.uploadCloud(clouds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadResultObserver(2));
    }
}
