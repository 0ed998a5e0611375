/*
 * Feeds a ViewPager2 from a list of ready-made fragments: the page count is the list size, and
 * page n returns the nth instance as given.
 */
package com.garrora.publish.monkeybook.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookDifficultyAdapter(frgActivity: FragmentActivity, frgList: List<Fragment>) :
    FragmentStateAdapter(frgActivity) {

    var frgList: List<Fragment> = frgList

    override fun getItemCount(): Int {
        return frgList.size
    }

    override fun createFragment(position: Int): Fragment {
        return frgList[position]
    }
}
