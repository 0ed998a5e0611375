package com.garrora.publish.monkeybook.readtree.adapter

import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrora.publish.monkeybook.readtree.adapter.interf.SmartFragmentImpl
import com.garrora.publish.monkeybook.readtree.adapter.interf.SmartFragmentTypeExEntity

/**
 * ViewPager2 adapter whose pages are fragments chosen by each item's fragment type. A fragment
 * class that implements SmartFragmentImpl gets its item through initSmartFragmentData as soon as
 * it is created.
 */
class SmartViewPager2Adapter<T : SmartFragmentTypeExEntity> private constructor(
    activity: FragmentActivity,
    private val fragmentClasses: SparseArray<Class<out Fragment>>
) : FragmentStateAdapter(activity) {

    private val dataList = mutableListOf<T>()

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = dataList[position].getFragmentType()

    override fun createFragment(position: Int): Fragment {
        val bean = dataList[position]
        val fragmentClass = fragmentClasses.get(bean.getFragmentType())
            ?: throw IllegalStateException("no fragment registered for type ${bean.getFragmentType()}")
        val fragment = fragmentClass.newInstance()
        @Suppress("UNCHECKED_CAST")
        (fragment as? SmartFragmentImpl<T>)?.initSmartFragmentData(bean)
        return fragment
    }

    /**
     * Appends the items as new pages.
     */
    fun addData(list: List<T>) {
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getData(): List<T> = dataList

    class Builder<T : SmartFragmentTypeExEntity>(private val activity: FragmentActivity) {

        private val fragmentClasses = SparseArray<Class<out Fragment>>()
        private var overScrollNever = false
        private var gallery = false
        private var verticalPadding = 0
        private var paddingSize = 0
        private var offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        /**
         * No over-scroll glow at either end.
         */
        fun overScrollNever(): Builder<T> {
            overScrollNever = true
            return this
        }

        /**
         * Gallery mode: the pages are inset by paddingSize on the left and right (so the
         * neighbouring pages show at the sides) and by verticalPadding at the top and bottom.
         */
        fun asGallery(verticalPadding: Int, paddingSize: Int): Builder<T> {
            gallery = true
            this.verticalPadding = verticalPadding
            this.paddingSize = paddingSize
            return this
        }

        fun setOffscreenPageLimit(limit: Int): Builder<T> {
            offscreenPageLimit = limit
            return this
        }

        /**
         * Registers the fragment class shown for items of the given fragment type.
         */
        fun addFragment(type: Int, fragmentClass: Class<out Fragment>): Builder<T> {
            fragmentClasses.put(type, fragmentClass)
            return this
        }

        /**
         * Applies the settings to viewPager2 and returns the adapter; the caller sets it.
         */
        fun build(viewPager2: ViewPager2): SmartViewPager2Adapter<T> {
            viewPager2.offscreenPageLimit = offscreenPageLimit
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            if (overScrollNever) {
                recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            }
            if (gallery) {
                recyclerView?.setPadding(paddingSize, verticalPadding, paddingSize, verticalPadding)
                recyclerView?.clipToPadding = false
            }
            return SmartViewPager2Adapter(activity, fragmentClasses)
        }
    }
}
