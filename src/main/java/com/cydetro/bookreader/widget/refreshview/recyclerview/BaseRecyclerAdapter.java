package com.cydetro.bookreader.widget.refreshview.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the RecyclerView adapters that XRefreshView recognises as its own (none of the app's
 * lists extend it; the others get a log line).
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
