/*
 * Drives MainActivity under Robolectric after seeding the state its startup prompts read:
 * preferences through NetworkHub and the old-app list in CacheManager. Each test writes that state
 * before openMain, because the activity reads it when it starts. The test then finds the opened
 * prompt among the shown dialogs and taps its views. tap idles the main looper, so click handlers
 * and their follow-ups have run before the assertions.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.CloudData;
import com.cydetro.bookreader.bean.NewAppParam;
import com.cydetro.bookreader.bean.OldAppsList;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.cache.CacheManager;
import app.network.NetworkHub;
import testsupport.Screens;

/** The prompts MainActivity opens from the stored global config and control list. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {
    private NetworkHub hub;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        hub = NetworkHub.getInstance(App.instance);
    }

    /**
     * Returns the first dialog of the type that is still showing, or null. Dismissed dialogs stay
     * in the shadow's list, which is why isShowing is checked.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openMain() throws Exception {
        // setup() takes the activity through create, start and resume, so its startup prompts
        // open; Screens.settle runs before any dialog is inspected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Only app_info is filled; its ver_vc is compared with the app's own version code to decide
     * whether the update prompt shows.
     */
    private void saveConfig(int verVc) {
        CloudData config = new CloudData();
        config.app_info = new NewAppParam();
        config.app_info.app_name = "com.example.newreader";
        config.app_info.ver_vc = verVc;
        config.app_info.ver_type = 1;
        config.app_info.ver_info = "新版更流畅";
        hub.saveString("CloudData", new Gson().toJson(config));
    }

    /** From the fourth start, a day after the first: no stars is refused; a low rating leads to feedback, the top one to the review. */
    @Test
    public void ratingPromptSendsLowRatingsToFeedback() throws Exception {
        // A fourth start with the first start two days back meets both of the prompt's conditions.
        hub.saveInt("start_count", 4);
        hub.saveLong("FIRSTSTARTDATE", System.currentTimeMillis() - 2 * 86400000L);
        MainActivity activity = openMain();
        RatingDialog dialog = shown(RatingDialog.class);
        tap(dialog.closeButton);
        assertEquals(activity.getString(R.string.select_feedback_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The third child of the rating bar gives a low rating; closing then sets RATINGBEFORE and
        // starts FeedbackActivity.
        tap(((ViewGroup) dialog.ratingBar).getChildAt(2));
        tap(dialog.closeButton);
        assertFalse(dialog.isShowing());
        assertTrue(((SharedPreferences) hub.delegate).getBoolean("RATINGBEFORE", false));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing RATINGBEFORE and RATINGDATE lets the prompt open again on the next start.
        hub.saveBoolean("RATINGBEFORE", false);
        hub.saveLong("RATINGDATE", 0);
        MainActivity again = openMain();
        RatingDialog top = shown(RatingDialog.class);
        // The fifth child, the top rating, closes the dialog without starting any activity.
        tap(((ViewGroup) top.ratingBar).getChildAt(4));
        tap(top.closeButton);
        assertFalse(top.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The update prompt shows only for a version code above the app's (20112). */
    @Test
    public void updatePromptOnlyForANewerVersion() throws Exception {
        // 20112 equals the app's code, so no dialog shows; 20113, one higher, is enough to show
        // it.
        saveConfig(20112);
        openMain();
        assertNull(shown(UpdateDialog.class));

        saveConfig(20113);
        openMain();
        UpdateDialog dialog = shown(UpdateDialog.class);
        // The config's ver_info text ends up on the right button, and the icon view is hidden.
        assertEquals("新版更流畅", dialog.rightButton.getText().toString());
        assertEquals(View.GONE, ((View) dialog.iconView).getVisibility());
    }

    /** An installed app from the control list is offered for removal; the choice is remembered. */
    @Test
    public void oldAppPromptUninstallsAndRemembers() throws Exception {
        OldAppsList list = new OldAppsList();
        list.data = new OldAppsList.Data();
        // The list names one package, and the package manager is made to report it as installed,
        // so the prompt finds a match.
        list.data.list = Collections.singletonList("com.example.oldreader");
        CacheManager.getInstance().put("SAVE_OLDAPPS", list);
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.oldreader";
        shadowOf(App.instance.getPackageManager()).installPackage(old);

        MainActivity activity = openMain();
        OldAppDialog dialog = shown(OldAppDialog.class);
        assertEquals(activity.getString(R.string.olderemovetitle), ((TextView) dialog.titleText).getText().toString());
        tap(dialog.actionButton);

        // The uninstall request is started from the application context, with a package: URI for
        // the listed app.
        Intent delete = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.oldreader", delete.getDataString());
        // The remembered choice is a value of 1 stored for the package in AppPrefs' del map.
        assertEquals(Integer.valueOf(1), com.cydetro.bookreader.config.AppPrefs.getDelMap().get("com.example.oldreader"));
        assertFalse(dialog.isShowing());
    }
}
