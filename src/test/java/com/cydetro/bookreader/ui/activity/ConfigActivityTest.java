/*
 * Drives ConfigActivity under Robolectric against the local book server. Each test taps a settings
 * row, then the choice or confirm dialog that row opens, and idles the main looper after every tap
 * so click handlers and posted work finish before the checks. The checks read the row texts, the
 * saved choices through AppPrefs and CommonUtils, the next started activity, and files under
 * StoragePaths.bookDir.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.network.NetworkHub;
import storage.StoragePaths;

/** The settings screen, opened from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }


    private static void tap(View view) {
        view.performClick();
        // Idling runs every task queued on the main looper, so dialogs and text updates posted by
        // the click are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String desc(ConfigActivity activity, int row) {
        // Each settings row holds its own settitle and setdesc TextViews, so the row id is looked
        // up first and the text inside it second.
        return ((TextView) activity.findViewById(row).findViewById(R.id.setdesc)).getText().toString();
    }

    /** Choosing the other gender keeps it and restarts the app at its main screen. */
    @Test
    public void genderChoiceRestartsAtMain() {
        // The test starts from female, so the positive option in the dialog is the other gender.
        NetworkHub.getInstance(App.instance).saveBoolean("USERGMAN", false);
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals(activity.getString(R.string.config_female), desc(activity, R.id.tv_gender));

        tap(activity.findViewById(R.id.tv_gender));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog marks the current choice; with USERGMAN false, that is the negative option.
        assertTrue(choice.findViewById(R.id.dialog_choice_negative_tv).isSelected());
        tap(choice.findViewById(R.id.dialog_choice_positive_tv));

        assertTrue(AppPrefs.isMaleReader());
        assertFalse(choice.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Traditional script: the choice is kept, screens then show traditional texts, and server texts are converted. */
    @Test
    public void languageSwitchChangesShownText() {
        // Setting simplified script first gives a known starting point, whatever earlier tests
        // left behind.
        CommonUtils.setLanguage(App.instance, "zh_cn");
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals("简体中文", desc(activity, R.id.tv_tradition));
        assertEquals("清除缓存", ((TextView) activity.findViewById(R.id.tv_cache).findViewById(R.id.settitle)).getText().toString());
        assertEquals("阅读设置", CommonUtils.convertText("閱讀設置"));

        tap(activity.findViewById(R.id.tv_tradition));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_positive_tv));

        assertTrue(CommonUtils.isTraditionalChinese());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A newly built activity reads its strings after the switch, so its titles come out in
        // traditional script.
        ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals("清除緩存", ((TextView) again.findViewById(R.id.tv_cache).findViewById(R.id.settitle)).getText().toString());
        assertEquals("閱讀設置", CommonUtils.convertText("阅读设置"));
    }

    /** Clearing the cache asks first, then removes the chapter files and shows the new size. */
    @Test
    public void clearCacheRemovesTheFiles() throws Exception {
        File chapter = new File(StoragePaths.bookDir, "b1/0.nb");
        chapter.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(chapter)) {
            // 2048 bytes divided by 1024 is the "2KB" the cache row shows.
            out.write(new byte[2048]);
        }
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals("2KB", desc(activity, R.id.tv_cache));

        tap(activity.findViewById(R.id.tv_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling must leave the cached chapter in place.
        tap(confirm.findViewById(R.id.tvCancel));
        assertTrue(chapter.exists());

        tap(activity.findViewById(R.id.tv_cache));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConform));
        assertFalse(chapter.exists());
        // The emptied book directory b1 is removed too, not just the file inside it.
        assertFalse(chapter.getParentFile().exists());
        assertEquals("0B", desc(activity, R.id.tv_cache));
        assertEquals(activity.getString(R.string.clearalready), ShadowToast.getTextOfLatestToast());
    }
}
