package com.cydetro.bookreader.widget.convenientbanner.holder;

import android.view.View;

/**
 * Makes the page holders of a ConvenientBanner from the layout it names.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
