/*
 * A single click listener whose clickType picks one of three behaviours. With 0 it selects the
 * clicked tab of a SlidingTabLayout and moves its ViewPager there. With 1 it logs an event and
 * opens TagBooksActivity for a clicked book tag. Any other value opens the ad SDK's privacy URL in
 * a browser or an in-app web view. The meaning of container and target depends on clickType and
 * both are cast to match, so a mismatched pair fails with ClassCastException.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.cydetro.bookreader.ui.activity.ActivityCallbackHandler;
import com.cydetro.bookreader.ui.activity.TagBooksActivity;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;
import com.cydetro.bookreader.widget.tagview.TagView;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.util.JumpUtils;

import app.util.AppUtils;
import tag.TagItem;

public final class TabClickHandler implements View.OnClickListener {
    public final ViewGroup container;
    public final Object target;
    /**
     * Selects the branch in onClick and fixes which types container and target must have.
     */
    public final int clickType;

    public TabClickHandler(final ViewGroup container, final int clickType, final Object target) {
        this.clickType = clickType;
        this.container = container;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (clickType) {
            case 0: {
                // Linear search for the clicked view among the tab strip's children; if no child
                // matches, the method returns without acting.
                int index = 0;
                while (true) {
                    final SlidingTabLayout tabLayout = (SlidingTabLayout) target;
                    if (index >= SlidingTabLayout.getTabStrip(tabLayout).getChildCount()) {
                        return;
                    }
                    if (view == SlidingTabLayout.getTabStrip(tabLayout).getChildAt(index)) {
                        SlidingTabLayout.getTabStrip(tabLayout).setTabSelected(true);
                        if (tabLayout.getOnTabClickListener() != null) {
                            tabLayout.getOnTabClickListener().onClick(view);
                        }
                        // The selected-tab listener fires only when the clicked tab is already the
                        // current page, for example tapping tab 2 while page 2 shows; the general
                        // tab listener fires on every match.
                        if (tabLayout.getViewPager().getCurrentItem() == index && tabLayout.getOnSelectedTabClickListener() != null) {
                            tabLayout.getOnSelectedTabClickListener().onClick(view);
                        }

                        // The smooth-scroll choice comes from container cast to SlidingTabLayout,
                        // so in this branch both container and target must be tab layouts.
                        tabLayout.getViewPager().setCurrentItem(index, ((SlidingTabLayout) container).smoothScroll);
                        return;
                    }

                    index++;
                }
            }
            case 1: {
                final TagView tagView = (TagView) container;
                // A click without a listener is ignored; otherwise the listener must be an
                // ActivityCallbackHandler whose activity is an XQActivity.
                if (tagView.onTagClickListener != null) {
                    final XQActivity xqActivity = (XQActivity) ((ActivityCallbackHandler) tagView.onTagClickListener).activity;
                    xqActivity.getClass();
                    final TagItem tagItem = (TagItem) target;
                    AppUtils.trackEventWithOneParam("bookinfo_click", "tag", tagItem.name);
                    final String str = tagItem.name;

                    // The tag name and the activity's gender mode are passed as the KEY_CATE and
                    // KEY_SEX extras.
                    final Intent intent = new Intent(xqActivity, TagBooksActivity.class);
                    intent.putExtra("KEY_CATE", str);
                    intent.putExtra("KEY_SEX", xqActivity.genderMode);
                    xqActivity.startActivity(intent);
                }

                return;
            }
            default: {
                final String jumpPrivacyUrl = JumpUtils.getJumpPrivacyUrl(view.getContext());
                ((com.tp.adx.sdk.ui.views.a_2) container).getClass();

                final boolean jumpWebViewOutSide;
                // If reading the SDK setting throws, the click only prints the stack trace and
                // does nothing else.
                try {
                    jumpWebViewOutSide = InnerSdk.isJumpWebViewOutSide();
                } catch (Throwable t2) {
                    t2.printStackTrace();
                    return;
                }
                final Context context = (Context) target;

                try {
                    Intent intent2;
                    // External mode builds a BROWSABLE VIEW intent for the URL; otherwise the URL
                    // goes to InnerWebViewActivity under the inner_adx_url extra.
                    if (jumpWebViewOutSide) {
                        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(jumpPrivacyUrl));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent2 = intent;
                    } else {
                        intent2 = new Intent(context, InnerWebViewActivity.class);
                        intent2.putExtra("inner_adx_url", jumpPrivacyUrl);
                    }

                    // setFlags replaces any flags already on either intent before it is started
                    // from target, which is used as a Context.
                    intent2.setFlags(268435456);
                    context.startActivity(intent2);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Tag-click constructor: clickType is fixed at 1, with the TagView as container and the
     * TagItem as target.
     */
    public TabClickHandler(final TagView tagView, final TagItem tagItem, final int clickType) {
        super();
        this.clickType = 1;
        this.container = tagView;
        this.target = tagItem;
    }
}
