/*
 * Handles two unrelated callbacks for the activity it holds: completion of a Play in-app review
 * request, treated as MainActivity, and hot-word tag taps, treated as SearchBookActivity. Each
 * callback casts the stored activity, so an instance must only be registered where the activity
 * has the matching type.
 */
package com.cydetro.bookreader.ui.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import review.ReviewResultListener;
import tagflow.TagClickListener;
import app.util.AppUtils;

public final class ActivityCallbackHandler implements TagClickListener, OnCompleteListener, ReviewResultListener {
    public final BaseActivity activity;

    public ActivityCallbackHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override  // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int n = MainActivity.ZERO_INDEX;
        // On success the returned ReviewInfo launches the review flow, and "ok" is logged whenever
        // that flow completes, whatever the user did in it.
        if(task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
            ((MainActivity)activity).reviewManager.launchReviewFlow(((MainActivity)activity), reviewInfo).addOnCompleteListener(flow -> AppUtils.trackEventWithOneParam("tp_hp_result", "can", "ok"));
            return;
        }
        // A failure whose exception is not a ReviewException, or is null, throws inside the try
        // and is logged as a bare "fail-" with no error code.
        try {
            AppUtils.trackEventWithOneParam("tp_hp_result", "can", "fail-" + ((ReviewException)task.getException()).getErrorCode());
        }
        catch(Exception ignored) {
            AppUtils.trackEventWithOneParam("tp_hp_result", "can", "fail-");
        }
    }

    @Override  // tagflow.TagClickListener
    public void onTagClick(int i) {
        ((SearchBookActivity)activity).fromSuggestion = true;
        // The flag set just above makes the text watcher on searchEdittext skip its related-books
        // lookup for the setText below.
        CommonUtils.hideKeyboard(((SearchBookActivity)activity).searchEdittext);
        String s = (String)((SearchBookActivity)activity).hotWords.get(i);
        AppUtils.trackEventWithOneParam("soushu_click", "key", s);
        ((SearchBookActivity)activity).searchEdittext.setText(CommonUtils.convertText(s));
        ((SearchBookActivity)activity).searchEdittext.setSelection(CommonUtils.convertText(s).length());
        ((SearchBookActivity)activity).stateful.showLoading();
        ((SearchBookActivity)activity).search(s);
    }
}
