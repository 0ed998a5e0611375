package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies grid, spacing and course-card layout values for the study center list, so list and card
 * code query them here instead of hard-coding them. GridLayoutManager requires each span size from
 * getSpanSizeByItemType to be no larger than spanCount().
 */
interface IStudyCenterUIStrategy {
    /**
     * 课程卡片 cardView 的 spanCount*/
    fun spanCount(): Int

    /**
     * 筛选列表的 spanCount*/
    fun filterSpanCount(): Int

    /**
     * 根据类型来设置不同宽度 spanSize*/
    fun getSpanSizeByItemType(type: Int): Int

    /**
     * 课程卡片间距控制*/
    fun itemDecoration(): RecyclerView.ItemDecoration

    /**
     * 调用 setSpanSizeLookup 的前置动作*/
    fun spanSizeLookup(adapter: RecyclerView.Adapter<*>?): GridLayoutManager.SpanSizeLookup

    /**
     * 课程列表中课程数量 */
    fun courseListNum(): Int

    /**
     * 课程学习中：直播中/直播结束、标记、备注、讲座 分割线控制*/
    fun courseCardDividerLivingVisible(): Boolean

    /**
     * 课程学习中：直播中标签布局前置动作*/
    fun courseCardStatusLivingLayout(
        container: ViewGroup?,
        type: StudyCenterUIStrategyFactory.LivingTipsType?
    )

    /**
     * 课程学习中：备注、标记 右边距*/
    fun courseCardMarkingRightMargin(): Int

    /**
     * 课程学习中：备注、标记 底边距*/
    fun courseCardMarkingBottomMargin(): Int

    /**
     * 课程学习中：头像布局前置动作*/
    fun courseCardLearningTeacherLayout(teachers: View)

    /**
     * 课程卡片：头像布局前置动作*/
    fun courseCardOtherTeacherLayout(teachers: View)

    /**
     * 课程卡片内边距*/
    fun courseCardPadding(): Int

    /**
     * 课程卡片刷新 Notice view 宽度*/
    fun refreshNoticeViewWidth(): Int

    /**
     * 课程卡片老师头像最大数量*/
    fun teachersMaxSize(): Int

    /**
     * 动态课程列表_新用户 item 宽度*/
    fun newUserListWidth(): Int
}
