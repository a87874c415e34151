/*
 * Shows one ranking list for the value in gender. Five type tabs each stand for a sort key that is
 * sent with the gender to CubePresenter.loadCube, and onDataLoaded and showLoadError are the
 * fragment's two result handlers. onDataLoaded groups the first three books into one header item
 * and turns each remaining book into a single row for RecommendAdapter. The chosen key is kept in
 * sortType so the retry button reloads the same list, and selectedIndex names the highlighted tab
 * for the analytics events sent when a tab is shown or a book is tapped.
 */
package com.cydetro.bookreader.ui.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.RecommendAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.ZCube;
import com.cydetro.bookreader.bean.ZCubeItem;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.util.AppUtils;
import views.RecomendView;
import app.holder.BasePresenter;
import app.presenter.CubePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行子 fragment
 */
public class RecomendChildFragment extends BaseFragment<CubePresenter> implements RecomendView, View.OnClickListener {

    @BindView(R.id.verRecycler)
    RecyclerView verRecycler;
    @BindView(R.id.stateful)
    StatefulLayout stateful;

    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.type4)
    TextView type4;
    @BindView(R.id.type5)
    TextView type5;

    /**
     * Starts as hotxs to match type1, which initView highlights first; click updates it, and
     * retries reuse it.
     */
    public String sortType = "hotxs";
    /**
     * Index into typeViews of the highlighted tab, set by selectTypeTab; that tab's text labels
     * the analytics events.
     */
    public int selectedIndex;
    public RecommendAdapter adapter;
    public int gender;//0 male 1 female
    /**
     * Filled in initView in the order type1 to type5, so index i refers to tab type i+1.
     */
    public final ArrayList<TextView> typeViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_sub;
    }

    @Override
    public void initView(View rootView) {
        // Cleared first so that a repeated initView does not append the tabs a second time.
        typeViews.clear();
        typeViews.add(type1);
        typeViews.add(type2);
        typeViews.add(type3);
        typeViews.add(type4);
        typeViews.add(type5);

        // Loading is shown until the first result arrives.
        stateful.showLoading();
        verRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendAdapter();
        adapter.normalViewType = 1;
        adapter.fragment = this;
        verRecycler.setAdapter(adapter);

        // Passing initial as true highlights type1 without sending a show event.
        selectTypeTab(type1, true);
    }

    /**
     * Loads with the current gender and sortType, which is hotxs on the first run.
     */
    @Override
    public void initData() {
        ((CubePresenter) presenter).loadCube(gender, sortType);
    }

    @Override
    public BasePresenter createPresenter() {
        return new CubePresenter(0);
    }

    public void showLoadError() {

        // Connectivity picks the error view or the offline view; both take this fragment as
        // listener, so the retry button reaches onClick.
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this);
        } else {
            stateful.showOffline(this);
        }
    }

    /**
     * Null or fewer than 3 books shows the empty state. The first three books form one header item
     * and each later book is its own row, e.g. 10 books give 1 + 7 = 8 items.
     */
    public void onDataLoaded(ZCubeRoot data) {
        if (data.books == null || data.books.size() < 3) {
            stateful.showEmpty();
        } else {
            stateful.showContent();
            ArrayList<ZCubeItem> zCubeItems = new ArrayList<>();
            // subList returns views of data.books, so the header and the rows share that list
            // instead of copying it.
            List<ZCube> headCubes = data.books.subList(0, 3);
            ZCubeItem headItem = new ZCubeItem();
            headItem.books = headCubes;
            zCubeItems.add(headItem);
            List<ZCube> mainCubes = data.books.subList(3, data.books.size());
            for (int i = 0; i < mainCubes.size(); i++) {
                ZCube cube = mainCubes.get(i);
                ZCubeItem item = new ZCubeItem();
                item.book = cube;
                zCubeItems.add(item);
            }

            adapter.items = zCubeItems;
            adapter.notifyDataSetChanged();
            // Scrolls back to the top so that a newly chosen list starts at its first item.
            verRecycler.scrollToPosition(0);
        }
    }

    @OnClick({R.id.type1, R.id.type2, R.id.type3, R.id.type4, R.id.type5})
    public void click(View view) {
        // Every branch stores its sort key, requests that list and highlights the tapped tab,
        // which also sends a show event.
        switch (view.getId()) {
            case R.id.type1: {
                //周最热
                selectTypeTab(view, false);
                sortType = "hotxs";
                ((CubePresenter) presenter).loadCube(gender, "hotxs");
            }
            break;
            case R.id.type2: {
                //总排行
                sortType = "score";
                ((CubePresenter) presenter).loadCube(gender, "score");
                selectTypeTab(view, false);
            }
            break;
            case R.id.type3: {
                //连载
                sortType = "serial";
                ((CubePresenter) presenter).loadCube(gender, "serial");
                selectTypeTab(view, false);
            }
            break;
            case R.id.type4: {
                //完结榜
                sortType = "endxs";
                ((CubePresenter) presenter).loadCube(gender, "endxs");
                selectTypeTab(view, false);
            }
            break;
            case R.id.type5: {
                //新书榜
                sortType = "newxs";
                ((CubePresenter) presenter).loadCube(gender, "newxs");
                selectTypeTab(view, false);
            }
            break;
            default:
                break;
        }
    }

    public void onBookClick(ZCube cube) {
        ZCube clickCube = cube;
        String bookId = clickCube._id;
        // The click event is named by gender and carries the highlighted tab's text and the book
        // id; it is skipped only while typeViews is empty, before initView.
        if (typeViews != null && !typeViews.isEmpty()) {
            String selectedTypeText = typeViews.get(selectedIndex).getText().toString();
            AppUtils.trackEventWithTwoParams(gender == 0 ? "paiming_m_click" : "paiming_f_click", "tab", selectedTypeText, "bid", bookId);
        }
        XQActivity.start(getContext(), cube._id, cube.xsTitle);
    }

    /**
     * Every call shows the loading state. The loop marks only the matching view as selected with a
     * medium sans-serif face and resets the others; for example, tapping type3 sets selectedIndex
     * to 2. A view that is not in typeViews deselects every tab and leaves selectedIndex
     * unchanged.
     */
    public void selectTypeTab(View view, boolean initial) {

        stateful.showLoading();
        TextView selectedView;
        for (int i = 0; i < typeViews.size(); i++) {
            selectedView = typeViews.get(i);
            if (view == selectedView) {
                this.selectedIndex = i;
                if (!initial) {
                    String selectedTypeText = typeViews.get(selectedIndex).getText().toString();
                    AppUtils.trackEventWithOneParam(gender == 0 ? "paiming_m_show" : "paiming_f_show", "tab", selectedTypeText);
                }
            }
            selectedView.setSelected(view == selectedView);
            selectedView.setTypeface(view == selectedView ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT);
        }
    }


    @Override
    public void onClick(View v) {
        // Retry from the error or offline view reloads the list for the stored sortType.
        if (v.getId() == R.id.stButton) {
            stateful.showLoading();
            ((CubePresenter) presenter).loadCube(gender, sortType);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The emptiness check matters because a ViewPager can deliver the visibility hint before
        // initView has filled typeViews.
        if (isVisibleToUser) //tab show
            if (typeViews != null && !typeViews.isEmpty()) {
                //当前选择的 tab名称 总排|周最热 等
                String selectedTypeText = typeViews.get(selectedIndex).getText().toString();
                AppUtils.trackEventWithOneParam(gender == 0 ? "paiming_m_show" : "paiming_f_show", "tab", selectedTypeText);
            }
    }

}
