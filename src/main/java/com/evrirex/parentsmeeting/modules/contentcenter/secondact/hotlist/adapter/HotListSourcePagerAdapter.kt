/*
 * Supplies ViewPager2 pages, one HotListResourceFragment per entry in fragmentList. Assigning the
 * list refreshes the page count, and a null list gives no pages.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.view.HotListResourceFragment

class HotListSourcePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * The setter calls notifyDataSetChanged, so replacing the list rebuilds the pages without a
     * separate refresh call.
     */
    var fragmentList: ArrayList<Int>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return if (null != fragmentList) {
            fragmentList!!.size
        } else {
            0
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Each page is built from its position only; the Int values in fragmentList are not read
        // here.
        return HotListResourceFragment.newInstance(position)
    }
}
