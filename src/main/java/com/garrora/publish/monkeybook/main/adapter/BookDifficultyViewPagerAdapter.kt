package com.garrora.publish.monkeybook.main.adapter

import android.view.View
import com.garrora.publish.business.main.adapter.BookNewGuideViewPagerAdapter

/**
 * One page per difficulty: the pages are the given views, in order, each added to the pager when
 * shown and removed when destroyed.
 */
class BookDifficultyViewPagerAdapter(viewList: List<View>) : BookNewGuideViewPagerAdapter(viewList)
