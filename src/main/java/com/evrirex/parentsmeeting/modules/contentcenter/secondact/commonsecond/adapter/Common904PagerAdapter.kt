/*
 * Feeds a ViewPager2 from a caller-supplied list of CommonResourceFragment instances, so the list
 * size is the page count and each position returns the fragment stored at that index, making list
 * order the page order.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonResourceFragment

import java.util.ArrayList

class Common904PagerAdapter(private val fragmentActivity: FragmentActivity, private val fragmentList: ArrayList<CommonResourceFragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
