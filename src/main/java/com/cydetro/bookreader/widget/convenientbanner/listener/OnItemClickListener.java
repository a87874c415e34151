package com.cydetro.bookreader.widget.convenientbanner.listener;

/**
 * A tap on a banner page, given as the real index into the banner's data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
