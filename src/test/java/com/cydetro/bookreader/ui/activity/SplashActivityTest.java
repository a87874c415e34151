package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.fragment.ConfigFragment;
import com.cydetro.bookreader.ui.fragment.MainFragment;
import com.cydetro.bookreader.ui.fragment.ShelfFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.cache.CacheManager;
import app.network.NetworkHub;
import bookserver.BookServer;
import shelf.BookShelfManager;
import testsupport.Screens;

/** The start as a device makes it: the launcher activity, its guide or its delay, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** First launch: guide taps are saved, the config requests are stored, start opens the three tabs. */
    @Test
    public void firstLaunchGuideStartReachesMainWithThreeTabs() throws Exception {
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashGuide).getVisibility());
        click(splash, R.id.woman);
        click(splash, R.id.tvCN);
        assertFalse(AppPrefs.isMaleReader());
        assertEquals("zh_cn", AppPrefs.getLanguage());
        waitFor(() -> CacheManager.getInstance().get("SAVE_OLDAPPS") != null && AppPrefs.getCloudData() != null);
        assertTrue(server.registrations.containsKey(CommonUtils.getDeviceId()));
        assertEquals(20112, AppPrefs.getCloudData().app_info.ver_vc);
        assertEquals(50, prefs().getInt("MaxAdPage", 0));
        assertEquals(server.baseUrl() + "/tts/all.zip", prefs().getString("tts_resource_url", ""));

        click(splash, R.id.toMain);
        assertFalse(prefs().getBoolean("FIRSTENTER", true));
        assertTrue(splash.isFinishing());
        assertThreeTabs(main());
    }

    /** Later launches skip the guide, count the start and open the main screen after the delay. */
    @Test
    public void secondLaunchSkipsGuide() throws Exception {
        NetworkHub.getInstance(app).saveBoolean("FIRSTENTER", false);
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.splashGuide).getVisibility());
        assertEquals(1, prefs().getInt("start_count", 0));
        assertNull(shadowOf(app).peekNextStartedActivity());
        Screens.settle();
        assertTrue(splash.isFinishing());
        main();
    }

    /** With the server out of reach the requests fail and the app starts all the same. */
    @Test
    public void failedRegisterLeavesAppUsable() throws Exception {
        System.setProperty("bookreader.server", "http://127.0.0.1:1");
        SplashActivity splash = launch();
        Screens.settle();
        click(splash, R.id.toMain);
        assertNull(AppPrefs.getCloudData());
        assertThreeTabs(main());
    }

    /** A sync code on the clipboard restores that device's shelf before the main screen opens. */
    @Test
    public void syncCodeFromClipboardRestoresShelf() throws Exception {
        server.cloudShelves.put("OTHERDEVICE", new LinkedHashMap<>(Map.of("g2001", 4)));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "dev_copy_qz_OTHERDEVICE"));
        SplashActivity splash = launch();
        click(splash, R.id.toMain);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, BookShelfManager.getShelfBooks().size());
        assertEquals("g2001", ((ZBook) BookShelfManager.getShelfBooks().get(0))._id);
        assertEquals("-1", AppPrefs.getSyncStatus());
        main();
    }

    /** A shared text carries a code after three letters whose digits sum to an even number, or after dev_copy_qz_. */
    @Test
    public void syncCodeIsTakenFromSharedText() {
        assertEquals("XYZ", CommonUtils.extractCode("abc246XYZ"));
        assertEquals("", CommonUtils.extractCode("abc247XYZ"));
        assertEquals("K1", CommonUtils.extractCode("dev_copy_qz_K1"));
        assertEquals("", CommonUtils.extractCode("hello"));
    }

    private SplashActivity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static void click(SplashActivity splash, int id) {
        splash.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's work until the answers of the server make the condition true. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The main screen the app started, created from the intent it started it with. */
    private MainActivity main() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static void assertThreeTabs(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.mainPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(main.fragments.get(0) instanceof ShelfFragment);
        assertTrue(main.fragments.get(1) instanceof MainFragment);
        assertTrue(main.fragments.get(2) instanceof ConfigFragment);
        BottomBarLayout bar = main.findViewById(R.id.tabs_indicator);
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) NetworkHub.getInstance(app).delegate;
    }
}
