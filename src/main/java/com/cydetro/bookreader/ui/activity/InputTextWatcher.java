/*
 * TextWatcher shared by two screens, with actionType choosing the behaviour: 0 drives the search
 * screen from its search field, and any other value makes the feedback screen recheck its submit
 * state after every edit. For search, empty text restores the idle layout, while non-empty text
 * swaps the search icon for the searchClean view and requests related books, handing the reply to
 * HotWallObserver.
 */
package com.cydetro.bookreader.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import network.ApiClient;
import network.BookApi;
import app.presenter.HotWallObserver;
import app.presenter.SearchPresenter;
import io.reactivex.schedulers.Schedulers;

public final class InputTextWatcher implements TextWatcher {
    public final int actionType;
    public final BaseActivity activity;

    public InputTextWatcher(BaseActivity baseActivity, int i) {
        this.actionType = i;
        this.activity = baseActivity;
    }

    private void ignoreBeforeText(CharSequence sequence, int i, int i1, int i2) {
    }

    private void ignoreEditable(Editable editable) {
    }

    private void ignoreTextChange(CharSequence sequence, int i, int i1, int i2) {
    }

    private void ignoreTextChangeAgain(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override  // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Type 0 does all its work in onTextChanged, so nothing happens here.
        switch(this.actionType) {
            case 0: {
                return;
            }
            default: {
                int n = FeedbackActivity.DEFAULT_FLAG;
                ((FeedbackActivity)activity).updateSubmitState();
            }
        }
    }

    @Override  // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        switch(this.actionType) {
            case 0: 
            case 1: {
            }
        }
    }

    @Override  // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        switch(this.actionType) {
            case 0: {
                // Empty text shows the search icon, hides searchClean, the hot-word wall and the
                // result list, and returns the stateful view to content; fromSuggestion is left as
                // it was.
                if(TextUtils.isEmpty(sequence)) {
                    ((SearchBookActivity)activity).searchIcon.setVisibility(0);
                    ((SearchBookActivity)activity).searchClean.setVisibility(8);
                    ((SearchBookActivity)activity).hotWall.setVisibility(8);
                    ((SearchBookActivity)activity).refreshLayout.setVisibility(8);
                    ((SearchBookActivity)activity).stateful.showContent();
                }
                else {
                    ((SearchBookActivity)activity).searchIcon.setVisibility(8);
                    ((SearchBookActivity)activity).searchClean.setVisibility(0);
                    // Text set from a tapped suggestion does not trigger a new lookup
                    if(!((SearchBookActivity)activity).fromSuggestion) {
                        // The activity's presenter must be a SearchPresenter or this cast throws.
                        SearchPresenter searchPresenter = (SearchPresenter)((SearchBookActivity)activity).presenter;
                        String text = sequence.toString();
                        // Each non-empty change sends its own request: the trimmed text and
                        // current language go to the API on the IO scheduler, and the untrimmed
                        // text reaches HotWallObserver on the main thread.
                        ApiClient.getRetrofit().create(BookApi.class).getRelatedBooks(text.trim(), CommonUtils.language)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HotWallObserver(searchPresenter, text));
                    }
                    ((SearchBookActivity)activity).fromSuggestion = false;
                }
            }
        }
    }
}
