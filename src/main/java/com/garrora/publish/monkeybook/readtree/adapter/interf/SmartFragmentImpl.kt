package com.garrora.publish.monkeybook.readtree.adapter.interf

/**
 * A page fragment of SmartViewPager2Adapter; it is handed its item right after it is created.
 */
interface SmartFragmentImpl<T : SmartFragmentTypeExEntity> {

    fun initSmartFragmentData(bean: T)
}
