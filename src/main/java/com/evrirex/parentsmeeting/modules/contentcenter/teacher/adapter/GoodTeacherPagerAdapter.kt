/*
 * Serves a fixed list of prebuilt GoodTeacherPagerView pages to a ViewPager, using each view
 * itself as the page key and its tabName as the tab title.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.evrirex.parentsmeeting.modules.contentcenter.teacher.view.GoodTeacherPagerView

class GoodTeacherPagerAdapter(context: Context, var viewList: List<GoodTeacherPagerView>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(viewList[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Index 0 places the page first among the container's children, and returning this same
        // view as the key is what lets isViewFromObject match by identity.
        container.addView(viewList[position], 0)
        return viewList[position]
    }

    override fun getCount(): Int {
        return viewList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return viewList[position].tabName
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }
}
