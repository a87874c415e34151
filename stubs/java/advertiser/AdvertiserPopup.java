package advertiser;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: the popup with an ad's advertiser details; it holds no content, so show() shows nothing. */
public class AdvertiserPopup extends PopupWindow {
    public final AdvertiserCallback callback;
    public final Object information;

    public AdvertiserPopup(Activity activity, View anchor, AdvertiserCallback callback, Object information) {
        super(activity);
        this.callback = callback;
        this.information = information;
    }

    public void show(View anchor) {}
}
