/*
 * Adds spacing pixels to the right of every item, the last one included, and never touches the
 * other sides of the offset rect. spacing is 0 until a caller assigns it.
 */
package com.cydetro.bookreader.widget.page.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect,
                                     @NonNull View view,
                                     @NonNull RecyclerView parent,
                                     @NonNull RecyclerView.State state) {
        outRect.right = spacing;
    }
}
