/*
 * Shows one gender's page of the main book screen: it asks MainPresenter for the page data, and
 * onDataLoaded or showLoadError then switches the stateful layout between the loading, content,
 * empty, error and offline states. Loaded data fills a vertical hot list, a grid list and an
 * auto-turning banner carousel whose images are fetched with Glide. Scroll offsets from the custom
 * scroll view go to the parent MainFragment along with this page's index and background color, so
 * the parent can fade its header. Taps on entries, banners and books open other activities and
 * send analytics events, while pull to refresh and the retry button both reload the same tabType.
 */
package com.cydetro.bookreader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.HotAdapter;
import com.cydetro.bookreader.adapter.NiceAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.Banner;
import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.bean.MainList;
import com.cydetro.bookreader.ui.activity.NonScrollableLinearLayoutManager;
import com.cydetro.bookreader.ui.activity.RecoItemActivity;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.ui.activity.TagsActivity;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.CustomScrollview;
import com.cydetro.bookreader.widget.convenientbanner.ConvenientBanner;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.util.AppUtils;
import views.MainChildView;
import app.dispatch.ActionDispatcher;
import holder.BannerLoader;
import app.bookshelf.ScrollModeGridLayoutManager;
import listener.NiceListener;
import listener.ScrollListener;
import app.holder.BasePresenter;
import app.presenter.MainPresenter;

import java.util.List;

public class MainChildFragment extends BaseFragment<MainPresenter> implements MainChildView, NiceListener, SwipeRefreshLayout.OnRefreshListener, ScrollListener, View.OnClickListener {

    /**
     * These view fields are assigned by MainChildFragment_ViewBinding from the inflated layout and
     * stay null until that binding runs.
     */
    @BindView(R.id.xRefreshView)
    SwipeRefreshLayout xRefreshView;
    @BindView(R.id.scrollView)
    CustomScrollview scrollView;
    @BindView(R.id.stateful)
    StatefulLayout stateful;
    @BindView(R.id.hotRecycler)
    RecyclerView hotRecycler;
    @BindView(R.id.niceRecycler)
    RecyclerView niceRecycler;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.bannerBg)
    ImageView bannerBg;
    /**
     * The adapters are created once in initView; each load only swaps their books lists and
     * notifies them.
     */
    public HotAdapter hotAdapter;
    public NiceAdapter niceAdapter;
    /**
     * Holds the banners from the latest successful load; onBannerClick indexes into it by carousel
     * position.
     */
    public List<Banner> banners;

    /**
     * Color handed to the parent for its header background; showLoadError sets it to a fixed
     * resource color.
     */
    public int bgColor;
    public int tabType;//0男频 1女频
    /**
     * Set by MainFragment when it creates this page; it may be null, which onOffsetChanged checks.
     */
    public MainFragment parentFragment;
    /**
     * Set true by showLoadError and false at the start of onDataLoaded.
     */
    public boolean loading;
    /**
     * Position of this page in the parent's ViewPager; the parent ignores offsets from a page that
     * is not its current item.
     */
    public int pageIndex;// 0 or 1

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_sub;
    }

    @Override
    public void initView(View rootView) {
        // Both lists get their adapters here with no books; onDataLoaded fills them later.
        hotRecycler.setLayoutManager(new NonScrollableLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL));
        hotAdapter = new HotAdapter();
        // The hot adapter gets a back reference to this fragment, while the nice adapter receives
        // it through its constructor as a NiceListener.
        hotAdapter.fragment = this;
        hotRecycler.setAdapter(hotAdapter);

        niceRecycler.setLayoutManager(new ScrollModeGridLayoutManager(getContext(), 4, 2));
        niceAdapter = new NiceAdapter(this);
        niceRecycler.setAdapter(niceAdapter);

        // The indicator drawables are given in the order unselected, then selected.
        convenientBanner.setPageIndicator(new int[]{R.drawable.indictorunselect, R.drawable.indictorselect});
        convenientBanner.setOnPageChangeListener(new FragmentEventListener(this));

        // Pull to refresh calls onRefresh, and scroll changes reach onOffsetChanged.
        xRefreshView.setOnRefreshListener(this);
        scrollView.setScrollListener(this);
    }

    @Override
    public void initData() {
        // The loading state stays until onDataLoaded or showLoadError replaces it.
        stateful.showLoading();
        ((MainPresenter) presenter).loadMain(tabType);
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is built as a MainPresenter, which initData, onClick and onRefresh rely on
        // when they cast it.
        return new MainPresenter(0);
    }

    public void showLoadError() {

        // A detached fragment returns early, because getResources() throws when the fragment is
        // not attached to an activity.
        if (!isAdded()) {
            return;
        }

        loading = true;
        // Stops the pull to refresh spinner when a refresh fails.
        xRefreshView.setRefreshing(false);
        bgColor = getResources().getColor(R.color.color_479AEB);
        // Connectivity picks the error view or the offline view; both get this fragment as click
        // listener, so their retry button lands in onClick.
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this);
        } else {
            stateful.showOffline(this);
        }
    }

    /**
     * Shows the loaded sections. If data, must, banner or pop is null, or the fragment is
     * detached, only the empty state is shown and nothing else changes.
     */
    public void onDataLoaded(MainList mainList) {
        // The spinner is cleared before the checks so that it also stops when only the empty state
        // is shown.
        loading = false;
        xRefreshView.setRefreshing(false);
        if (mainList.data == null || mainList.data.must == null || mainList.data.banner == null || mainList.data.pop == null || getContext() == null) {
            stateful.showEmpty();
            return;
        }

        stateful.showContent();
        banners = mainList.data.banner;
        List<MainBook> pop = mainList.data.pop;
        List<MainBook> must = mainList.data.must;
        // The adapters keep the response's lists by reference, and notifyDataSetChanged redraws
        // every row.
        hotAdapter.books = pop;
        hotAdapter.notifyDataSetChanged();
        niceAdapter.books = must;
        niceAdapter.notifyDataSetChanged();

        // Hand the banner list to a fresh page adapter
        convenientBanner.setPages(new BannerLoader(), banners);
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                Banner banner = banners.get(i);
                int finalI = i;
                // Each banner image is fetched as a bitmap under the application context rather
                // than this fragment; the target also receives the banner and its index.
                Glide.with(App.instance).asBitmap()
                        .load(banner.image)
                        .into(new PaletteBannerTarget(this, banner, finalI));
            }
        }

        // Restart automatic page turning
        convenientBanner.startTurning();

        // Every load creates a new page adapter, which takes over this listener.
        convenientBanner.setOnItemClickListener(new ActionDispatcher(this, 12));
    }

    /**
     * ll_hot_search and btn_search open the same search screen with tabType as TYPE and differ
     * only in the tracked value, while rl_item1 and rl_item2 open the ranking screen without
     * tracking; tabType == 0 is passed as the male flag.
     */
    @OnClick({R.id.ll_rank, R.id.ll_hot_search, R.id.ll_category, R.id.rl_item1, R.id.rl_item2, R.id.btn_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_rank:// 排名
                AppUtils.trackEventWithOneParam("zy_tuijian_click", "can", "paiming");
                RecoItemActivity.start(getContext(), tabType == 0);
                break;
            case R.id.ll_category: {//分类
                AppUtils.trackEventWithOneParam("zy_tuijian_click", "can", "fenlei");
                Context context = getContext();
                Intent intent = new Intent(context, TagsActivity.class);
                intent.putExtra("isMan", tabType == 0);
                context.startActivity(intent);
            }
            break;
            case R.id.btn_search: {
                AppUtils.trackEventWithOneParam("zy_tuijian_click", "can", "search");
                Context context = getContext();
                Intent intent = new Intent(context, SearchBookActivity.class);
                intent.putExtra("TYPE", tabType);
                context.startActivity(intent);
            }
            break;
            case R.id.ll_hot_search: {
                AppUtils.trackEventWithOneParam("zy_tuijian_click", "can", "resou");
                Context context = getContext();
                Intent intent = new Intent(context, SearchBookActivity.class);
                intent.putExtra("TYPE", tabType);
                context.startActivity(intent);
            }
            break;
            case R.id.rl_item1:
            case R.id.rl_item2:
                RecoItemActivity.start(getContext(), tabType == 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the state layout's retry button is handled here; it shows loading again before
        // reloading.
        if (v.getId() == R.id.stButton) {
            stateful.showLoading();
            ((MainPresenter) presenter).loadMain(tabType);
        }
    }

    /**
     * Pull to refresh reloads without calling showLoading, so the current content stays visible
     * until onDataLoaded or showLoadError stops the spinner.
     */
    @Override
    public void onRefresh() {
        ((MainPresenter) presenter).loadMain(tabType);
    }


    @Override
    public void onBookClick(MainBook book, boolean isPop) {
        // The second event value joins a gender prefix and a list name; for example, tabType 1
        // with isPop false gives f_must.
        AppUtils.trackEventWithTwoParams("zy_tuijian_click_bid", "can", (tabType == 0 ? "m_" : "f_") + (isPop ? "pop" : "must"), "bid", book._id);
        XQActivity.start(getContext(), book._id, book.xsTitle);
    }

    /**
     * A banner opens the book its jump field names.
     */
    public void onBannerClick(int position) {
        // position must be a valid index into the banners from the last load, and no title is
        // passed to XQActivity.
        Banner banner = banners.get(position);
        XQActivity.start(getContext(), banner.jump, null);
    }

    @Override
    public void onOffsetChanged(int offsetY) {
        // Forwarding is skipped when no parent was set, and the parent also drops offsets when
        // pageIndex is not its current page.
        if(parentFragment != null) {
            parentFragment.applyScrollAlpha(offsetY, bgColor, pageIndex);
        }
    }
}
