/*
 * Shows a two-tab ranking screen, one RecomendChildFragment per gender, in a ViewPager tied to a
 * SlidingTabLayout, with the gender chosen by the "isMan" extra first. start sets that extra.
 * initData fills titles and fragments in matching order and logs a show event named for the chosen
 * gender.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.ui.fragment.RecomendChildFragment;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import app.holder.BasePresenter;
import app.util.AppUtils;

import java.util.ArrayList;

public class RecoItemActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.subPager)
    ViewPager subPager;

    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    /**
     * selectMan decides which gender's tab comes first.
     */
    public static void start(Context context,boolean selectMan) {
        Intent intent = new Intent(context, RecoItemActivity.class);
        intent.putExtra("isMan",selectMan);
        context.startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_recommenditem;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // A missing extra defaults to false, so the woman tab comes first.
        boolean isMan= getIntent().getBooleanExtra("isMan",false);
        titles.add(isMan?getString(R.string.man): getString(R.string.woman));
        titles.add(isMan?getString(R.string.woman):getString(R.string.man));

        RecomendChildFragment fragment1 =new RecomendChildFragment();
        RecomendChildFragment fragment2 =new RecomendChildFragment();
        // Gender codes stay tied to the titles whichever tab is first: man is 0 and woman is 1.
        // With isMan true, tab 0 is "man" with gender 0; with false, tab 0 is "woman" with gender
        // 1.
        fragment1.gender = isMan ? 0 : 1;
        fragment2.gender = isMan ? 1 : 0;

        fragments.add(fragment1);
        fragments.add(fragment2);

        // The adapter takes both lists together, so they must be filled before this line.
        subPager.setAdapter(new VPAdapter(getSupportFragmentManager(),fragments,titles));
        tab.setupWithViewPager(subPager);
        AppUtils.trackEventWithOneParam(isMan?"paiming_m_show":"paiming_f_show","tab",getString(R.string.rank));
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }
}
