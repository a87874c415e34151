package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The status of a chapter: a loading indicator, or a message once loading has ended. dismissed is
 * set when the loading has given way to the message.
 */
public class ChapterStatusView extends FrameLayout {
    public boolean dismissed;
    public final TextView messageView;
    public final View loadingView;

    public ChapterStatusView(Context context) {
        this(context, null);
    }

    public ChapterStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        loadingView = new ProgressBar(context);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
