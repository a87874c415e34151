/*
 * Shows the books of one category in five tabs. initData reads the category name and a gender
 * index from the intent and shows the name as the title. It then builds five SortBooksFragment
 * instances that differ only in sortType ("update", "hot", "star", "finish", "new"). These go to a
 * VPAdapter together with five tab labels added in the same order, and that adapter drives the
 * ViewPager and the sliding tab strip.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import app.holder.BasePresenter;

import java.util.ArrayList;

/**
 * 书籍分类列表
 */
public class SortBooksActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.subPager)
    ViewPager subPager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.title)
    TextView title;
    /**
     * The two lists are index-aligned: the fragment at position i is added in the same order as
     * the label at position i.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList fragmentName = new ArrayList();
    public static final int DEFAULT_SEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sorts;
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }

    @OnClick({R.id.back})
    public void click(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing "KEY_CATE" extra gives null, which then becomes both the title and every
        // fragment's category.
        String bkTypeName = intent.getStringExtra("KEY_CATE");
        // A missing "KEY_SEX" extra falls back to DEFAULT_SEX (0).
        int gederIndex = intent.getIntExtra("KEY_SEX", DEFAULT_SEX);
        title.setText(bkTypeName);
        fragmentName.add(getString(R.string.update));
        fragmentName.add(getString(R.string.hotbook));
        fragmentName.add(getString(R.string.ratingbook));
        fragmentName.add(getString(R.string.endbooks));
        fragmentName.add(getString(R.string.newbooks));
        // Each fragment's fields are set before the adapter receives it.
        SortBooksFragment newnesFragment = new SortBooksFragment();
        newnesFragment.genderIndex = gederIndex;
        newnesFragment.category = bkTypeName;
        newnesFragment.sortType = "update";
        SortBooksFragment hostFragment = new SortBooksFragment();
        hostFragment.genderIndex = gederIndex;
        hostFragment.category = bkTypeName;
        hostFragment.sortType = "hot";
        SortBooksFragment fragment = new SortBooksFragment();
        fragment.genderIndex = gederIndex;
        fragment.category = bkTypeName;
        fragment.sortType = "star";
        SortBooksFragment fragment1 = new SortBooksFragment();
        fragment1.genderIndex = gederIndex;
        fragment1.category = bkTypeName;
        fragment1.sortType = "finish";
        SortBooksFragment fragment2 = new SortBooksFragment();
        fragment2.genderIndex = gederIndex;
        fragment2.category = bkTypeName;
        fragment2.sortType = "new";
        fragments.add(newnesFragment);
        fragments.add(hostFragment);
        fragments.add(fragment);
        fragments.add(fragment1);
        fragments.add(fragment2);
        VPAdapter fcs = new VPAdapter(getSupportFragmentManager(), fragments, fragmentName);
        subPager.setAdapter(fcs);
        // A limit of 5 keeps all five pages alive, because no page is more than 4 positions from
        // the current one.
        subPager.setOffscreenPageLimit(5);
        tab.setupWithViewPager(subPager);
    }
}
