/*
 * Base class for the app's fragments. onCreate reads the night-mode preference, sets the language
 * and creates the presenter with the fragment as its value. onCreateView inflates the subclass
 * layout, binds ButterKnife to it and runs initView then initData.
 */
package com.cydetro.bookreader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;

import app.holder.BasePresenter;
import app.holder.ValueHolder;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public boolean isLoaded = false;
    public boolean nightMode;
    public View rootView;
    public T presenter;

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void initData(); // 初始化数据

    public abstract BasePresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        nightMode = AppPrefs.isMaleReader();
        CommonUtils.setLanguage(getContext(), AppPrefs.getLanguage());
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity there is no null check here, so createPresenter must return a
        // non-null ValueHolder.
        presenter = (T) createPresenter();
        ((ValueHolder) presenter).value = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; onCreateView can run again after the view is destroyed, so initView
        // and initData repeat while the presenter from onCreate is kept.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }
}
