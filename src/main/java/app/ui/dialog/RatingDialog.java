/*
 * Rating dialog that binds a cover, close button, hint, rating bar and confirm view as public
 * fields but attaches no listeners itself. It cannot be closed by tapping outside, and its empty
 * setupWindow leaves the window as the dialog theme sets it rather than BaseDialog's bottom
 * layout.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.RatingBar;

public final class RatingDialog extends BaseDialog {

    public ImageView coverImage;
    public ImageView closeButton;
    public TextView hintText;
    public RatingBar ratingBar;
    public View confirmButton;

    public boolean dismissed;

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews(View view) {
        coverImage = view.findViewById(R.id.rating_cover_iv);
        closeButton = view.findViewById(R.id.rating_close_btn);
        hintText = view.findViewById(R.id.hint);
        ratingBar = view.findViewById(R.id.rating);
        confirmButton = view.findViewById(R.id.ratingClose);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public final int getLayoutId() {
        return 2131427416;
    }

    @Override
    public final void setupWindow() {}
}
