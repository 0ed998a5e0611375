/*
 * Shows a study-center course list as one grid built from six section adapters, chained in a fixed
 * order: learning cards, ended title, ended cards, expired title, expired cards and footer. The
 * constructor adds the items to each section, bindRecyclerView attaches the chain to a grid shaped
 * by the UI strategy, and updateCourseList then fills every section from one entity. A title
 * section shows only when its title and its card list are both non-empty. Expired cards show only
 * when isCollapsed is exactly false, so a null flag hides them just as true does.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.helper

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater.StudyCenterV3Adapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater.StudyCenterV3FooterAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.FooterState
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.CourseListVisualEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.EndedTitleEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.ExpiredTitleEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.AdvertisementItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.CourseCardItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.CourseCardStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.CourseRenewalItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.EndedTitleItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.ExpiredTitleItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.NewUserItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory

/**
 * 课程卡片列表辅助类
 * 封装课程列表相关的UI相关操作（适配器初始化、状态管理等）
 */
class CourseCardListHelper(lifecycleOwner: LifecycleOwner? = null) {


    /**
     * One adapter per section, so updateCourseList can fill or empty each part on its own; where a
     * section appears on screen depends only on the order of addAdapter calls.
     */
    private val learningCardAdapter by lazy { StudyCenterV3Adapter() }
    private val endedTitleAdapter by lazy { StudyCenterV3Adapter() }
    private val endedCardAdapter by lazy { StudyCenterV3Adapter() }
    private val expiredTitleAdapter by lazy { StudyCenterV3Adapter() }
    private val expiredCardAdapter by lazy { StudyCenterV3Adapter() }
    private val  footerAdapter by lazy { StudyCenterV3FooterAdapter() }
    /**
     * Kept as a field so that setOnCollapsedChangedListener reaches the same instance that the
     * init block adds to expiredTitleAdapter.
     */
    private val expiredTitleItem by lazy { ExpiredTitleItem() }
    /**
     * Because view types are not isolated, child adapters share one view-type space, so the same
     * item kind in two sections is treated as one view type.
     */
    private val concatAdapter by lazy { ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()) }
    private val uiStrategy by lazy { StudyCenterUIStrategyFactory.instance }

    private var recyclerView:RecyclerView?=null

    /**
     * Runs once per helper; the learning section alone gets the card strategy built with the
     * lifecycleOwner, plus a NewUserItem that the ended and expired sections do not have.
     */
    init {
        learningCardAdapter.addItem(
            CourseCardItem(
                CourseCardStrategyFactory.createLearningCardStrategy(lifecycleOwner)
            )
        )
        learningCardAdapter.addItem(AdvertisementItem())
        learningCardAdapter.addItem(CourseRenewalItem())
        learningCardAdapter.addItem(NewUserItem())
        endedTitleAdapter.addItem(EndedTitleItem())
        endedCardAdapter.addItem(
            CourseCardItem(
                CourseCardStrategyFactory.createEndedCardStrategy()
            )
        )
        endedCardAdapter.addItem(AdvertisementItem())
        endedCardAdapter.addItem(CourseRenewalItem())
        expiredTitleAdapter.addItem(expiredTitleItem)
        expiredCardAdapter.addItem(
            CourseCardItem(
                CourseCardStrategyFactory.createExpiredCardStrategy()
            )
        )
        expiredCardAdapter.addItem(AdvertisementItem())
        expiredCardAdapter.addItem(CourseRenewalItem())
    }

    /**
     * 绑定 RecyclerView，设置 LayoutManager 和初始化适配器
     */
    fun bindRecyclerView(recyclerView: RecyclerView?) {
        // Stored even when null; the adapter chain below is still rebuilt in that case.
        this.recyclerView = recyclerView
        recyclerView?.let {
            // 设置 Adapter
            it.adapter = concatAdapter
            // 按 SpanCount 创建网格布局管理器
            val layoutManager = GridLayoutManager(it.context, uiStrategy.spanCount())
            // The lookup receives the whole ConcatAdapter so it can size positions across all six
            // sections, not within one child.
            layoutManager.spanSizeLookup = uiStrategy.spanSizeLookup(concatAdapter)
            it.layoutManager = layoutManager
            // With no animator, data swaps from updateCourseList and single-item refreshes redraw
            // without change animations.
            it.itemAnimator = null
            it.addItemDecoration(uiStrategy.itemDecoration())
        }
        // 先移除旧的 adapter 再重新添加
        clearAdapters()

        // clearAdapters runs just before this, so repeated binds rebuild exactly six sections in
        // this order instead of appending duplicates.
        concatAdapter.addAdapter(learningCardAdapter)
        concatAdapter.addAdapter(endedTitleAdapter)
        concatAdapter.addAdapter(endedCardAdapter)
        concatAdapter.addAdapter(expiredTitleAdapter)
        concatAdapter.addAdapter(expiredCardAdapter)
        concatAdapter.addAdapter(footerAdapter)
    }

    /**
     * 更新课程列表
     */
    fun updateCourseList(data: CourseListVisualEntity?) {
        // 在学课程数据
        learningCardAdapter.data = data?.learningCards
        // 已结课标题
        endedTitleAdapter.data = if (!data?.endedTitle.isNullOrEmpty() && !data?.endedCards.isNullOrEmpty()) listOf(
            EndedTitleEntity(data?.endedTitle)
        ) else null
        // 已结课课程列表
        endedCardAdapter.data = data?.endedCards
        // 过期课程标题
        expiredTitleAdapter.data = if (!data?.expiredTitle.isNullOrEmpty() && !data?.expiredCards.isNullOrEmpty()) listOf(
            ExpiredTitleEntity(
                data?.isCollapsed ?: false,
                data?.expiredTitle,
                data?.expiredDisableCollapse ?: false
            )
        ) else null
        // 过期课程列表
        expiredCardAdapter.data =
            if (data?.isCollapsed == false) data.expiredCards else null
        
        // 底部状态更新
        footerAdapter.setFooterState(data?.footerState ?: FooterState.Hide)
    }
    /**
     * 设置过期标题点击事件（收起/展开）
     */
    fun setOnCollapsedChangedListener(listener: ExpiredTitleItem.OnCollapsedChangedListener) {
        // Applies to the one title item shared by expiredTitleAdapter, so it works whether it is
        // set before or after binding.
        expiredTitleItem.onCollapsedChangedListener = listener
    }
    /**
     * 单个item刷新
     */
    fun singleRefreshLearningCard(position: Int) {
        // The position is an index within the learning section, not the whole list; the two match
        // only because that section is added first.
        learningCardAdapter.notifyItemChanged(position)
    }

    /**
     * 移除已添加的所有适配器
     */
    private fun clearAdapters() {
        // Empties the chain completely so bindRecyclerView can add the sections back in its fixed
        // order.
        concatAdapter.adapters.forEach { concatAdapter.removeAdapter(it) }
    }

}
