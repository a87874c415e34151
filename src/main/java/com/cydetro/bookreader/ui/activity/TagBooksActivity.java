/*
 * Shows the books under one category tag as four swipeable tabs, each a TagsBooksFragment that
 * differs only by sort type. initData reads the tag and a gender index from the launching intent.
 * It builds the title list and the fragment list in the same order, hands both to a VPAdapter on
 * the pager and links the tab strip to it. The bound view fields must be filled before initData
 * uses them.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.holder.BasePresenter;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.ui.fragment.TagsBooksFragment;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import java.util.ArrayList;

public class TagBooksActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_VALUE;
    @BindView(R.id.subPager)
    ViewPager subPager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.title)
    TextView title;
    /**
     * These raw lists are filled once in initData, in the same order, so that position i of
     * fragments lines up with position i of titles.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131427366;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // A missing KEY_CATE gives null, so the title shows nothing and every fragment gets a null
        // tag; a missing KEY_SEX defaults to 0.
        String stringExtra = getIntent().getStringExtra("KEY_CATE");
        int intExtra = getIntent().getIntExtra("KEY_SEX", 0);
        this.title.setText(stringExtra);
        this.titles.add(getString(2131755245));
        this.titles.add(getString(2131755502));
        this.titles.add(getString(2131755188));
        this.titles.add(getString(2131755442));
        // All four fragments share genderIndex and tag. Only sortType changes, in the order hot,
        // star, finish, new, which matches the order in which the four titles were added.
        TagsBooksFragment tagsBooksFragment = new TagsBooksFragment();
        tagsBooksFragment.genderIndex = intExtra;
        tagsBooksFragment.tag = stringExtra;
        tagsBooksFragment.sortType = "hot";
        TagsBooksFragment tagsBooksFragment2 = new TagsBooksFragment();
        tagsBooksFragment2.genderIndex = intExtra;
        tagsBooksFragment2.tag = stringExtra;
        tagsBooksFragment2.sortType = "star";
        TagsBooksFragment tagsBooksFragment3 = new TagsBooksFragment();
        tagsBooksFragment3.genderIndex = intExtra;
        tagsBooksFragment3.tag = stringExtra;
        tagsBooksFragment3.sortType = "finish";
        TagsBooksFragment tagsBooksFragment4 = new TagsBooksFragment();
        tagsBooksFragment4.genderIndex = intExtra;
        tagsBooksFragment4.tag = stringExtra;
        tagsBooksFragment4.sortType = "new";
        this.fragments.add(tagsBooksFragment);
        this.fragments.add(tagsBooksFragment2);
        this.fragments.add(tagsBooksFragment3);
        this.fragments.add(tagsBooksFragment4);
        this.subPager.setAdapter(new VPAdapter(getSupportFragmentManager(), this.fragments, this.titles));
        // With a limit of 4 and only 4 pages, every page is always within the limit, so the
        // ViewPager keeps all four fragments once they are created instead of destroying them on
        // swipes.
        this.subPager.setOffscreenPageLimit(this.fragments.size());
        this.tab.setupWithViewPager(this.subPager);
    }

    /**
     * Only the back view closes the activity; other ids do nothing.
     */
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
        // No presenter is made for this screen.
        return null;
    }
}
