/*
 * Binds a Banner to a banner slot. initView takes the item view itself as the ImageView, and
 * updateUI loads the banner's image URL into it with Glide.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.Banner;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.convenientbanner.holder.Holder;

public class BannerHolder extends Holder<Banner> {

    /**
     * item_banner's root ImageView, set by initView.
     */
    public ImageView coverView;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The cast requires the item layout's root to be an ImageView; any other root type throws
        // ClassCastException here.
        coverView = (ImageView) itemView;
    }

    @Override
    public final void updateUI(Banner data) {
        String cover = data.image;

        // Loads through the application context rather than the view's. Transforms run in order:
        // center-crop first, then corners rounded by 2dp, so the rounding fits the cropped image.
        Glide.with(App.instance).load(cover)
                .placeholder(2131034112)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(2)))
                .error(2131558415)
                .into(coverView);
    }
}
