/*
 * Scrolls the book vertically and continuously, drawing text lines straight onto the canvas
 * instead of moving page bitmaps. Touch input feeds a VelocityTracker; a drag ends in a fling, and
 * a tap in a fixed scroll of one screen height less 300 px, both run by the scroller. Each
 * drawPage call adds the vertical delta to the chapter loader's scrollOffset and turns pages
 * across page boundaries. It then lays out the current page and the pages after it until the clip
 * is filled, recording a screen rectangle for every character cell as it goes.
 */
package app.reader.anim;

import app.dispatch.AppCache;
import app.dispatch.ChapterLoader;
import app.dispatch.ChapterPages;
import app.dispatch.CharCell;
import app.dispatch.CharLine;
import app.dispatch.PageText;
import app.dispatch.ReaderConfig;
import app.network.NetworkHub;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.hear.HearFlows;
import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

import java.util.ArrayList;

public final class SlideAnimation extends BasePageAnimation {
    public VelocityTracker velocityTracker;
    public Bitmap currentBitmap;

    public SlideAnimation(int w, int h, int padX, int padY, ZPage cur, ZPage next) {
        super(w, h, padX, padY, cur, next);
    }
    @Override public void stopAnimation() {
        // Only halts a running scroll; there are no bitmaps to rotate, so no turn is committed
        // here, and shiftBitmaps always returns false.
        Scroller s = scroller;
        if (!s.isFinished()) {
            s.abortAnimation();
            moving = false;
        }
    }

    @Override public boolean shiftBitmaps() {
        return false;
    }

    @Override public void drawPage(Canvas c) {
        // Delta of the vertical position since startY; positive values move forward through the
        // book below.
        float y = this.curY - this.startY;
        ZPage curPage = this.curPage;

        // make sure the current chapter's pages exist, then draw the page decor outside the clip
        if (curPage.prepared && curPage.chapterLoader != null) {
            ChapterLoader loader = curPage.chapterLoader;
            if (loader.currentChapter().chapter == null) {
                loader.currentChapter().chapter = new ChapterPages(loader.chapterIndex);
            }
            loader.drawPageDecor(c, loader.currentChapter().chapter, loader.currentChapter().chapter.getPage(loader.pageIndex));
        }

        // Text is shifted by offsetY and clipped to the page area; the restore at the end undoes
        // both.
        c.save();
        c.translate(0, this.offsetY);
        c.clipRect(0, 0, width, height);

        if (curPage.prepared && curPage.chapterLoader != null) {
            ChapterLoader reader = curPage.chapterLoader;

            // Each frame moves at most 100 px either way.
            float clampedY = y > 100f ? 100f : y < -100f ? -100f : y;
            // Lines whose baseline lies above this, two title intervals over the top, are skipped;
            // those between it and 0 are still drawn, so partly visible lines show.
            final float topArea = -(reader.titleInterval * 2);

            Paint.FontMetrics pageMetrics = reader.titlePaint.getFontMetrics();
            Paint.FontMetrics bodyMetrics = reader.textPaint.getFontMetrics();
            // Layout stops once a baseline passes one title interval below the visible height.
            float clipBottom = reader.visibleHeight + reader.titleInterval;

            if (reader.currentChapter().chapter == null) {
                reader.currentChapter().chapter = new ChapterPages(reader.chapterIndex);
            }

            // After the book end is reached, only backward (negative) deltas are applied, and
            // applying any delta clears the flag.
            if (!reader.reachedBookEnd || clampedY < 0f) {
                reader.scrollOffset += clampedY;
                reader.reachedBookEnd = false;
            }

            // no scrolling above the first page of the book
            if (reader.scrollOffset < 0f && reader.chapterIndex == 0 && reader.pageIndex == 0) {
                reader.scrollOffset = 0f;
            }

            boolean flipped = false;
            float nextPageHeight = reader.getPageHeight(reader.currentChapter().chapter, reader.pageIndex);
            // A non-positive height falls back to the visible height; the negated comparison also
            // catches NaN.
            if (!(nextPageHeight > 0f)) nextPageHeight = (float) reader.visibleHeight;

            // Forward, each whole page height leaves scrollOffset and advances a page, so 2300
            // over 1000 px pages turns two pages and leaves 300. Backward, each step back adds the
            // new page's height, so -30 before a 1000 px page becomes 970.
            if (clampedY > 0f) {
                float pageH = nextPageHeight;
                while (reader.scrollOffset > pageH) {
                    reader.skipPage(1);
                    reader.scrollOffset -= pageH;
                    pageH = reader.getPageHeight(reader.currentChapter().chapter, reader.pageIndex);
                    if (!(pageH > 0f)) pageH = (float) reader.visibleHeight;
                    flipped = true;
                }
            } else if (clampedY < 0f) {
                while (reader.scrollOffset < 0f) {
                    reader.skipPage(-1);
                    float h3 = reader.getPageHeight(reader.currentChapter().chapter, reader.pageIndex);
                    if (!(h3 > 0f)) h3 = (float) reader.visibleHeight;
                    reader.scrollOffset += h3;
                    flipped = true;
                }
            }

            if (flipped) {
            reader.refreshPage();
            reader.notifyPageChanged(Direction.NONE);
            }

            int regionCounter = 0;
            // Baseline of the first line. Ascent is negative, so marginTop 40, ascent -30 and
            // scrollOffset 250 give 40 + 30 - 250 = -180.
            float dy = reader.marginTop - reader.textPaint.ascent() - reader.scrollOffset;
            int chIdx = reader.chapterIndex;
            int pgIdx = reader.pageIndex;
            boolean firstLineSetB = false;
            boolean contentPageLoading = false;
            ChapterPages pageT = null;

            // A chapter that is not finished takes one status page of visible height, and layout
            // moves on to page 0 of the next chapter.
            if (reader.currentChapter().chapter.status != Status.FINISH) {
                reader.drawStatusPage(c, reader.getStatusPage(reader.currentChapter().chapter), reader.scrollOffset);
                dy = (float) reader.visibleHeight + dy;
                chIdx++;
                pgIdx = 0;
            }

            reader.firstVisibleLine = 0;
            // While less than one text size is scrolled away, the first line still counts as
            // visible.
            if (reader.scrollOffset < reader.textPaint.getTextSize()) {
                firstLineSetB = true;
                reader.firstVisibleLine = 0;
            }

            // chIdx and pgIdx walk forward from the reader's own position without changing it.
            while (dy < clipBottom) {
                if(reader.chapterIndex!=chIdx)
                    pageT = reader.nextHolder().chapter;
                else
                    pageT = reader.currentChapter().chapter;

                // Only the current chapter and the one after it are drawn.
                if (pageT == null || chIdx-reader.chapterIndex >1) {
                    break;
                }

                if(pageT.status != Status.FINISH) {
                    reader.drawStatusPage(c, reader.getStatusPage(pageT), 0f - dy);
                    dy += (float) reader.visibleHeight;
                    chIdx++;
                    pgIdx = 0;
                } else {
                    ArrayList innerArrayList = (ArrayList) pageT.pages;
                    if(innerArrayList.size()==0) {
                        break;
                    }

                    PageText pt = pageT.getPage(pgIdx);
                    if (pt.lines.isEmpty() || dy > clipBottom) break;

                    boolean isHearActive = ((Boolean) HearFlows.getStateFlow().getValue()).booleanValue();
                    // The title is highlighted only while read-aloud is running and readAloudIndex
                    // is 0.
                    boolean isLoadingPage = reader.readAloudIndex == 0;
                    if (isHearActive && isLoadingPage) {
                        reader.titlePaint.setColor(reader.context.getResources().getColor(2131034181));
                    } else {
                        reader.titlePaint.setColor(reader.config.textColor);
                    }

                    float titleY = dy;
                    int charPos = 0;
                    // The first lineCount lines of a page are title lines, drawn at the horizontal
                    // centre with titlePaint.
                    for (int i = 0; i < pt.lineCount; i++) {
                        if (titleY > clipBottom) break;
                        if (titleY > topArea) {
                            String line = pt.getLine(i);
                            // charPos totals the characters of this page's lines so far; below it
                            // locates each content line in the chapter.
                            charPos += line.length();
                            String cleanTitle = ChapterLoader.trimLine(line);

                            c.drawText(cleanTitle, reader.displayWidth / 2.0f, titleY, reader.titlePaint);

                            // Cells run left to right from the line's start x, each charWidth
                            // wide. Each spans from baseline plus descent up by the full
                            // ascent-plus-descent height: ascent -30, descent 8 and baseline 200
                            // give y 170 to 208. regionCounter numbers cells across the whole
                            // frame, starting at 1.
                            if (pt.spans != null) {
                                float currentX = reader.displayWidth / 2.0f;
                                float textBottomY = titleY + reader.titlePaint.getFontMetrics().descent;
                                float ascentHeight = Math.abs(pageMetrics.ascent);
                                float descentHeight = Math.abs(pageMetrics.descent);
                                float textTopY = textBottomY - (ascentHeight + descentHeight);
                                float textBottomBounds = textBottomY;
                                CharLine charLine = (CharLine) pt.spans.get(i);
                                for (CharCell charCell : (ArrayList<CharCell>) charLine.cells) {
                                    regionCounter++;
                                    float cellWidth = charCell.charWidth + currentX;
                                    charCell.topLeft = new Point();
                                    charCell.topLeft.x = (int) currentX;
                                    charCell.topLeft.y = (int) textTopY;
                                    charCell.bottomLeft = new Point();
                                    charCell.bottomLeft.x = (int) currentX;
                                    charCell.bottomLeft.y = (int) (textBottomBounds);
                                    charCell.topRight = new Point();
                                    charCell.topRight.x = (int) cellWidth;
                                    charCell.topRight.y = (int) textTopY;
                                    charCell.bottomRight = new Point();
                                    charCell.bottomRight.x = (int) cellWidth;
                                    charCell.bottomRight.y = (int) (textBottomBounds);

                                    charCell.index=regionCounter;
                                    currentX = cellWidth;
                                }
                            }
                        }

                        // The last title line is followed by the wider paragraph gap.
                        titleY += (float) (i == pt.lineCount - 1 ? reader.titleParaInterval : reader.titleInterval);

                        // firstVisibleLine becomes the first line of the current chapter whose
                        // next baseline passes the paragraph gap.
                        if (!firstLineSetB && chIdx == reader.chapterIndex && titleY > reader.titleParaInterval) {
                            reader.firstVisibleLine = i;
                            firstLineSetB = true;
                        }
                    }
                    if (titleY > clipBottom) break;

                    if (pgIdx == 0 && chIdx == 0) {
                        int extra0 = 0;
                        titleY += (float) extra0;
                    }

                    if (titleY > clipBottom) break;

                    ArrayList contentLines = (ArrayList) pt.lines;
                    // Content lines follow the title lines in the same list.
                    int lineIdx = pt.lineCount;

                    while (lineIdx < contentLines.size()) {
                        String line = pt.getLine(lineIdx);
                        charPos += line.length();
                        // End offset of the line in the chapter: page 0 uses charPos alone, and
                        // later pages add the offset returned for the previous page.
                        int contentCharIdx = pt.index == 0 ? charPos : pageT.getPageOffset(pt.index - 1) + charPos;
                        // A content line is highlighted when read-aloud runs and the page index
                        // found for its offset equals readAloudIndex.
                        boolean contentPageMatch = ((Boolean) HearFlows.getStateFlow().getValue()).booleanValue() && reader.readAloudIndex == pageT.findPageIndex(contentCharIdx);

                        if (contentPageMatch) {
                            reader.textPaint.setColor(reader.context.getResources().getColor(2131034181));
                        } else {
                            reader.textPaint.setColor(reader.config.textColor);
                        }

                        if (titleY > clipBottom) break;
                        if (titleY > topArea) {
                            // The StaticLayout, wrapped at contentWidth, only measures the line's
                            // first wrapped row for justification.
                            StaticLayout sl = new StaticLayout(line, reader.textPaint, reader.contentWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                            float lineWidth = Layout.getDesiredWidth(line, sl.getLineStart(0), sl.getLineEnd(0), reader.textPaint);
                            // Lines that do not end a paragraph are stretched by drawJustified.
                            // Paragraph ends and empty lines are trimmed and drawn left-aligned at
                            // marginLeft.
                            boolean nonEndsWithLine = line.length() != 0 && line.charAt(line.length() - 1) != '\n';
                            if (nonEndsWithLine) {
                                reader.drawJustified(c, line, lineWidth, reader.textPaint, titleY, lineIdx, pt.spans);
                            } else {
                                c.drawText(ChapterLoader.trimLine(line), reader.marginLeft, titleY, reader.textPaint);
                            }

                            if (pt.spans != null) {
                                float currentX = reader.marginLeft;
                                // Indented lines start their cells after the width of the
                                // converted two-space indent.
                                if (ChapterLoader.isIndented(line)) {
                                    currentX += Layout.getDesiredWidth(AppCache.convert("  "), reader.textPaint);
                                }
                                float textBottomY = titleY + reader.textPaint.getFontMetrics().descent;
                                float ascentHeight = Math.abs(bodyMetrics.ascent);
                                float descentHeight = Math.abs(bodyMetrics.descent);
                                float textTopY = textBottomY - (ascentHeight + descentHeight);
                                float textBottomBounds = textBottomY;
                                CharLine charLine = (CharLine) pt.spans.get(lineIdx);
                                for (CharCell charCell : (ArrayList<CharCell>) charLine.cells) {
                                    regionCounter++;
                                    float cellWidth = charCell.charWidth + currentX;
                                    charCell.topLeft = new Point();
                                    charCell.topLeft.x = (int) currentX;
                                    charCell.topLeft.y = (int) textTopY;
                                    charCell.bottomLeft = new Point();
                                    charCell.bottomLeft.x = (int) currentX;
                                    charCell.bottomLeft.y = (int) (textBottomBounds);
                                    charCell.topRight = new Point();
                                    charCell.topRight.x = (int) cellWidth;
                                    charCell.topRight.y = (int) textTopY;
                                    charCell.bottomRight = new Point();
                                    charCell.bottomRight.x = (int) cellWidth;
                                    charCell.bottomRight.y = (int) (textBottomBounds);
                                    charCell.index=regionCounter;
                                    currentX = cellWidth;
                                }
                            }
                        }

                        titleY += (float) (line.endsWith("\n") ? reader.textParaInterval : reader.textInterval);

                        if (!firstLineSetB && chIdx == reader.chapterIndex && titleY >= reader.textParaInterval) {
                            reader.firstVisibleLine = lineIdx;
                            firstLineSetB = true;
                        }
                        lineIdx++;
                    }

                    if (titleY > clipBottom) break;

                    // After a chapter's last page, a centred tip goes one paragraph gap down,
                    // followed by two more gaps. The book's last chapter gets the book-end tip,
                    // and contentPageLoading records whether that page is the one being read.
                    if (pgIdx == innerArrayList.size() - 1) {
                        String doneText = null;
                        if (chIdx == reader.book.correctTotalCount - 1) {
                            String str = "⎯ ⎯ 所有章节已读完 ⎯ ⎯";
                            contentPageLoading = pgIdx == reader.pageIndex;
                            doneText = str;
                        } else {
                            String str2 = "⎯ ⎯ 本章完 ⎯ ⎯";
                            doneText = str2;
                        }
                        float tipY = titleY + (float) reader.textParaInterval;
                        c.drawText(doneText, reader.displayWidth / 2.0F, tipY, reader.tipPaint);
                        titleY = tipY + (float) (reader.textParaInterval * 2);
                    }

                    if (titleY > clipBottom) break;

                    // A single-page chapter always takes at least its page height, so a short
                    // chapter does not pull the next one up.
                    if (innerArrayList.size() == 1) {
                        float nextPageHeight2 = reader.getPageHeight(pageT, pgIdx);
                        if (titleY - dy < nextPageHeight2) {
                            titleY = dy + nextPageHeight2;
                        }
                        if (titleY > clipBottom) break;
                    }

                    // Past the last page, layout goes to page 0 of the next chapter after a 60 px
                    // gap.
                    if (pgIdx >= innerArrayList.size() - 1) {
                        chIdx++;
                        titleY += 60.0f;
                        pgIdx = 0;
                    } else {
                        pgIdx++;
                    }
                    dy = titleY;

                    // If the book's final page ends above the visible height, reachedBookEnd is
                    // set and later forward deltas are ignored.
                    if (contentPageLoading && dy < reader.visibleHeight) {
                        reader.reachedBookEnd = true;
                        break;
                    }
                }
            }

        }
        c.restore();
    }

    /**
     * Every index returns the same currentBitmap field.
     */
    @Override public Bitmap getBitmap(int idx) { return currentBitmap; }

    @Override public void onTouchEvent(MotionEvent e) {
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        int x = (int) e.getX();
        int y = (int) e.getY();

        // The tracker is obtained lazily on the first event and recycled once a release has
        // started a scroll.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(e);

        float fX = (float) x;
        float fY = (float) y;

        setTouchPoint(fX, fY);

        int action = e.getAction();

        switch (action) {
            // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel. A down resets the
            // gesture flags, records the start point and stops any fling.
            case 0: {
                moved = false;
                moving = false;
                setDownPoint(fX, fY);
                stopAnimation();
                return;
            }
            case 1:
            case 3: {
                moving = false;
                // A tap turns only when touchTurn is on and the SCROLLDISABLE preference is false.
                // The right half, or keepNextTouch, scrolls forward, and the left half scrolls
                // back.
                if (!moved) {
                    ReaderConfig config = this.config;
                    if (!config.touchTurn) {
                        return;
                    }
                    if (!((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("SCROLLDISABLE", false)) {
                        if (x > viewWidth / 2 || config.keepNextTouch) {
                            startDirectionScroll(Direction.NEXT);
                        } else {
                            startDirectionScroll(Direction.PREV);
                        }
                    } else {
                        return;
                    }
                } else {
                    // A real drag ends in a fling with the tracked velocity.
                    startAutoScroll();
                }
                VelocityTracker vt = this.velocityTracker;
                if (vt != null) {
                    vt.recycle();
                    this.velocityTracker = null;
                }
                return;
            }
            case 2: {
                if (!moved) {
                    moved = Math.abs(this.downX - fX) > touchSlop || Math.abs(this.downY - fY) > touchSlop;
                }
                // Velocity is computed in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                moving = true;
                view.postInvalidate();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override public synchronized void startAutoScroll() {
        super.startAutoScroll();
        Scroller s = this.scroller;
        float velocity = (float) velocityTracker.getYVelocity();
        int startY = (int) this.startY;
        int yVel = (int) velocity;
        // The fling keeps x at 0 and bounds y to ten screen heights either way.
        s.fling(0, startY, 0, yVel, 0, 0, -10 * height, 10 * height);
    }

    /**
     * Scrolls by the height less 300 px in 300 ms, negative for NEXT and positive for PREV; with
     * height 1800, a NEXT tap moves -1500. Down and touch points are zeroed first, so the scroll
     * runs from the origin.
     */
    public final void startDirectionScroll(Direction d) {
        setDownPoint(0, 0);
        setTouchPoint(0, 0);
        int h = height;
        Scroller s = scroller;
        switch (d) {
            case NEXT: super.startAutoScroll();
                s.startScroll(0, 0, 0, -h + 300, 300); return;
            case PREV: super.startAutoScroll();
                s.startScroll(0, 0, 0, h - 300, 300); return;
            default: return;
        }
    }
}
