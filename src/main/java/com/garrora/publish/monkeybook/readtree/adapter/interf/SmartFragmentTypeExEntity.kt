package com.garrora.publish.monkeybook.readtree.adapter.interf

/**
 * A page item of SmartViewPager2Adapter: its fragment type picks the fragment class registered with
 * SmartViewPager2Adapter.Builder.addFragment.
 */
abstract class SmartFragmentTypeExEntity {

    abstract fun getFragmentType(): Int
}
