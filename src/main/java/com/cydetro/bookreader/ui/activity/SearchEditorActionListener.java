/*
 * Runs a search when the keyboard's search action is pressed in the search field, using the
 * field's trimmed text and showing the loading state first.
 */
package com.cydetro.bookreader.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cydetro.bookreader.utils.CommonUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBookActivity activity;

    public SearchEditorActionListener(SearchBookActivity searchBookActivity) {
        this.activity = searchBookActivity;
    }

    @Override  // android.widget.TextView$OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if(i == 3) {
            // The keyboard is hidden even when the text turns out to be blank.
            CommonUtils.hideKeyboard(activity.searchEdittext);
            // Surrounding whitespace is trimmed, and an all-blank entry is not searched.
            String key = activity.searchEdittext.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                activity.stateful.showLoading();
                activity.search(key);
            }
            // Returning true consumes the search action; any other action returns false and keeps
            // its default handling.
            return true;
        }
        int n = SearchBookActivity.DEFAULT_TYPE;
        return false;
    }
}
