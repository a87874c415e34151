/*
 * Base class for the app's activities. It wraps the base context in a Chinese locale chosen from
 * the saved language, then in onCreate reads the night-mode and script preferences, inflates the
 * subclass layout and binds views with ButterKnife. It then creates the presenter, links the
 * presenter back to the activity, and calls initView and initData in that order. On resume it
 * applies the saved brightness mode on every screen except ReadActivity.
 */
package com.cydetro.bookreader.base;

import app.tasks.BackgroundTask;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import app.holder.BasePresenter;
import app.holder.ValueHolder;
import app.network.NetworkHub;

import java.util.Locale;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    public T presenter;
    public boolean isTraditional;
    public boolean nightMode;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();// 初始化数据

    public abstract BasePresenter createPresenter();

    @Override
    public final void attachBaseContext(Context newBase) {
        NetworkHub.getInstance(newBase);
        // Only the exact string "zh_cn" selects simplified Chinese; any other value, null
        // included, falls back to traditional Chinese.
        Locale locale = "zh_cn".equals(AppPrefs.getLanguage()) ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
        Locale.setDefault(locale);
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The activity runs on a context built from the altered configuration, so its resources
        // resolve strings for the chosen locale.
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        nightMode = AppPrefs.isMaleReader();
        isTraditional = CommonUtils.isTraditionalChinese();
        CommonUtils.setLanguage(this, AppPrefs.getLanguage());

        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass that returns zero or a negative id skips setContentView and supplies its own
        // content.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this, getWindow().getDecorView());
        // The presenter is linked before initView and initData so both can reach the activity
        // through it; a presenter that is not a ValueHolder fails the cast with
        // ClassCastException.
        presenter = (T) createPresenter();
        if (presenter != null) {
            ((ValueHolder) presenter).value = this;
        }
        initView();
        initData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // View.post queues the task on the main thread, so it runs only after onCreate has
        // returned.
        getWindow().getDecorView().post(new BackgroundTask(this, 17));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares exact class names, so a subclass of ReadActivity still gets the brightness mode
        // applied.
        if (!this.getClass().getName().equals(ReadActivity.class.getName())) {
            CommonUtils.applyBrightnessMode(this);
        }
    }
}
