/*
 * Fades the HearingUI back in when a popup window closes, by loading the fadein animation,
 * starting it on the view and making the view visible. The type field selects a branch, but all
 * three branches do the same thing, so the value has no effect.
 */
package app.click;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.page.layout.HearingUI;

public final class ShowViewOnDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final HearingUI hearingUi;

    public ShowViewOnDismissListener(HearingUI ui, int i) { this.type = i; this.hearingUi = ui; }

    @Override
    public final void onDismiss() {
        // The HearingUI passed in must be a View, or this cast throws ClassCastException when the
        // popup is dismissed.
        View v = (View)this.hearingUi;
        switch (this.type) {
            case 0: {
                int i = HearingUI.DEFAULT_INDEX;
                Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.fadein);
                // The animation starts in the same call that sets VISIBLE, so the view appears
                // already fading in instead of popping in first.
                v.startAnimation(a);
                v.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                int i = HearingUI.DEFAULT_INDEX;
                Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.fadein);
                v.startAnimation(a);
                v.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                int i = HearingUI.DEFAULT_INDEX;
                Animation a = AnimationUtils.loadAnimation(v.getContext(), R.anim.fadein);
                v.startAnimation(a);
                v.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
