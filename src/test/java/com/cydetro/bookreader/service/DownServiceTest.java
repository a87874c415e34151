package com.cydetro.bookreader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.data.Chapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.ui.dialog.ConfirmDialog;
import database.DatabaseHolder;
import storage.ChapterStorage;
import testsupport.Screens;

/** Caching a book from the reader's cache button: DownService fetches the missing chapters into the book cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownServiceTest {
    private static final String[] TITLES = {"第一章 残剑", "第二章 山门", "第三章 试炼"};

    @Before
    public void setUp() throws Exception {
        Screens.server();
        ReaderConfig.instance = null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File chapterFile(int index) {
        return ChapterStorage.getChapterFile("b1001", index, TITLES[index]);
    }

    /**
     * Opens b1001 at its first chapter as the detail page does, leaves only that chapter in the
     * book cache, taps cache and confirms; returns the service, created with the task the dialog
     * started it with.
     */
    private static ServiceController<DownService> confirmCache() throws Exception {
        ZBook book = new ZBook();
        book._id = "b1001";
        book.xsTitle = "星河剑主";
        // the chapter time the detail page hands on with the book
        book.lastChapterUpdateTime = "2024-06-18 20:30:00";
        ChapterStorage.clearBook("b1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadActivity.start(host, book);
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> reader.readController != null && reader.readController.status() == Status.FINISH
                && DatabaseHolder.getInstance().chapterDao.queryBuilder().count() == 3 && chapterFile(1).exists());
        chapterFile(1).delete();
        reader.findViewById(R.id.cacheBtn).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("APPENDTASK", started.getAction());
        return Robolectric.buildService(DownService.class, started).create();
    }

    private static String notificationText(DownService service) {
        FrameLayout parent = new FrameLayout(service);
        return ((TextView) shadowOf(service).getLastForegroundNotification().contentView.apply(service, parent)
                .findViewById(R.id.notification_text)).getText().toString();
    }

    /** The chapters after the current one are fetched, the notification reaches 100%, and the idle service stops itself; back on the main screen, its cleaner keeps them. */
    @Test
    public void cachesTheRestOfTheBook() throws Exception {
        DownService service = confirmCache().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(chapterFile(1).exists() && chapterFile(2).exists());
        assertEquals("星河剑主 100.00%", notificationText(service));
        // a return to the main screen, after the first start that filled the shelf
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        assertTrue(chapterFile(0).exists() && chapterFile(1).exists() && chapterFile(2).exists());
    }

    /** A chapter the server can't give stays uncached and uncounted; the others are fetched and the service still stops. */
    @Test
    public void aFailedChapterIsLeftOut() throws Exception {
        ServiceController<DownService> controller = confirmCache();
        Chapter last = DatabaseHolder.getInstance().chapterDao.queryBuilder().where(ChapterDao.Properties.CurrIndex.eq(2)).unique();
        last.setChapterBaseUrl(last.getChapterBaseUrl().replace("b1001", "nosuchbook"));
        DatabaseHolder.getInstance().chapterDao.update(last);
        DownService service = controller.startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(chapterFile(1).exists());
        assertFalse(chapterFile(2).exists());
        assertEquals("星河剑主 50.00%", notificationText(service));
    }

    /** The notification's close button stops the service, and its end cancels the task before any chapter is fetched. */
    @Test
    public void closeCancels() throws Exception {
        ServiceController<DownService> controller = confirmCache();
        DownService service = controller.get();
        CountDownLatch hold = new CountDownLatch(1);
        service.executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        controller.startCommand(0, 1);
        assertEquals(1, service.tasks.size());
        service.sendBroadcast(new Intent("CLEAR"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        hold.countDown();
        assertTrue(service.executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(0, service.tasks.size());
        assertFalse(chapterFile(1).exists());
    }
}
