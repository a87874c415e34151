/*
 * Loads the tag groups for one gender through TagsPresenter and shows them in a vertical list
 * backed by LabelParentAdapter. initData and the retry click both show the loading state and call
 * loadTags with gender. The presenter answers through onTagsLoaded or onLoadError.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.LabelParentAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.TagData;
import com.cydetro.bookreader.bean.TagsList;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.holder.BasePresenter;
import app.presenter.TagsPresenter;
import views.TagsView;

import java.util.List;

public class TagsChildFragment extends BaseFragment<TagsPresenter> implements TagsView, View.OnClickListener {

    @BindView(R.id.stateful)
    StatefulLayout stateful;
    @BindView(R.id.tagRecycler)
    RecyclerView tagRecycler;

    public int gender;
    public LabelParentAdapter adapter;

    @Override
    public final int getLayoutId() {
        return 2131427430;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new TagsPresenter(0);
    }

    @Override
    public final void initData() {
        stateful.showLoading();
        ((TagsPresenter) presenter).loadTags(gender);
    }

    @Override
    public final void initView(View view) {
        adapter = new LabelParentAdapter();
        // The context and the fragment are set on the adapter before it is attached to the
        // recycler.
        adapter.context = getContext();
        adapter.fragment = this;
        tagRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tagRecycler.setAdapter(adapter);
    }

    public final void onTagsLoaded(TagsList tagsList) {
        // tagsList itself must be non-null; only its data list is checked for null or empty.
        List<TagData> tagsData = tagsList.data;
        if (tagsData == null || tagsData.isEmpty()) {
            stateful.showEmpty();
            return;
        }
        // Only the first group gets the isCate flag, and it is set on the received data before the
        // adapter is given it.
        tagsData.get(0).isCate = true;
        stateful.showContent();
        adapter.tagGroups = tagsData;
        adapter.notifyDataSetChanged();
    }

    public final void onLoadError() {
        // A fragment that is not added returns here, leaving its views untouched.
        if (!isAdded()) {
            return;
        }
        // A connected device gets the error view and an offline one gets the offline view. Both
        // use this fragment as the retry listener.
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this);
        } else {
            stateful.showOffline(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.stButton) {
            stateful.showLoading();
            ((TagsPresenter) presenter).loadTags(gender);
        }
    }
}
