/*
 * Robolectric tests of ReadActivity, opened through ReadActivity.start from a host activity, the
 * way the app opens it, against the local book server. The static helpers open a book and poll
 * until loading settles, read the current page text, finish page-turn animations, send taps, count
 * receivers, and reach the preference store. NotificationGuideTest reuses them. Native graphics
 * mode lets pages be measured and drawn onto real bitmaps. Several tests point the system property
 * "bookreader.server" at an unreachable address or at a separate server. When a test needs the
 * shared server back, it restores the property from the server field.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.ZPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dispatch.ChapterLoader;
import app.dispatch.ChapterPages;
import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.presenter.ReadChapterPresenter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.FeedbackDialog;
import bookserver.BookServer;
import database.DatabaseHolder;
import shelf.BookShelfManager;
import storage.ChapterStorage;
import testsupport.Screens;

/** The reader, opened as the app opens it, against the local book server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    /**
     * The shared local server. Its base URL restores the server property, and its feedback list
     * records the reports that were posted.
     */
    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // Drops the cached reader configuration so that settings from one test do not leak into
        // the next.
        ReaderConfig.instance = null;
    }

    /**
     * Builds a minimal ZBook with only an id and a title; every other field keeps its default.
     */
    static ZBook book(String id, String title) {
        ZBook book = new ZBook();
        book._id = id;
        book.xsTitle = title;
        return book;
    }

    /** Opens the book the way the shelf and the detail page do (AppCache + BOOKKEY). */
    static ReadActivity open(ZBook book) throws Exception {
        // A plain host activity is needed because ReadActivity.start launches from an activity.
        // The intent it started is taken from the host's shadow and used to build the reader.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadActivity.start(host, book);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        // Loading counts as settled once the loader exists and has left LOADING, or once the error
        // view is visible. The second case lets the method return for failed loads, where
        // readController stays null.
        waitFor(() -> activity.readController != null && activity.readController.status() != Status.LOADING
                || activity.findViewById(R.id.errorBack).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Each round sleeps 20 ms of real time so background threads can progress, then advances the
     * main looper by 20 ms. After at most 200 rounds (about 4 s) the final assertion fails if the
     * condition is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    static String pageText(ChapterLoader loader) {
        // Takes the page at loader.pageIndex from the chapter of the loader's current holder.
        return loader.curHolder().chapter.getPage(loader.pageIndex).getText();
    }

    /** Ends a running page turn as its last animation frame would. */
    static void finishTurn(ZPage page) {
        // Stopping the animation and then running computeScroll makes the view commit the turn
        // without waiting for frames.
        page.pageAnimation.stopAnimation();
        page.computeScroll();
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a quick tap rather than a drag or a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static long readReceivers() {
        // Counts only ReadActivityReceiver instances among the app's registered receivers, so that
        // unregistering can be measured.
        return shadowOf(App.instance).getRegisteredReceivers().stream().filter(r -> r.getBroadcastReceiver() instanceof ReadActivityReceiver).count();
    }

    static SharedPreferences prefs() {
        return (SharedPreferences) NetworkHub.getInstance(App.instance).delegate;
    }

    /** The chapter list and the first chapter come from the server; both are kept for later. The top bar is in the reader's colour. */
    @Test
    public void opensTheBookAndShowsTheFirstPageFromTheServer() throws Exception {
        ZBook book = book("b1001", "星河剑主");
        ReadActivity activity = open(book);
        ChapterLoader loader = activity.readController;
        assertEquals(Status.FINISH, loader.status());
        // Page text passes through CommonUtils.convertText, so the expected text is converted the
        // same way.
        assertTrue(pageText(loader).contains(CommonUtils.convertText("边陲小镇的清晨总是很安静")));
        assertEquals(3, activity.getChapters().size());
        assertEquals(CommonUtils.convertText("星河剑主"), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getColor(R.color.read_bg_default), ((android.graphics.drawable.ColorDrawable) activity.toolbar.getBackground()).getColor());
        // The chapter is stored in a file keyed by book id, chapter index and chapter title.
        assertTrue(ChapterStorage.getChapterFile("b1001", 0, "第一章 残剑").exists());
        // The chapter list and the catalogue hash are saved in the background, so the test waits
        // for them.
        waitFor(() -> DatabaseHolder.getInstance().chapterDao.queryBuilder().count() >= 3 && !book.catalogueHashCode.isEmpty());
    }

    /** Reopened, the stored list is confirmed "not modified" and reading resumes where it was left; closed, the reader stops taking broadcasts. */
    @Test
    public void reopeningReusesTheStoredListAndResumesThePosition() throws Exception {
        ZBook book = book("b1002", "都市神医");
        ReadActivity first = open(book);
        // Chapter index 1, page 0. The stored chapter code becomes "2", one more than the index.
        first.readController.skipToChapter(1, 0);
        waitFor(() -> first.readController.status() == Status.FINISH && !book.catalogueHashCode.isEmpty());
        assertEquals("2", book.currentChapterCode);
        first.finish();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadActivity.start(host, book);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ReadActivity again = controller.get();
        // The presenter already holds three chapters right after setup, before any server answer
        // arrives.
        List<?> stored = ((ReadChapterPresenter) again.presenter).chapters;
        assertEquals(3, stored.size());
        waitFor(() -> again.readController != null && again.readController.status() == Status.FINISH);
        // The same list object is still in place after loading, so the server's answer did not
        // replace it.
        assertSame(stored, ((ReadChapterPresenter) again.presenter).chapters);
        assertEquals(1, again.readController.chapterIndex);
        assertTrue(pageText(again.readController).contains(CommonUtils.convertText("巷子深处的小诊所")));

        long receivers = readReceivers();
        controller.pause().stop().destroy();
        // Destroying the reader unregisters exactly one receiver.
        assertEquals(receivers - 1, readReceivers());
    }

    /** Without the server, a chapter read before opens from the book cache. */
    @Test
    public void aCachedChapterOpensOffline() throws Exception {
        // Port 0 lets the system pick a free port. This private server can then be stopped without
        // touching the shared one.
        BookServer own = BookServer.start(0);
        System.setProperty("bookreader.server", own.baseUrl());
        open(book("b1003", "book")).finish();
        // Waits until all three chapters are stored before the server goes away.
        waitFor(() -> DatabaseHolder.getInstance().chapterDao.queryBuilder().count() == 3);
        own.stop();
        // The test expects connections to this address to fail.
        System.setProperty("bookreader.server", "http://127.0.0.1:9");
        ReadActivity offline = open(book("b1003", "book"));
        ChapterLoader loader = offline.readController;
        assertEquals(Status.FINISH, loader.status());
        loader.skipToChapter(1, 0);
        // After the jump to index 1, the next chapter (index 2) cannot be fetched and ends in
        // ERROR. The loader's own status stays FINISH.
        waitFor(() -> loader.chapterAt(2) != null && loader.chapterAt(2).status == Status.ERROR);
        assertEquals(Status.FINISH, loader.status());
        assertTrue(loader.getStatusPage(loader.chapterAt(2)).contains("网络连接不可用"));
    }

    /** A failed chapter list shows the error state; its retry button loads the book. */
    @Test
    public void aLoadErrorShowsRetryAndRetryLoads() throws Exception {
        // With the server unreachable, the chapter list fails: readController stays null, and open
        // returns through the error-view branch.
        System.setProperty("bookreader.server", "http://127.0.0.1:9");
        ReadActivity activity = open(book("b1004", "book"));
        assertTrue(activity.readController == null);
        // The error state is the last child; the page's own loading state holds another stButton.
        View retry = activity.stateful.getChildAt(activity.stateful.getChildCount() - 1).findViewById(R.id.stButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Restores the shared server before retrying, so the retry can succeed.
        System.setProperty("bookreader.server", server.baseUrl());
        retry.performClick();
        waitFor(() -> activity.readController != null && activity.readController.status() == Status.FINISH);
    }

    /** Taps on the right half and the volume keys turn pages in every page-turn style. */
    @Test
    public void pagesTurnByTouchAndVolumeKeysInTheFourModes() throws Exception {
        ReadActivity activity = open(book("b1005", "book"));
        ChapterLoader loader = activity.readController;
        ZPage page = activity.zPage;
        // Styles 0 to 2 turn whole pages. Style 3 scrolls and is tested separately after the loop.
        for (int style = 0; style < 3; style++) {
            activity.operateUI.themeUI.selectStyle(style);
            activity.applyPageMode();
            waitFor(() -> loader.status() == Status.FINISH);
            // Encodes the position as chapter * 100 + page, for example chapter 1, page 4 as 104.
            // This orders positions as long as a chapter has fewer than 100 pages.
            int before = loader.chapterIndex * 100 + loader.pageIndex;
            tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.9f);
            finishTurn(page);
            assertTrue("style " + style, loader.chapterIndex * 100 + loader.pageIndex > before);
            // Reset so that the volume-key turn is not measured against the time of the tap's
            // turn.
            loader.lastTurnTime = 0;
            // Returning true means the key was handled. Volume up goes back one page, so the
            // position returns to its value before the tap.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
            finishTurn(page);
            assertEquals("style " + style, before, loader.chapterIndex * 100 + loader.pageIndex);
        }
        // The last style chosen in the loop, 2, is the one stored.
        assertEquals(2, prefs().getInt("SKPISTYLE", 0));
        activity.operateUI.themeUI.selectStyle(3);
        activity.applyPageMode();
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.9f);
        // Draws onto an off-screen bitmap at the page's size, so the scrolling mode advances frame
        // by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten frames, each advancing the looper by 40 ms, then computing the scroll and drawing.
        // The scroll offset must then be positive, or the reader must have moved into a later
        // chapter.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            page.computeScroll();
            page.draw(canvas);
        }
        assertTrue(loader.scrollOffset > 0 || loader.chapterIndex > 0);
    }

    /** Past a chapter's last page comes the next chapter; past the book's end, the finished-books page. */
    @Test
    public void turningPastTheLastPageGoesToTheNextChapterAndThenToTheEndPage() throws Exception {
        ReadActivity activity = open(book("g2001", "末章"));
        ChapterLoader loader = activity.readController;
        for (int chapter = 1; chapter < 3; chapter++) {
            // Turns pages until the last one, index pageCount - 1.
            while (loader.pageIndex < loader.pageCount(loader.chapterIndex) - 1) {
                activity.zPage.startPageAnim(com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction.NEXT);
                finishTurn(activity.zPage);
            }
            // Turning from the last page enters the next chapter: index 1 after the first pass, 2
            // after the second.
            loader.nextPage();
            finishTurn(activity.zPage);
            assertEquals(chapter, loader.chapterIndex);
            waitFor(() -> loader.status() == Status.FINISH);
        }
        // The book's last chapter is index 2. Its pages are turned through to the end before the
        // final turn.
        while (loader.pageIndex < loader.pageCount(2) - 1) {
            loader.nextPage();
            finishTurn(activity.zPage);
        }
        // Turning past the book's end starts DoneActivity, which carries the book title as
        // KEYTITLE.
        loader.nextPage();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("末章", done.getStringExtra("KEYTITLE"));
    }

    /** Settings apply at once (the page is laid out again) and are stored. */
    @Test
    public void settingsApplyAtOnceAndAreKept() throws Exception {
        ReadActivity activity = open(book("g2002", "book"));
        ChapterLoader loader = activity.readController;
        View theme = activity.operateUI.themeUI;
        int pages = loader.pageCount(0);
        // After thirty presses the test expects a stored size of 40 and more pages for the same
        // chapter.
        for (int i = 0; i < 30; i++) theme.findViewById(R.id.theme_font_add).performClick();
        waitFor(() -> loader.status() == Status.FINISH);
        assertEquals(40, prefs().getInt("TESTSIZE", 0));
        assertTrue(loader.pageCount(0) > pages);
        theme.findViewById(R.id.theme_font_decrease).performClick();
        // One decrease press lowers the stored size by exactly 1.
        assertEquals(39, prefs().getInt("TESTSIZE", 0));

        theme.findViewById(R.id.theme_line_increase).performClick();
        // Each of these two buttons moves the stored spacing by 0.1: up to 1.1, then back to 1.0.
        assertEquals(1.1f, prefs().getFloat("SPACINGLINE", 0), 0.01f);
        theme.findViewById(R.id.theme_line_add).performClick();
        assertEquals(1.0f, prefs().getFloat("SPACINGLINE", 0), 0.01f);
        theme.findViewById(R.id.theme_bold).performClick();
        assertTrue(prefs().getBoolean("BOLD", false));
        waitFor(() -> loader.status() == Status.FINISH);
        // Bold is applied to the text paint once the page has been laid out again.
        assertTrue(loader.textPaint.isFakeBoldText());

        theme.findViewById(R.id.theme_style_2).performClick();
        assertEquals(1, prefs().getInt("SKPISTYLE", 0));
        // The second style button stores style 1 and switches the page to a curl animation.
        assertTrue(activity.zPage.pageAnimation instanceof app.reader.anim.CurlAnimation);

        androidx.recyclerview.widget.RecyclerView backgrounds = activity.operateUI.themeUI.backgroundList;
        // Measuring and laying out the list makes the RecyclerView create the item views the test
        // clicks.
        backgrounds.measure(0, 0);
        backgrounds.layout(0, 0, 1000, 100);
        // Clicking the third swatch sets theme 2 and gives the page the b_2 colour.
        backgrounds.getChildAt(2).findViewById(R.id.fl_click_target).performClick();
        assertEquals(2, ReaderConfig.getInstance().themeIndex);
        assertEquals(activity.getResources().getColor(R.color.b_2),
                ((android.graphics.drawable.ColorDrawable) activity.zPage.getBackground()).getColor());

        android.widget.SeekBar brightness = theme.findViewById(R.id.theme_brightness_seek);
        brightness.setProgress(30);
        // setProgress does not call the stop-tracking callback, so a SeekBarListener (with 2
        // passed) is invoked directly. It stores brightness 30.
        new app.click.SeekBarListener(activity.operateUI.themeUI, 2).onStopTrackingTouch(brightness);
        assertEquals(30, prefs().getInt("LEVELLIGHT", 0));
        activity.operateUI.settingsPanel.findViewById(R.id.rl_change).performClick();
        // With volume paging off, the volume key is not handled and onKeyDown returns false.
        assertFalse(prefs().getBoolean("VOLUMESKIP", true));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));

        activity.findViewById(R.id.night_mode_label).performClick();
        assertTrue(prefs().getBoolean("MODENIGHT", false));
        // Night mode switches to theme 6. Switching it off restores the theme in use before, 2.
        assertEquals(6, ReaderConfig.getInstance().themeIndex);
        activity.findViewById(R.id.night_mode_label).performClick();
        assertEquals(2, ReaderConfig.getInstance().themeIndex);
    }

    /** The drawer lists the chapters (uncached ones greyed); a tap jumps there. */
    @Test
    public void theCatalogueListsTheChaptersAndJumps() throws Exception {
        ReadActivity activity = open(book("g2003", "book"));
        activity.findViewById(R.id.catlog).performClick();
        androidx.recyclerview.widget.RecyclerView list = activity.getFastScrollRecyclerView();
        // Layout creates the drawer's item views. Item 2 has no stored chapter, so it is drawn in
        // the grey cB0B0B0.
        list.measure(0, 0);
        list.layout(0, 0, 300, 1000);
        TextView uncached = list.getChildAt(2).findViewById(R.id.chapterTitle);
        assertEquals(activity.getResources().getColor(R.color.cB0B0B0), uncached.getCurrentTextColor());
        list.getChildAt(2).findViewById(R.id.chapterItem).performClick();
        // The jump sets the chapter index at once. The book's currChar becomes 2 only after
        // loading finishes.
        assertEquals(2, activity.readController.chapterIndex);
        waitFor(() -> activity.readController.status() == Status.FINISH);
        assertEquals(2, activity.readController.book.currChar);
    }

    /** Time between resume and pause is added to today's and the total reading time. */
    @Test
    public void readingTimeAddsUp() throws Exception {
        // Starts from 1000 ms of stored total time, so any addition shows as a larger value.
        NetworkHub.getInstance(App.instance).saveLong("TOTALTIME", 1000L);
        ReadActivity activity = open(book("g2004", "book"));
        // Waiting 5 ms ensures a non-zero time passes between resume and pause.
        SystemClock.sleep(5);
        activity.onPause();
        assertTrue(prefs().getLong("TOTALTIME", 0) > 1000L);
        assertTrue(prefs().getLong("TOADYTIME", 0) > 0);
    }

    /** Leaving a book that is not on the shelf offers to put it there. */
    @Test
    public void leavingABookNotOnTheShelfOffersToAddIt() throws Exception {
        ReadActivity activity = open(book("g2005", "book"));
        // Back on a book that is not on the shelf shows a ConfirmDialog instead of leaving at
        // once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirming puts the book on the shelf and then finishes the reader.
        dialog.confirmButton.performClick();
        waitFor(activity::isFinishing);
        assertTrue(BookShelfManager.isOnShelf("g2005"));
    }

    /** The chapter error report posts the chosen type with the book and chapter. */
    @Test
    public void aChapterErrorReportReachesTheServer() throws Exception {
        ReadActivity activity = open(book("b1001", "星河剑主"));
        // The right area of the skip panel opens the feedback dialog.
        activity.operateUI.skipUI.rightArea.performClick();
        Screens.settle();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        dialog.recyclerView.measure(0, 0);
        // Layout creates the dialog's items; the second item is chosen as the report type.
        dialog.recyclerView.layout(0, 0, 720, 1000);
        dialog.recyclerView.getChildAt(1).findViewById(R.id.itemFeedbackDialog).performClick();
        dialog.contentInput.setText("缺字");
        int before = server.feedback.size();
        dialog.submitButton.performClick();
        Screens.settle();
        assertEquals(before + 1, server.feedback.size());
        // The newest report carries the book id under "xs_id".
        assertEquals("b1001", server.feedback.get(before).get("xs_id").getAsString());
    }

    /** A tap in the page's middle opens the menu; the seek bar jumps to a chapter. */
    @Test
    public void theMiddleOfThePageOpensTheMenuAndTheSeekBarJumps() throws Exception {
        ReadActivity activity = open(book("b1001", "星河剑主"));
        // A guide overlay covers the first open and must be dismissed before taps reach the page.
        assertEquals(View.VISIBLE, activity.readReadGuideUI.getVisibility());
        activity.readReadGuideUI.guideView.performClick();
        assertEquals(View.GONE, activity.readReadGuideUI.getVisibility());
        ZPage page = activity.zPage;
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(View.VISIBLE, activity.operateUI.getVisibility());
        // The seek bar's maximum equals the chapter count minus one: 3 - 1 = 2.
        assertEquals(2, activity.operateUI.skipP.getMax());
        activity.operateUI.skipP.setProgress(2);
        // setProgress alone does not jump, so the listener (with 1 passed) is invoked directly. It
        // moves the reader to chapter 2.
        new app.click.SeekBarListener(activity.operateUI.skipUI, 1).onStopTrackingTouch(activity.operateUI.skipP);
        assertEquals(2, activity.readController.chapterIndex);
        // Clicking titleView moves back one chapter, to 1. Clicking messageView moves forward
        // again, to 2.
        activity.operateUI.skipUI.titleView.performClick();
        assertEquals(1, activity.readController.chapterIndex);
        waitFor(() -> activity.readController.status() == Status.FINISH);
        activity.operateUI.skipUI.messageView.performClick();
        assertEquals(2, activity.readController.chapterIndex);
    }

    /** Layout rules: no character lost or repeated, title and paragraph lines, a short chapter on one page. */
    @Test
    public void layoutKeepsEveryCharacterOnceAndMarksTitleAndParagraphLines() throws Exception {
        ChapterLoader loader = open(book("b1001", "星河剑主")).readController;
        StringBuilder text = new StringBuilder();
        // Forty paragraphs, each with two leading spaces and followed by a blank line.
        for (int i = 0; i < 40; i++) text.append("  第").append(i).append("段，林渊一路向北走去，看见远山云海翻涌不息。\n\n");
        ChapterPages chapter = loader.layoutChapter(5, "第六章 长路", text.toString());
        assertTrue(chapter.pages.size() > 2);
        StringBuilder joined = new StringBuilder();
        int paragraphEnds = 0;
        for (app.dispatch.PageText page : chapter.pages) {
            // lineCount counts title lines: 1 on the first page and 0 on every later page. Body
            // lines start after them.
            assertEquals(page.index == 0 ? 1 : 0, page.lineCount);
            for (int i = page.lineCount; i < page.lines.size(); i++) {
                String line = page.lines.get(i);
                // A body line ending in "\n" closes a paragraph, so forty paragraphs give forty
                // such lines.
                if (line.endsWith("\n")) paragraphEnds++;
                joined.append(line.replace("\n", ""));
            }
        }
        assertEquals(40, paragraphEnds);
        // The laid-out text replaces each paragraph's two spaces with ChapterLoader.indent() and
        // keeps no newlines.
        String expected = text.toString().replace("  第", ChapterLoader.indent() + "第").replace("\n", "");
        assertEquals(CommonUtils.convertText(expected), joined.toString());
        // The first position after page 0's end falls on page 1.
        assertEquals(1, chapter.findPageIndex(chapter.pageEnds.get(0) + 1));

        ChapterPages shortOne = loader.layoutChapter(6, "短", "一句话。");
        assertEquals(1, shortOne.pages.size());
        assertEquals(Status.FINISH, shortOne.status);
        assertEquals(ChapterLoader.indent() + CommonUtils.convertText("一句话。") + "\n", shortOne.pages.get(0).getLine(1));
    }
}
