/*
 * Moves the shelf pager to the selected tab's position, and falls back to page 0 when the tab is
 * null.
 */
package com.cydetro.bookreader.ui.fragment

import com.google.android.material.tabs.TabLayout

class ShelfTabListener(private val fragment: ShelfFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.binding!!.pager.currentItem = tab?.position ?: 0
    }
}
