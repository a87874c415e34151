/*
 * Settings screen with rows for reader gender, traditional or simplified script, cache size, the
 * privacy policy and a back arrow. initData fills each row's description from the activity's
 * nightMode and isTraditional flags and from the size of DbHelper.cacheDir. click routes by view
 * id, logs an analytics event, and then opens a ChoiceDialog, a ConfirmDialog or WebActivity, or
 * finishes. Each dialog's answer goes to a ConfigOptionListener built with this activity and code
 * 0 for gender, 1 for language or 2 for cache.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.holder.BasePresenter;
import app.dispatch.DbHelper;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.ItemSetting;

public class ConfigActivity extends BaseActivity<BasePresenter> {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.tv_gender)
    ItemSetting gender;

    @BindView(R.id.tv_tradition)
    ItemSetting lan;

    @BindView(R.id.tv_cache)
    ItemSetting cache;

    /**
     * Every row's listener from the binding class ends up in this one method, so it branches on
     * the view id. Ids it does not test are ignored.
     */
    @OnClick
    public void click(View v) {
        final int id = v.getId();
        if (id == R.id.tv_gender) {
            AppUtils.trackEventWithOneParam("zy_other_click","can","gender");
            ChoiceDialog genderDialog = new ChoiceDialog(ConfigActivity.this);
            genderDialog.setChoiceCallback(new ConfigOptionListener(this, 0));
            // The gender choice reads nightMode (the male-reader flag). True preselects the positive button, which
            // matches initData showing config_male for true.
            boolean nightMode = this.nightMode;
            genderDialog.positiveButton.setSelected(nightMode);
            genderDialog.negativeButton.setSelected(!nightMode);
            genderDialog.show();
        } else if (id == R.id.tv_tradition) {
            AppUtils.trackEventWithOneParam("zy_other_click","can","lang");
            // The positive button stands for traditional script and the negative for simplified.
            // The current setting is preselected from CommonUtils.isTraditionalChinese.
            ChoiceDialog translationDialog = new ChoiceDialog(ConfigActivity.this);
            translationDialog.setChoiceCallback(new ConfigOptionListener(this, 1));
            translationDialog.titleText.setText(R.string.language);
            translationDialog.positiveButton.setText(R.string.tradition);
            translationDialog.negativeButton.setText(R.string.simplify);
            boolean traditionalChinese = CommonUtils.isTraditionalChinese();
            translationDialog.positiveButton.setSelected(traditionalChinese);
            translationDialog.negativeButton.setSelected(!traditionalChinese);
            translationDialog.show();
        } else if (id == R.id.tv_cache) {
            AppUtils.trackEventWithOneParam("zy_other_sets_click","can","cache");
            // Clearing the cache waits for confirmation, and ConfigOptionListener code 2 receives
            // the answer.
            ConfirmDialog confirmDialog = new ConfirmDialog(ConfigActivity.this);
            confirmDialog.setCallback(new ConfigOptionListener(this, 2));
            confirmDialog.show();
        } else if (id == R.id.tv_policy) {
            AppUtils.trackEventWithOneParam("zy_other_sets_click","can","policy");
            Intent intentPolicy = new Intent(ConfigActivity.this, WebActivity.class);
            intentPolicy.putExtra("URL", WebActivity.POLICY_URL);
            startActivity(intentPolicy);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Each description mirrors the dialog its row opens: gender from nightMode, script from
        // isTraditional, and the cache row from DbHelper.getCacheSize on cacheDir.
        gender.setDesc(nightMode ? R.string.config_male : R.string.config_female);
        lan.setDesc(isTraditional ? R.string.tradition : R.string.simplify);
        cache.setDesc(DbHelper.getCacheSize(DbHelper.cacheDir));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config;
    }
}
