/*
 * Shows category tags split into two gender tabs, each a TagsChildFragment, with the tab order
 * chosen by the launching intent. initData turns the isMan extra into a 0/1 flag and logs a show
 * event with it. It then builds the titles and fragments in the same order, sets up the pager and
 * tab strip, and adds a TagPageChangeListener once the adapter is in place.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.holder.BasePresenter;
import app.util.AppUtils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import java.util.ArrayList;

public class TagsActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_VALUE;
    @BindView(R.id.subPager)
    ViewPager subPager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131427367;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // isMan defaults to false, so an intent without it gives flag 0 and the event's tab value
        // F.
        int booleanExtra = getIntent().getBooleanExtra("isMan", false) ? 1 : 0;
        AppUtils.trackEventWithOneParam("fenlei_index_show", "tab", booleanExtra != 0 ? "M" : "F");
        // The titles and the gender values both swap with the flag, so title 2131755652 always
        // pairs with gender 0 and 2131755653 with gender 1. For isMan true the order is gender 0
        // then 1; for false it is 1 then 0.
        this.titles.add(booleanExtra != 0 ? getString(2131755652) : getString(2131755653));
        this.titles.add(booleanExtra != 0 ? getString(2131755653) : getString(2131755652));
        // The first tab gets the inverted flag, the second the flag as passed in.
        TagsChildFragment tagsChildFragment = new TagsChildFragment();
        tagsChildFragment.gender = booleanExtra ^ 1;
        TagsChildFragment tagsChildFragment2 = new TagsChildFragment();
        tagsChildFragment2.gender = booleanExtra;
        this.fragments.add(tagsChildFragment);
        this.fragments.add(tagsChildFragment2);
        this.subPager.setAdapter(new VPAdapter(getSupportFragmentManager(), this.fragments, this.titles));
        this.tab.setupWithViewPager(this.subPager);
        this.subPager.addOnPageChangeListener(new TagPageChangeListener(this));
    }

    @OnClick(R.id.back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back :
            finish();
            break;
            default:
                return;
    }
}

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }
}
