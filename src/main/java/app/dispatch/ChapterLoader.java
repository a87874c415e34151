/*
 * Runs the reader for one book. Three ChapterHolder slots in chapterBuffer hold the chapters
 * before, at and after chapterIndex. load requests missing ones on a three-thread pool, and
 * onChapterLoaded puts each result, delivered on the Android main thread, into whatever slot its
 * index maps to by then. layoutChapter turns text into PageText pages using the metrics that
 * applyConfig derives from ReaderConfig and setDisplaySize. Turning moves pageIndex and
 * chapterIndex and rotates the slots when crossing into a neighbour. drawPage renders the affected
 * pages into the page animation's bitmaps, and each position change is written to the book and
 * stored through BookShelfManager.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.DoneActivity;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Mode;
import com.cydetro.bookreader.widget.page.data.Chapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.anim.SlideAnimation;
import content.ChapterContentLoader;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.ChapterRequests;
import shelf.BookShelfManager;
import storage.ChapterStorage;

/**
 * The reader's engine: keeps the previous, current and next chapters (chapterBuffer 0, 1, 2),
 * loads their text (book cache or server) and lays it out into pages with the reading settings,
 * draws pages into the page view's bitmaps, moves through pages and chapters, and saves the
 * reading position into the book.
 */
public final class ChapterLoader {
    public ZBook book;
    /**
     * The same book, under the name the receivers use.
     */
    public ZBook chapterState;
    public final ReadActivity activity;
    public final Context context;
    public final ReaderConfig config = ReaderConfig.getInstance();
    public final ZPage pageView;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * disposable is the same CompositeDisposable as subscriptions, not a separate one.
     */
    public Disposable disposable = subscriptions;
    /**
     * Three threads, one per kept chapter, so previous, current and next can load at once;
     * preloadChapter shares the pool.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public boolean isChapterListReady;
    /**
     * True only after setDisplaySize got a positive width and height; load and drawPage do nothing
     * until then, and load also waits for isChapterListReady.
     */
    public boolean isReady;
    public boolean menuEnabled = true;
    /**
     * pageIndex may be set past the end of a chapter still loading; it is clamped once that
     * chapter is laid out.
     */
    public int chapterIndex;
    public int pageIndex;
    public final ArrayList<ChapterHolder> chapterBuffer = new ArrayList<>();
    public long lastTurnTime;
    public Mode pageMode;
    public int pageWidth, pageHeight, displayWidth, contentWidth, visibleHeight, marginTop, marginLeft;
    public int titleInterval, titleParaInterval, textInterval, textParaInterval;
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float scrollOffset;
    public boolean reachedBookEnd;
    public int firstVisibleLine;
    /**
     * Page being read aloud, or -1 when none; renderPage colours that page.
     */
    public int readAloudIndex = -1;
    public int ttsStartOffset;
    public int ttsHighlightLine = -1;
    public int preloadIndex;
    public int battery = 100;
    /**
     * Chapter text offset to land on once the current chapter is laid out again; -1 for none.
     */
    public int pendingOffset = -1;
    /**
     * Set when a backward turn enters a chapter that is still loading: it opens on its last page.
     */
    public boolean pendingLastPage;
    /**
     * Chapters with a request in flight.
     */
    public final Set<Integer> loadingIndexes = new HashSet<>();

    /**
     * The three holders must exist before anything calls get(0..2). applyConfig runs here while
     * display sizes are still 0, so contentWidth and visibleHeight only become usable after
     * setDisplaySize.
     */
    public ChapterLoader(ZPage pageView, ZBook book, ReadActivity activity) {
        this.pageView = pageView;
        this.book = book;
        this.chapterState = book;
        this.activity = activity;
        this.context = activity;
        for (int i = 0; i < 3; i++) chapterBuffer.add(new ChapterHolder());
        pageMode = Mode.getPageMode(config.skipStyle);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        applyConfig();
    }

    // ---- holders and chapters ----

    public ChapterHolder prevHolder() {
        return chapterBuffer.get(0);
    }

    public ChapterHolder curHolder() {
        return chapterBuffer.get(1);
    }

    public ChapterHolder nextHolder() {
        return chapterBuffer.get(2);
    }

    public ChapterHolder currentChapter() {
        return curHolder();
    }

    public ChapterHolder primaryHolder() {
        return curHolder();
    }

    public ChapterHolder secondaryHolder() {
        return nextHolder();
    }

    public List<Chapter> chapterList() {
        List<Chapter> chapters = activity.getChapters();
        return chapters == null ? Collections.<Chapter>emptyList() : chapters;
    }

    public int chapterCount() {
        return chapterList().size();
    }

    /**
     * The laid-out chapter at this index if it is one of the three kept, else null.
     */
    public ChapterPages chapterAt(int index) {
        // Slot 1 is chapterIndex, so with chapterIndex 5, index 4 maps to slot 0 and 6 to slot 2,
        // while 3 or 7 fall outside and give null.
        int slot = index - chapterIndex + 1;
        if (slot < 0 || slot > 2) return null;
        ChapterPages pages = chapterBuffer.get(slot).chapter;
        // The index check rejects a holder that holds some other chapter's pages.
        return pages != null && pages.index == index ? pages : null;
    }

    public int pageCount(int index) {
        ChapterPages pages = chapterAt(index);
        // A chapter not laid out, failed or empty counts as one page: the status page renderPage
        // draws for it.
        return pages != null && pages.status == Status.FINISH && !pages.pages.isEmpty() ? pages.pages.size() : 1;
    }

    public Status status() {
        ChapterPages pages = chapterAt(chapterIndex);
        return pages == null ? Status.LOADING : pages.status;
    }

    /**
     * For ERROR the text carries the error message, which holds "网络连接不可用" when the
     * chapter could not be fetched.
     */
    public String statusText(Status status) {
        if (status == null) return null;
        switch (status) {
            case LOADING:
                return "正在拼命加载中...";
            case ERROR: {
                ChapterPages pages = chapterAt(chapterIndex);
                // For ERROR the message is read from the placeholder's title field.
                String message = pages == null ? null : pages.title;
                return "加载失败" + (message == null ? "" : "：" + message) + "，点击重试";
            }
            case EMPTY:
                return "本章没有内容";
            case CATEGORY_EMPTY:
                return "目录为空";
            case CHANGE_SOURCE:
                return "正在换源";
            default:
                return "";
        }
    }

    // ---- settings and metrics ----

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Takes the text size, spacing, bold, font, colours and margins from the settings.
     */
    public void applyConfig() {
        Typeface typeface = Typeface.DEFAULT;
        // A missing font file falls back to the default typeface instead of reaching
        // createFromFile.
        if (config.fontPath != null && new File(config.fontPath).exists()) {
            typeface = Typeface.createFromFile(config.fontPath);
        }
        textPaint.setTypeface(typeface);
        titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        textPaint.setTextSize(sp(config.textSize));
        titlePaint.setTextSize(sp(config.textSize) * 1.2f);
        tipPaint.setTextSize(sp(12));
        decorPaint.setTextSize(sp(12));
        textPaint.setFakeBoldText(config.bold);
        applyColors();
        // Line steps in pixels: font spacing 40, lineSpacing 1.0 and textSpacing 0 give
        // textInterval 40. With text size 36 and graphSpacing 1, the paragraph step is 40 + 18 =
        // 58.
        textInterval = Math.round(textPaint.getFontSpacing() * config.lineSpacing + config.textSpacing);
        textParaInterval = textInterval + Math.round(textPaint.getTextSize() * 0.5f * config.graphSpacing);
        titleInterval = Math.round(titlePaint.getFontSpacing() * config.lineSpacing);
        // After the title's last line the step adds one body line step.
        titleParaInterval = titleInterval + textInterval;
        marginLeft = dp(config.paddingLeft);
        contentWidth = displayWidth - marginLeft - dp(config.paddingRight);
        int tipHeight = Math.round(decorPaint.getFontSpacing());
        // Text starts below the top tip band, whose height is the decor font spacing plus its
        // paddings; visibleHeight removes the bottom band the same way.
        marginTop = dp(config.tipPaddingTop) + tipHeight + dp(config.paddingTop);
        visibleHeight = pageHeight - marginTop - dp(config.tipPaddingBottom) - tipHeight - dp(config.paddingBottom);
    }

    /**
     * Text colours of the current theme.
     */
    public void applyColors() {
        textPaint.setColor(config.textColor);
        titlePaint.setColor(config.textColor);
        tipPaint.setColor(config.textColor);
        // Decor uses the text colour at alpha 160 of 255, lighter than the text.
        decorPaint.setColor(Color.argb(160, Color.red(config.textColor), Color.green(config.textColor), Color.blue(config.textColor)));
    }

    public void setDisplaySize(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        displayWidth = width;
        applyConfig();
        isReady = width > 0 && height > 0;
        // Pages are laid out again only when the chapter list is ready as well.
        if (isReady && isChapterListReady) reload();
    }

    // ---- layout ----

    public static String indent() {
        return AppCache.convert("  ");
    }

    public static boolean isIndented(String line) {
        String indent = indent();
        // An empty converted indent would match every line, so it counts as no indent.
        return !indent.isEmpty() && line.startsWith(indent);
    }

    /**
     * The line without its paragraph end.
     */
    public static String trimLine(String line) {
        return line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
    }

    private static List<String> wrap(Paint paint, String text, int width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            // breakText gives how many chars fit in width; forcing at least 1 keeps the loop
            // moving when one char is wider than width.
            int count = paint.breakText(text, start, text.length(), true, width, null);
            if (count <= 0) count = 1;
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    private static CharLine cellsOf(String line, Paint paint) {
        CharLine charLine = new CharLine();
        charLine.cells = new ArrayList();
        String text = trimLine(line);
        // Cells skip the indent but keep their index into the trimmed line, so indexes stay
        // aligned with the line text.
        int from = isIndented(text) ? indent().length() : 0;
        for (int i = from; i < text.length(); i++) {
            CharCell cell = new CharCell();
            cell.character = text.charAt(i);
            cell.charWidth = paint.measureText(text, i, i + 1);
            cell.index = i;
            charLine.cells.add(cell);
        }
        return charLine;
    }

    /**
     * Splits a chapter into pages. Page 0 starts with the title lines (lineCount of them); each
     * paragraph is indented and its last line ends with '\n'. A page takes lines while their tops
     * stay inside visibleHeight. pageEnds / pageOffsets hold the chapter text length up to the end
     * of each page.
     */
    public ChapterPages layoutChapter(int index, String title, String text) {
        // The copies fix typefaces and sizes for this layout even if applyConfig later changes the
        // shared paints.
        Paint body = new Paint(textPaint);
        Paint head = new Paint(titlePaint);
        int width = Math.max(1, contentWidth);
        ChapterPages chapter = new ChapterPages(index);
        chapter.title = title;
        List<String> titleLines = wrap(head, AppCache.convert(title == null ? "" : title.trim()), width);
        List<String> lines = new ArrayList<>();
        for (String paragraph : (text == null ? "" : text).split("\n")) {
            // Trims ASCII whitespace and U+3000 ideographic spaces at both ends, so blank or
            // space-only paragraphs are dropped.
            String trimmed = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (trimmed.isEmpty()) continue;
            List<String> wrapped = wrap(body, indent() + AppCache.convert(trimmed), width);
            // Only a paragraph's last wrapped line carries '\n'. Layout, page height and drawing
            // all test it to pick the paragraph step and left alignment.
            wrapped.set(wrapped.size() - 1, wrapped.get(wrapped.size() - 1) + "\n");
            lines.addAll(wrapped);
        }
        if (lines.isEmpty()) {
            chapter.status = Status.EMPTY;
            return chapter;
        }
        // Fitting tests the next line's text size, not its step, against the space left.
        float lineHeight = body.getTextSize();
        PageText page = new PageText(0);
        page.spans = new ArrayList<>();
        float used = 0;
        for (int i = 0; i < titleLines.size(); i++) {
            page.lines.add(titleLines.get(i));
            page.spans.add(cellsOf(titleLines.get(i), head));
            page.lineCount++;
            used += i == titleLines.size() - 1 ? titleParaInterval : titleInterval;
        }
        int offset = 0;
        for (String line : lines) {
            // A page closes only once it holds a body line, so each page gets at least one. E.g.
            // visibleHeight 1000, used 960 and lineHeight 48 give 1008 > 1000, which starts a new
            // page.
            if (used + lineHeight > visibleHeight && page.lines.size() > page.lineCount) {
                offset = closePage(chapter, page, offset);
                page = new PageText(chapter.pages.size());
                page.spans = new ArrayList<>();
                used = 0;
            }
            page.lines.add(line);
            page.spans.add(cellsOf(line, body));
            used += line.endsWith("\n") ? textParaInterval : textInterval;
        }
        closePage(chapter, page, offset);
        chapter.status = Status.FINISH;
        return chapter;
    }

    /**
     * The offset runs on across pages and counts every char of every line, including page 0's
     * title lines, the indent and '\n'. Lines of 20, 20 and 11 chars after an offset of 100 give
     * 151.
     */
    private static int closePage(ChapterPages chapter, PageText page, int offset) {
        page.title = chapter.title;
        for (String line : page.lines) offset += line.length();
        chapter.pages.add(page);
        chapter.pageOffsets.add(offset);
        chapter.pageEnds.add(offset);
        return offset;
    }

    /**
     * Height a page takes in scroll mode; a chapter's last page also holds the end tip and the
     * gap to the next chapter.
     */
    public float getPageHeight(ChapterPages chapter, int index) {
        if (chapter == null || chapter.status != Status.FINISH || chapter.pages.isEmpty()) return visibleHeight;
        PageText page = chapter.getPage(index);
        float height = 0;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            if (i < page.lineCount) height += i == page.lineCount - 1 ? titleParaInterval : titleInterval;
            else height += line.endsWith("\n") ? textParaInterval : textInterval;
        }
        // E.g. textParaInterval 58 adds 58 * 3 + 60 = 234 pixels below the last page.
        if (index >= chapter.pages.size() - 1) height += textParaInterval * 3 + 60;
        return height;
    }

    // ---- loading ----

    /**
     * Requests every kept chapter (previous, current, next) that is not laid out yet.
     */
    public void load() {
        if (!isReady || !isChapterListReady) return;
        for (int index = chapterIndex - 1; index <= chapterIndex + 1; index++) {
            // A chapter with a request in flight is skipped so it is not fetched twice.
            if (index < 0 || index >= chapterCount() || loadingIndexes.contains(index)) continue;
            ChapterPages pages = chapterAt(index);
            // Only absent or LOADING chapters are requested; FINISH, EMPTY and ERROR results stay
            // until reload clears them.
            if (pages != null && pages.status != Status.LOADING) continue;
            // A placeholder with the right index lets chapterAt and status see the chapter while
            // it loads.
            if (pages == null) chapterBuffer.get(index - chapterIndex + 1).chapter = new ChapterPages(index);
            loadingIndexes.add(index);
            // The mode, 0 for the current chapter and 1 for a neighbour, is handed to
            // ChapterLoadObserver.
            loadChapter(index, index == chapterIndex ? 0 : 1);
        }
    }

    public void loadChapter(int index, int mode) {
        final Chapter chapter = chapterList().get(index);
        final String bookId = book._id;
        // The current chapter goes through the dispatcher's single source, the others directly.
        Single<Object> source = index == chapterIndex ? Single.create(new ActionDispatcher(this, 0))
                : Single.fromCallable(() -> (Object) new ChapterContentLoader(this).load(chapter, bookId));
        // Work runs on the pool and results arrive on the Android main thread. doFinally clears
        // the in-flight mark on success, error or disposal, and the Integer cast picks
        // remove(Object) over removal by position.
        source.subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingIndexes.remove((Integer) index))
                .subscribe(new ChapterLoadObserver(this, index, mode));
    }

    public void loadPreviousChapter() {
        load();
    }

    /**
     * Puts a finished load into its holder, if that chapter is still kept, and shows it.
     */
    public static void onChapterLoaded(ChapterLoader loader, ChapterPages pages) {
        // The slot is worked out from chapterIndex as it is now, since the reader may have changed
        // chapters meanwhile. A result that no longer maps to a kept slot is dropped.
        int slot = pages.index - loader.chapterIndex + 1;
        if (slot < 0 || slot > 2) return;
        loader.chapterBuffer.get(slot).chapter = pages;
        if (slot == 1) {
            int count = loader.pageCount(pages.index);
            if (loader.pendingOffset >= 0) {
                // pendingOffset is the text length before the page that was shown, so the page
                // holding the next char is looked up; if none is found, page 0 is used.
                int found = pages.findPageIndex(loader.pendingOffset + 1);
                loader.pageIndex = found < 0 ? 0 : found;
                loader.pendingOffset = -1;
            } else if (loader.pendingLastPage) {
                loader.pageIndex = count - 1;
            }
            loader.pendingLastPage = false;
            // Clamped in every case, since pageIndex may have been set while the chapter was a
            // one-page placeholder.
            loader.pageIndex = Math.max(0, Math.min(loader.pageIndex, count - 1));
            loader.menuEnabled = true;
            loader.activity.contentLoading.showContent();
            loader.updateChapterState();
            loader.speakOnIfListening();
        }
        // Every slot redraws, since neighbour bitmaps show pages of the adjoining chapters.
        loader.drawPage(Direction.NONE);
    }

    /**
     * Lays the kept chapters out again (after a settings change), staying at the same text.
     */
    public void reload() {
        ChapterPages current = chapterAt(chapterIndex);
        if (current != null && current.status == Status.FINISH && pageIndex > 0) {
            // The previous page's end offset marks where the current page starts, e.g. pageIndex 3
            // saves getPageOffset(2).
            pendingOffset = current.getPageOffset(pageIndex - 1);
        }
        subscriptions.clear();
        // Clearing subscriptions and in-flight marks first lets load request all three chapters
        // again under the new settings.
        loadingIndexes.clear();
        clearLoadedPages();
        scrollOffset = 0;
        load();
        drawPage(Direction.NONE);
    }

    public void reloadChapter() {
        reload();
    }

    public void clearLoadedPages() {
        for (ChapterHolder holder : chapterBuffer) holder.chapter = null;
    }

    public void reset() {
        subscriptions.clear();
        loadingIndexes.clear();
        clearLoadedPages();
        chapterIndex = 0;
        pageIndex = 0;
        scrollOffset = 0;
        pendingOffset = -1;
        cancelTts();
    }

    /**
     * Downloads a chapter into the book cache without laying it out.
     */
    public void preloadChapter(int index) {
        // preloadIndex moves even for an index out of range, since it is set before the check.
        preloadIndex = index + 1;
        if (index < 0 || index >= chapterCount()) return;
        final Chapter chapter = chapterList().get(index);
        if (chapter.getHasCache()) return;
        final String bookId = book._id;
        executor.execute(() -> {
            try {
                // Failures are swallowed; the chapter just stays uncached.
                ChapterStorage.saveChapter(bookId, chapter.getCurrIndex(), chapter.tit,
                        ChapterRequests.fetch(chapter.getRequestUrl()).getData().getContent());
            } catch (Exception ignored) {
            }
        });
    }

    // ---- moving ----

    /**
     * Makes index the current chapter, keeping the kept neighbours that stay neighbours.
     */
    private void moveToChapter(int index) {
        if (index == chapterIndex + 1) {
            // Rotating left moves the current chapter into slot 0 and the next into slot 1. The
            // old previous chapter lands in slot 2 and is cleared, and rotating right is the
            // mirror case. A jump of more than one chapter keeps nothing.
            Collections.rotate(chapterBuffer, -1);
            nextHolder().chapter = null;
        } else if (index == chapterIndex - 1) {
            Collections.rotate(chapterBuffer, 1);
            prevHolder().chapter = null;
        } else if (index != chapterIndex) {
            clearLoadedPages();
        }
        chapterIndex = index;
        pendingLastPage = false;
        scrollOffset = 0;
        load();
    }

    private boolean moveNext() {
        if (pageIndex < pageCount(chapterIndex) - 1) {
            pageIndex++;
            return true;
        }
        if (chapterIndex + 1 >= chapterCount()) return false;
        moveToChapter(chapterIndex + 1);
        pageIndex = 0;
        return true;
    }

    private boolean movePrev() {
        if (pageIndex > 0) {
            pageIndex--;
            return true;
        }
        if (chapterIndex <= 0) return false;
        moveToChapter(chapterIndex - 1);
        ChapterPages pages = chapterAt(chapterIndex);
        // If the previous chapter isn't laid out, pageCount gives 1 and pageIndex becomes 0;
        // pendingLastPage makes onChapterLoaded move it to the real last page.
        pendingLastPage = pages == null || pages.status == Status.LOADING;
        pageIndex = pageCount(chapterIndex) - 1;
        return true;
    }

    /**
     * True when a page follows. On the last page of the book's last chapter the finished-books
     * page opens instead.
     */
    public boolean hasNextPage() {
        if (pageIndex < pageCount(chapterIndex) - 1 || chapterIndex + 1 < chapterCount()) return true;
        // Only a laid-out last chapter opens DoneActivity; while loading or failed it just returns
        // false.
        if (status() == Status.FINISH) {
            Intent intent = new Intent(activity, DoneActivity.class);
            intent.putExtra("KEYTITLE", book.xsTitle);
            activity.startActivity(intent);
        }
        return false;
    }

    public boolean hasPrevPage() {
        return pageIndex > 0 || chapterIndex > 0;
    }

    /**
     * Called once a turn has finished (the bitmaps already rotated for NEXT / PREV; NONE after
     * scroll mode moved by skipPage).
     */
    public void notifyPageChanged(Direction direction) {
        if (direction == Direction.NEXT) {
            if (moveNext()) drawPage(Direction.NEXT);
        } else if (direction == Direction.PREV) {
            if (movePrev()) drawPage(Direction.PREV);
        }
        updateChapterState();
    }

    /**
     * Scroll mode: moves one page forward (1) or back (-1) without drawing.
     */
    public void skipPage(int delta) {
        // Any delta not above 0 moves back.
        if (delta > 0) moveNext();
        else movePrev();
    }

    public void nextPage() {
        if (pageView.pageAnimation instanceof SlideAnimation) {
            ((SlideAnimation) pageView.pageAnimation).startDirectionScroll(Direction.NEXT);
        } else {
            pageView.startPageAnim(Direction.NEXT);
        }
        lastTurnTime = System.currentTimeMillis();
    }

    /**
     * Goes to the first page of the next chapter; false at the book's last chapter.
     */
    public boolean nextChapter() {
        if (chapterIndex + 1 >= chapterCount()) return false;
        skipToChapter(chapterIndex + 1, 0);
        return true;
    }

    public void skipToChapter(int index, int page) {
        if (chapterCount() == 0) return;
        moveToChapter(Math.max(0, Math.min(index, chapterCount() - 1)));
        selectPage(page);
        updateChapterState();
        drawPage(Direction.NONE);
        speakOnIfListening();
    }

    public void skipToPage(int page) {
        selectPage(page);
        updateChapterState();
        drawPage(Direction.NONE);
        speakOnIfListening();
    }

    /** While listening, the page shown is read aloud next. */
    private void speakOnIfListening() {
        if (com.cydetro.bookreader.hear.HearFlows.getStateFlow().getValue() && status() == Status.FINISH) restartHearing();
    }

    /**
     * Pages of a chapter that is still loading are taken as asked and clamped once it is laid
     * out.
     */
    public void selectPage(int page) {
        ChapterPages pages = chapterAt(chapterIndex);
        // While the chapter isn't laid out, the page is only kept non-negative.
        int last = pages != null && pages.status == Status.FINISH ? pageCount(chapterIndex) - 1 : page;
        pageIndex = Math.max(0, Math.min(page, last));
    }

    /**
     * Saves the reading position into the book (and its stored row).
     */
    public void updateChapterState() {
        // Nothing is saved when chapterIndex lies past the chapter list, e.g. for an empty list.
        if (chapterIndex >= chapterCount()) return;
        Chapter chapter = chapterList().get(chapterIndex);
        book.currChar = chapterIndex;
        book.currPage = pageIndex;
        book.currChaName = chapter.tit;
        book.currentChapterCode = chapter.remoteId;
        BookShelfManager.updateBook(book);
    }

    // ---- drawing ----

    /**
     * Draws into the page view's bitmaps: all three for NONE, the new next page after NEXT, the
     * new previous page after PREV.
     */
    public void drawPage(Direction direction) {
        if (pageView.pageAnimation == null || !isReady) return;
        // For NONE this draws 0, 1 and -1, for NEXT only 1, and for PREV only -1, since the
        // animation already rotated the other bitmaps.
        if (direction != Direction.PREV) redraw(direction == Direction.NONE ? 0 : 1);
        if (direction == Direction.NONE) redraw(1);
        if (direction != Direction.NEXT) redraw(-1);
        pageView.postInvalidate();
    }

    public void refreshPage() {
        drawPage(Direction.NONE);
    }

    /**
     * Renders the page before (-1), at (0) or after (1) the current one into its bitmap.
     */
    public void redraw(int relative) {
        if (pageView.pageAnimation == null) return;
        Bitmap bitmap = pageView.pageAnimation.getBitmap(relative);
        if (bitmap == null) return;
        int chapter = chapterIndex;
        int page = pageIndex;
        if (relative > 0) {
            // A neighbour may lie in the adjoining chapter: page 0 of the next follows a chapter's
            // last page. The previous chapter's last page precedes page 0, and that is page 0 if
            // it is not laid out. At either end of the book the bitmap is left as it was.
            if (page < pageCount(chapter) - 1) page++;
            else if (chapter + 1 < chapterCount()) { chapter++; page = 0; }
            else return;
        } else if (relative < 0) {
            if (page > 0) page--;
            else if (chapter > 0) { chapter--; page = pageCount(chapter) - 1; }
            else return;
        }
        renderPage(new Canvas(bitmap), chapter, page);
    }

    private void renderPage(Canvas canvas, int chapter, int page) {
        // Colours are reset before and after, so the highlight set below never carries over to
        // other pages.
        applyColors();
        if (config.bgBitmap != null) {
            canvas.drawBitmap(config.bgBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } else {
            canvas.drawColor(config.bgColor);
        }
        ChapterPages pages = chapterAt(chapter);
        if (pages == null || pages.status != Status.FINISH) {
            ChapterPages shown = pages == null ? new ChapterPages(chapter) : pages;
            drawPageDecor(canvas, shown, null);
            // A chapter without laid-out pages gets the header, footer and a centred status
            // message; an absent one uses an empty placeholder.
            drawStatusPage(canvas, getStatusPage(shown), 0f);
            return;
        }
        PageText text = pages.getPage(page);
        drawPageDecor(canvas, pages, text);
        // Only the current chapter's page being read aloud is drawn in the R.color.cE20000 colour.
        boolean hearing = readAloudIndex == page && chapter == chapterIndex;
        int highlight = context.getResources().getColor(com.cydetro.bookreader.R.color.cE20000);
        textPaint.setColor(hearing ? highlight : config.textColor);
        titlePaint.setColor(hearing ? highlight : config.textColor);
        // ascent is negative, so the first baseline sits one ascent below marginTop.
        float y = marginTop - textPaint.ascent();
        for (int i = 0; i < text.lineCount; i++) {
            canvas.drawText(trimLine(text.getLine(i)), displayWidth / 2f, y, titlePaint);
            y += i == text.lineCount - 1 ? titleParaInterval : titleInterval;
        }
        for (int i = text.lineCount; i < text.lines.size(); i++) {
            String line = text.getLine(i);
            // Paragraph-ending lines are drawn left-aligned; the rest are justified to the content
            // width.
            if (line.endsWith("\n")) {
                canvas.drawText(trimLine(line), marginLeft, y, textPaint);
                y += textParaInterval;
            } else {
                drawJustified(canvas, line, textPaint.measureText(line), textPaint, y, i, text.spans);
                y += textInterval;
            }
        }
        if (page == pages.pages.size() - 1) {
            String tip = chapter == chapterCount() - 1 ? "⎯ ⎯ 所有章节已读完 ⎯ ⎯" : "⎯ ⎯ 本章完 ⎯ ⎯";
            // The end tip is drawn only if its baseline still falls within the text area plus one
            // line step.
            if (y + textParaInterval < marginTop + visibleHeight + textInterval) {
                canvas.drawText(tip, displayWidth / 2f, y + textParaInterval, tipPaint);
            }
        }
        applyColors();
    }

    /**
     * Chapter name above the text; battery, time and page number below it.
     */
    public void drawPageDecor(Canvas canvas, ChapterPages chapter, PageText page) {
        float top = dp(config.tipPaddingTop) - decorPaint.ascent();
        float bottom = pageHeight - dp(config.tipPaddingBottom) - decorPaint.descent();
        decorPaint.setTextAlign(Paint.Align.LEFT);
        if (!config.hideTitle && chapter != null && chapter.title != null) {
            canvas.drawText(AppCache.convert(chapter.title), dp(config.tipPaddingLeft), top, decorPaint);
        }
        String left = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        if (config.showBattery) left = battery + "%  " + left;
        canvas.drawText(left, dp(config.tipPaddingLeft), bottom, decorPaint);
        if (page != null && chapter != null) {
            decorPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText((page.index + 1) + "/" + chapter.pages.size(), displayWidth - dp(config.tipPaddingRight), bottom, decorPaint);
        }
    }

    public String getStatusPage(ChapterPages chapter) {
        Status status = chapter.status;
        if (status == Status.ERROR) {
            return "加载失败" + (chapter.title == null ? "" : "：" + chapter.title) + "，点击重试";
        }
        return statusText(status);
    }

    public void drawStatusPage(Canvas canvas, String text, float offset) {
        if (text == null) return;
        canvas.drawText(AppCache.convert(text), displayWidth / 2f, marginTop + visibleHeight / 2f - offset, tipPaint);
    }

    /**
     * Draws a line that doesn't end a paragraph spread over the whole content width.
     */
    public void drawJustified(Canvas canvas, String line, float lineWidth, Paint paint, float y, int lineIndex, List spans) {
        float x = marginLeft;
        String text = line;
        if (isIndented(line)) {
            x += paint.measureText(indent());
            text = line.substring(indent().length());
        }
        // The leftover width is shared among the gaps between the chars after the indent.
        // contentWidth 1000, lineWidth 962 and 20 chars give 38 / 19 = 2 pixels a gap. lineWidth
        // includes the indent and x starts after it, so the last char ends near contentWidth.
        float gap = text.length() > 1 ? (contentWidth - lineWidth) / (text.length() - 1) : 0;
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            canvas.drawText(ch, x, y, paint);
            x += paint.measureText(ch) + gap;
        }
    }

    public boolean updateBattery(int level) {
        // Negative or unchanged levels return false; otherwise only the current page's bitmap is
        // redrawn.
        if (level < 0 || level == battery) return false;
        battery = level;
        redraw(0);
        pageView.postInvalidate();
        return true;
    }

    public void updateTime() {
        redraw(0);
        pageView.postInvalidate();
    }

    // ---- listening ----

    /**
     * Text of the current page, for reading aloud: HearManager reads page by page and turns on at the end.
     */
    public String ttsText() {
        ChapterPages pages = chapterAt(chapterIndex);
        // Null until the chapter is laid out; only the current page's text is returned.
        if (pages == null || pages.status != Status.FINISH) return null;
        StringBuilder sb = new StringBuilder();
        sb.append(pages.pages.get(pageIndex).getText());
        return sb.toString();
    }

    public void prepareTts() {
        readAloudIndex = pageIndex;
    }

    public void syncTtsPosition() {
        ChapterPages pages = chapterAt(chapterIndex);
        // ttsStartOffset is the chapter text length before the current page; readAloudIndex and
        // ttsHighlightLine both take the page index.
        ttsStartOffset = pages == null || pageIndex == 0 ? 0 : pages.getPageOffset(pageIndex - 1);
        readAloudIndex = pageIndex;
        ttsHighlightLine = pageIndex;
    }

    public void cancelTts() {
        readAloudIndex = -1;
        ttsHighlightLine = -1;
    }

    public void exitHearMode() {
        cancelTts();
        refreshPage();
    }

    public void restartHearing() {
        syncTtsPosition();
        String text = ttsText();
        // Nothing is spoken for an empty page text.
        if (text != null && !text.isEmpty()) activity.hearController.speak(text);
    }
}
