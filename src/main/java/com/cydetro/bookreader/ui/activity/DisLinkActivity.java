/*
 * Handles an incoming deep link. The link's path, minus its first character, is reduced by
 * CommonUtils.extractCode and saved under "sync_status", and then an UpdateDialog is offered. Each
 * failed check finishes the activity. finish starts SplashActivity when this activity is the task
 * root, so a link opened into an empty task still reaches the entry screen. onNewIntent reruns the
 * same handling for a link delivered to an existing instance.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.ui.dialog.UpdateDialog;
import app.holder.BasePresenter;
import app.network.NetworkHub;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;

public class DisLinkActivity extends BaseActivity<BasePresenter> {

    public UpdateDialog dialog;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void finish() {
        super.finish();
        // Without this, closing the only activity in a task opened from a link would leave the
        // user with no app screen.
        if (isTaskRoot()) {
            Intent starter = new Intent(this, SplashActivity.class);
            startActivity(starter);
        }
    }

    @Override
    public void initView() {
        // A missing URI is checked here and again in handleIntent; either check ends the activity.
        if (getIntent().getData() == null) {
            finish();
            return;


        }
        handleIntent(getIntent());
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void handleIntent(Intent intent) {
        Uri content_url = intent.getData();
        if (content_url == null) {
            finish();
            return;
        }

        String url = content_url.toString();
        String path = content_url.getPath();

        // An empty path would make substring(1) throw, so it is rejected first.
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }

        path = path.substring(1); // 去掉前面的 "/"

        // Example: a path of "/abc" reaches extractCode as "abc". An empty result from extractCode
        // also finishes the activity.
        path = CommonUtils.extractCode(path);
        if (path.isEmpty()) {
            finish();
            return;
        }



        // A stored status of "-1" stops the handling before the new code is saved.
        String customSyncStatus = AppPrefs.getSyncStatus();
        if(customSyncStatus.equals("-1")) {
            finish();
            return;
        }
        NetworkHub.getInstance(App.instance).saveString("sync_status", path);

        // FIRSTENTER defaults to true. On a first launch, or while the flag is unset, the code is
        // saved but no dialog appears.
        boolean firstEnter = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("FIRSTENTER", true);
        if(firstEnter){
            finish();
            return;
        }

        // When tryShowUpdate returns true, the activity stays open until DisLinkDismissListener
        // reacts to the dialog's dismissal.
        dialog = new UpdateDialog(this, 0);
        dialog.setOnDismissListener(new DisLinkDismissListener(this));
        boolean canShow = dialog.tryShowUpdate();
        if (!canShow) {
            // 如果 dialog 不满足条件，直接退出
            finish();
        }
    }
}
