/*
 * Glide target that receives a banner image and runs Palette colour extraction on it. The
 * fragment, the banner and its index go to a BannerPaletteListener, which gets the generated
 * palette.
 */
package com.cydetro.bookreader.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydetro.bookreader.bean.Banner;

public final class PaletteBannerTarget extends CustomTarget {

    public final Banner banner;
    public final int index;
    public final MainChildFragment fragment;

    public PaletteBannerTarget(MainChildFragment fragment, Banner banner, int index) {
        this.fragment = fragment;
        this.banner = banner;
        this.index = index;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast needs the Glide request to decode a Bitmap, and any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        Palette.from(bitmap).generate(new BannerPaletteListener(fragment, banner, index));
    }

    /**
     * Nothing is released, because this target keeps no reference to the bitmap.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
