/*
 * Databinding class for the refresh header; getRoot yields null.
 */
package com.cydetro.bookreader.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class XrefreshviewHeaderBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        // Callers receive no root view and must handle null.
        return null;
    }
}
