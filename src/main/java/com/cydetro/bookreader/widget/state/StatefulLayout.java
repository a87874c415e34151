/*
 * Switches between a content view and a state panel. onFinishInflate takes the first XML child as
 * content and appends the hidden stf_template panel. Each show method hides the content and fills
 * the panel through show, setting the progress bar, image, message and retry button; showContent
 * hides the panel again. All of them need onFinishInflate to have run, which happens only when the
 * layout is inflated from XML.
 */
package com.cydetro.bookreader.widget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * Shows its one content child, or in its place a loading, empty, error, offline or custom state
 * from stf_template. Error and offline states carry a retry button (stButton) that calls the given
 * listener.
 */
public class StatefulLayout extends LinearLayout {
    private View content;
    private View stContainer;
    private ProgressBar stProgress;
    private ImageView stImage;
    private TextView stMessage;
    private TextView stButton;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is child 0 from XML; with no children, content stays null and the show methods only
        // toggle the panel.
        content = getChildAt(0);
        // Looked up in the template itself, so a nested StatefulLayout's views are never found.
        stContainer = LayoutInflater.from(getContext()).inflate(R.layout.stf_template, this, false);
        // The panel is added after the content, so it is child 1 and takes the content's place in
        // the vertical layout when the content is gone.
        addView(stContainer);
        stProgress = stContainer.findViewById(R.id.stProgress);
        stImage = stContainer.findViewById(R.id.stImage);
        stMessage = stContainer.findViewById(R.id.stMessage);
        stButton = stContainer.findViewById(R.id.stButton);
        stContainer.setVisibility(GONE);
    }

    public String getResString(int resId) {
        return getContext().getString(resId);
    }

    public void showContent() {
        stContainer.setVisibility(GONE);
        if (content != null) content.setVisibility(VISIBLE);
    }

    public void showLoading() {
        show(true, 0, getResString(R.string.stfLoadingMessage), null);
    }

    public void showEmpty() {
        show(false, R.mipmap.ic_nodata, getResString(R.string.stfEmptyMessage), null);
    }

    public void showEmpty(int messageRes, OnClickListener retry) {
        show(false, R.mipmap.ic_nodata, getResString(messageRes), retry);
    }

    public void showError(OnClickListener retry) {
        show(false, R.mipmap.ic_nodata, getResString(R.string.stfErrorMessage), retry);
    }

    public void showOffline(OnClickListener retry) {
        show(false, R.mipmap.ic_nonet, getResString(R.string.stfOfflineMessage), retry);
    }

    public void showCustom(CustomStateOptions options) {
        // An options object with no image leaves imageRes at 0, which hides the image in show.
        show(false, options.imageRes, options.message, null);
    }

    private void show(boolean loading, int imageRes, String message, OnClickListener retry) {
        if (content != null) content.setVisibility(GONE);
        stContainer.setVisibility(VISIBLE);
        stProgress.setVisibility(loading ? VISIBLE : GONE);
        // imageRes 0 means no image: showLoading passes 0, so loading shows only the progress bar
        // and message.
        stImage.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) stImage.setImageResource(imageRes);
        stMessage.setText(message);
        stButton.setVisibility(retry != null ? VISIBLE : GONE);
        // A null retry hides the button and clears any listener left from an earlier error or
        // offline state.
        stButton.setOnClickListener(retry);
    }
}
