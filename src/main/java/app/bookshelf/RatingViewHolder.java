/*
 * Holder for a rating row that keeps only the ll_content container in a field.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.RatingBar;

public final class RatingViewHolder extends RecyclerView.ViewHolder {
    public final View content;

    public RatingViewHolder(View view) {
        super(view);

        // Every lookup is cast: iv_star1 and iv_good_inter must be ImageViews, rating_bar the
        // app's RatingBar and the three text ids TextViews, or construction throws.
        ImageView mystar1 = (ImageView) view.findViewById(R.id.iv_star1);
        ImageView goodInter = (ImageView) view.findViewById(R.id.iv_good_inter);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        TextView titleRating = (TextView) view.findViewById(R.id.tv_rating);
        TextView good = (TextView) view.findViewById(R.id.tv_good);
        TextView nice = (TextView) view.findViewById(R.id.tv_nice);
        TextView great = (TextView) view.findViewById(R.id.tv_great);

        content = view.findViewById(R.id.ll_content);
    }
}
