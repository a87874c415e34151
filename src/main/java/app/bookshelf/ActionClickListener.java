/*
 * Single click listener that dispatches on kind, where each kind fixes what target and payload
 * must be; a mismatched pair throws ClassCastException on the click. Kinds 0 to 9 route a tapped
 * book, label or search term from a list adapter to its fragment or activity, opening detail,
 * category, tag or search screens and logging analytics events. Kind 10 runs a Snackbar action,
 * and any other kind handles the confirm tap of a RatingDialog.
 */
package app.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.HorAdapter;
import com.cydetro.bookreader.adapter.HotAdapter;
import com.cydetro.bookreader.adapter.HotWallAdapter;
import com.cydetro.bookreader.adapter.LabelsAdapter;
import com.cydetro.bookreader.adapter.NiceAdapter;
import com.cydetro.bookreader.adapter.RecommendAdapter;
import com.cydetro.bookreader.adapter.RelativeAdapter;
import com.cydetro.bookreader.adapter.SearchHistoryAdapter;
import com.cydetro.bookreader.adapter.SortBooksAdapter;
import com.cydetro.bookreader.adapter.TagBooksAdapter;
import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.bean.TagBook;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.bean.ZCube;
import com.cydetro.bookreader.ui.activity.ActivityCallbackHandler;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.ui.activity.SortBooksActivity;
import com.cydetro.bookreader.ui.activity.TagBooksActivity;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import com.cydetro.bookreader.ui.fragment.TagsBooksFragment;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import java.io.Serializable;

import app.network.NetworkHub;
import app.ui.dialog.RatingDialog;
import app.util.AppUtils;
import listener.NiceListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds an adapter, a Snackbar or a RatingDialog, depending on kind.
     */
    public final Object target;
    /**
     * Holds the clicked item, a search term, an action listener or the MainActivity, depending on
     * kind.
     */
    public final Object payload;
    public final int kind;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each instance carries its own payload, so one listener is made per bound item.
     */
    @Override public void onClick(View view) {
        switch (kind) {
            // Kinds 0 and 5 pass a ZCube to the adapter's fragment; kind 1 passes a MainBook with
            // true, and kind 4 hands one to the adapter's listener with false.
            case 0:
                ((HorAdapter) target).fragment.onBookClick((ZCube) payload);
                break;
            case 1:
                ((HotAdapter) target).fragment.onBookClick((MainBook) payload, true);
                break;
            case 2:
                {
                    HotWallAdapter adapter = (HotWallAdapter) target;
                    String key = (String) payload;
                    // The raw term and its converted form are both passed, with true; kind 7
                    // instead passes the raw term twice, with false.
                    String convertedKey = CommonUtils.convertText(key);
                    adapter.activity.searchFromHistory(key, convertedKey, true);
                }
                break;
            case 3:
                {
                    LabelsAdapter adapter = (LabelsAdapter) target;
                    TagsChildFragment fragment = adapter.fragment;
                    // Without an attached fragment the click does nothing, not even the analytics
                    // event.
                    if (fragment != null) {
                        boolean isCate = adapter.tagData.isCate;
                        // A gender of 0 is logged as "M" and any other value as "F"; the activity
                        // receives the int itself under KEY_SEX.
                        String gender = fragment.gender == 0 ? "M" : "F";
                        String label = (String) payload;
                        AppUtils.trackEventWithTwoParams("fenlei_index_click", "tab", gender, "can", label);
                        // Category labels open SortBooksActivity and other labels open
                        // TagBooksActivity; both read the label from KEY_CATE.
                        if (isCate) {
                            Context context = fragment.getContext();
                            String category = label;
                            int type = fragment.gender;
                            int flags = SortBooksActivity.DEFAULT_SEX;
                            Intent intent = new Intent(context, SortBooksActivity.class);
                            intent.putExtra("KEY_CATE", category);
                            intent.putExtra("KEY_SEX", type);
                            context.startActivity(intent);
                        } else {
                            String tag = label;
                            Context context = fragment.getContext();
                            int type2 = fragment.gender;
                            int flags2 = TagBooksActivity.DEFAULT_VALUE;
                            Intent intent = new Intent(context, TagBooksActivity.class);
                            intent.putExtra("KEY_CATE", tag);
                            intent.putExtra("KEY_SEX", type2);
                            context.startActivity(intent);
                        }
                    }
                }
                break;
            case 4:
                {
                    ((NiceListener) ((NiceAdapter) target).listener).onBookClick((MainBook) payload, false);
                }
                break;
            case 5:
                ((RecommendAdapter) target).fragment.onBookClick((ZCube) payload);
                break;
            case 6:
                {
                    RelativeAdapter adapter = (RelativeAdapter) target;
                    ZBook book = (ZBook) payload;
                    String bookId = book._id;
                    String bookName = book.xsTitle;
                    // The detail screen opens first, then the event logs the same id and title.
                    XQActivity.start(adapter.activity, bookId, bookName);

                    AppUtils.trackEventWithTwoParams(
                            "bookinfo_relate", "bid", book._id, "xsname", book.xsTitle);
                }
                break;
            case 7:
                {
                    SearchHistoryAdapter adapter = (SearchHistoryAdapter) target;
                    SearchBookActivity activity = adapter.activity;
                    String key = (String) payload;
                    activity.searchFromHistory(key, key, false);
                }
                break;
            case 8:
                {
                    SortBooksFragment fragment = ((SortBooksAdapter) target).fragment;
                    TagBook book = (TagBook) payload;
                    // Example: genderIndex 0, category "A", sortType 2 and subCategory "B" log the
                    // key "TAB_M" with the value "A_2_B".
                    String gender = "TAB_".concat(fragment.genderIndex == 0 ? "M" : "F");
                    String tag = fragment.category + "_" + fragment.sortType + "_" + fragment.subCategory;
                    AppUtils.trackEventWithTwoParams("fenlei_list_click", "bid", book._id, gender, tag);

                    XQActivity.start(fragment.getContext(), book._id, book.xsTitle);
                }
                break;
            case 9:
                {
                    TagsBooksFragment fragment = ((TagBooksAdapter) target).fragment;
                    TagBook book = (TagBook) payload;
                    String gender = "TAB_".concat(fragment.genderIndex == 0 ? "M" : "F");
                    // Same scheme without a sub-category: tag "T" with sortType 1 gives "T_1".
                    String tag = fragment.tag + "_" + fragment.sortType;
                    AppUtils.trackEventWithTwoParams("biaoqian_list_click", "bid", book._id, gender, tag);
                    XQActivity.start(fragment.getContext(), book._id, book.xsTitle);
                }
                break;
            case 10:
                // target must be a Snackbar and payload a View.OnClickListener: the action runs,
                // then the bar closes (the library's own action step does both).
                ((View.OnClickListener) payload).onClick(view);
                ((Snackbar) target).dismiss();
                break;
            default:
                // For any kind not listed above, target must be a RatingDialog and payload the
                // MainActivity that hosts it.
                RatingDialog dialog = (RatingDialog) target;
                // While dismissed is false the dialog stays open and only a tip toast appears;
                // nothing is saved.
                if (!dialog.dismissed) {
                    CommonUtils.showToast(R.string.select_feedback_tips);
                }
                else {
                    // RATINGBEFORE is saved before branching, so it is stored whichever path
                    // follows.
                    NetworkHub.getInstance(App.instance).saveBoolean("RATINGBEFORE", true);
                    float starCount = dialog.ratingBar.getScore();
                    MainActivity activity = (MainActivity) payload;
                    // The score is logged plus one, so 4.0 is logged as "5.0". Only exactly 4.0
                    // requests a review flow from the activity's reviewManager, whose completion
                    // goes to ActivityCallbackHandler. Any other score, for example 2.0 logged as
                    // "3.0", opens FeedbackActivity.
                    if (starCount == 4.0F) {
                        AppUtils.trackEventWithTwoParams("tp_hp_click", "can", "togp", "star", String.valueOf(starCount + 1.0F));
                        ActivityCallbackHandler callback = new ActivityCallbackHandler(activity);
                        activity.reviewManager.requestReviewFlow().addOnCompleteListener(callback);
                    }
                    else {
                        AppUtils.trackEventWithTwoParams("tp_hp_click", "can", "feedback", "star", String.valueOf(starCount + 1.0F));
                        int resultCode = FeedbackActivity.DEFAULT_FLAG;
                        activity.startActivity(new Intent(activity, FeedbackActivity.class));
                    }
                    // Closes the dialog on both paths, after the next screen or request has been
                    // started.
                    dialog.dismiss();
                }
        }
    }

    /**
     * The adapter becomes target and the serializable becomes payload, as with the main
     * constructor.
     */
    public ActionClickListener(RecyclerView.Adapter adapter, Serializable serializable, int index, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = serializable;
    }
}
