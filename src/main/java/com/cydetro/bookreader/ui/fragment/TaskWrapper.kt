package com.cydetro.bookreader.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of ShelfFragment's ViewPager2: 0 the shelf (CenterFragment), 1 the reading history
 * (RecordFragment), in the order of the two tabs.
 */
class TaskWrapper(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) CenterFragment() else RecordFragment()
}
