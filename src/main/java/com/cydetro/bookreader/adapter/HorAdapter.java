/*
 * Fills a horizontal row of recommended ZCube books. Each row gets a rank image chosen by
 * position, converted title and author, and the cube's cover URL loaded by Glide. Taps go to
 * ActionClickListener with kind 0.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.ActionClickListener;
import app.bookshelf.BookRowViewHolder;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.ZCube;
import com.cydetro.bookreader.ui.fragment.RecomendChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.List;

public class HorAdapter extends RecyclerView.Adapter {

    public RecomendChildFragment fragment;
    public List<ZCube> cubes;

    @Override
    public int getItemCount() {
        if (cubes == null) {
            return 0;
        }
        return cubes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookRowViewHolder h2 = (BookRowViewHolder) holder;

        ZCube cube = cubes.get(position);
        if (cube == null) {
            return;
        }

        // Positions 0 and 1 get their own images, and every later position shares a third one. So
        // position 5 shows the same image as position 2.
        if (position == 0) {
            h2.cover.setImageResource(2131558482);
        } else if (position == 1) {
            h2.cover.setImageResource(2131558483);
        } else {
            h2.cover.setImageResource(2131558484);
        }

        String title = CommonUtils.convertText(cube.xsTitle);
        h2.title.setText(title);

        String author = CommonUtils.convertText(cube.xsAuthor);
        h2.author.setText(author);

        String cover = cube.cover;
        // The cover URL goes into the holder's badge view, because the cover view already holds
        // the rank image. It is center-cropped, then rounded by 8dp, with an error drawable if the
        // load fails.
        Glide.with(App.instance).load(cover)
                .placeholder(2131034112)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(8)))
                .error(2131558423)
                .into(h2.badge);

        // Taps are taken on the divider view and carry the cube and its position.
        h2.divider.setOnClickListener(new ActionClickListener(this, cube, position, 0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427447, parent, false);
        return new BookRowViewHolder(view);
    }
}
