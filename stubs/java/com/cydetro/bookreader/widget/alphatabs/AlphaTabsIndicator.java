package com.cydetro.bookreader.widget.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the AlphaTabsIndicator tab bar library (not served by a registry): a row whose
 * children are the tabs; setupTabs() makes the first one selected once the tabs are laid out.
 */
public class AlphaTabsIndicator extends LinearLayout {
    public boolean tabsReady;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTabs() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == 0);
        tabsReady = getChildCount() > 0;
    }
}
