/*
 * Fills this FrameLayout with fl_read_center and keeps its background view, nativeContainer and
 * three text views as final fields. The setters only forward to those views: one text color for
 * all three texts, a background drawable for centerBg, and the click listener for the continue
 * text.
 */
package com.cydetro.bookreader.widget.page.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydetro.bookreader.R;

public class ReadCenterPage extends FrameLayout {

    public final TextView titleView;
    public final FrameLayout nativeContainer;
    public final View centerBg;
    public final TextView messageView;
    public final TextView continueView;

    public ReadCenterPage(@NonNull Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so all
        // views are bound in one place.
        this(context, null);
    }

    public FrameLayout getNativeContainer() {
        return nativeContainer;
    }

    public void setCenterBg(Drawable drawable) {
        centerBg.setBackground(drawable);
    }

    /**
     * Applies one color to the message, title and continue texts. centerBg is unaffected.
     */
    public void setColor(int color) {
        messageView.setTextColor(color);
        titleView.setTextColor(color);
        continueView.setTextColor(color);
    }

    public ReadCenterPage(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing null removes the listener from the continue text.
     */
    public void setTVContinueListener(@Nullable View.OnClickListener listener) {
        continueView.setOnClickListener(listener);
    }

    public ReadCenterPage(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.fl_read_center, this);
        this.centerBg = root.findViewById(R.id.bg_center_tips);
        this.nativeContainer = root.findViewById(R.id.fl_page_native_ad_layout);
        this.titleView = root.findViewById(R.id.tv_center_title);
        this.messageView = root.findViewById(R.id.tv_center_message);
        this.continueView = root.findViewById(R.id.tv_center_continue);
        // Replaces whatever text the layout gives the continue view with the continue_read string.
        continueView.setText(context.getString(R.string.continue_read));
    }
}
