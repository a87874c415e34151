/*
 * Answers two-way choice dialogs on the settings screen, and source picks the setting: 0 toggles
 * the reader gender, and any other value toggles the app language between traditional and
 * simplified Chinese. onPositive picks male or traditional and onNegative picks female or
 * simplified. Both act only when the setting would actually change: they log the switch, update
 * the activity's row text, store the choice and restart MainActivity. onConfirm serves a separate
 * confirm dialog and rebuilds the download cache directory.
 */
package com.cydetro.bookreader.ui.activity;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;

import app.util.AppUtils;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.ChoiceCallback;
import app.network.NetworkHub;
import app.dispatch.DbHelper;

import java.io.File;

/**
 * 复合型监听器对象，采用复用方案，一份普通对象二份用
 */
public final class ConfigOptionListener implements ChoiceCallback, ActionCallback  {
    public final int source;
    public final ConfigActivity activity;

    public ConfigOptionListener(ConfigActivity activity, int source) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        switch (source) {
            case 0:
                // The guard skips all work when male is already chosen, so repeating the same
                // choice neither logs an event nor restarts the main screen.
                if (!AppPrefs.isMaleReader()) {
                    AppUtils.trackEventWithOneParam("zy_other_sets_gender_witch", "can", "M");
                    activity.gender.setDesc(2131755291);
                    NetworkHub.getInstance(App.instance).saveBoolean("USERGMAN", true);
                    MainActivity.start(activity);
                }
                break;

            default:
                if (!CommonUtils.isTraditionalChinese()) {
                    AppUtils.trackEventWithOneParam("zy_other_sets_lang_witch", "can", "zh_tw");
                    activity.lan.setDesc(2131755803);
                    CommonUtils.setLanguage(activity, "zh_tw");
                    MainActivity.start(activity);
                }
                break;

        }
    }

    @Override
    public void onNegative() {
        switch (source) {
            case 0:
                if (AppPrefs.isMaleReader()) {
                    AppUtils.trackEventWithOneParam("zy_other_sets_gender_witch", "can", "F");
                    activity.gender.setDesc(2131755814);
                    NetworkHub.getInstance(App.instance).saveBoolean("USERGMAN", false);
                    MainActivity.start(activity);
                }
                break;

            default:
                if (CommonUtils.isTraditionalChinese()) {
                    AppUtils.trackEventWithOneParam("zy_other_sets_lang_witch", "can", "zh_cn");
                    activity.lan.setDesc(2131755093);
                    CommonUtils.setLanguage(activity, "zh_cn");
                    MainActivity.start(activity);
                }
                break;

        }
    }


    @Override
    public void onConfirm() {
        // Prepares the external download path, recreates the directory if it is missing, and then
        // shows its newly measured size in the cache row before the toast.
        String defaultPath = DbHelper.externalDownPath;
        DbHelper.prepare(defaultPath);
        File dir = new File(defaultPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        activity.cache.setDesc(DbHelper.getCacheSize(defaultPath));
        CommonUtils.showToast(2131755090);
    }

    @Override
    public void onCancel() {

    }


}
