package com.garrora.publish.course.activity.bookrack

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.course.adapter.StudyContentRcyAdapter
import com.garrora.publish.course.bean.StudyContentListBean.ColumnList

/**
 * Keeps the float view of StudyContentActivity in step with the list: while the open chapter
 * (currentExpPosition) is scrolled above the top of the list its title floats there, and a tap on
 * it closes the chapter; once the chapter is back in view, or none is open, the float view is
 * cleared. floatDy sums the vertical scroll.
 */
internal class StudyContentScrollListener(
    private val activity: StudyContentActivity,
    private val adapter: StudyContentRcyAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.floatDy += dy
        val position = activity.currentExpPosition
        val list = adapter.getList<Any>()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (position < 0 || position >= list.size) {
            activity.clearFloatView()
            return
        }
        if (layoutManager.findFirstVisibleItemPosition() > position) {
            val item = list[position] as? ColumnList
            activity.setFloatView(item?.column_title ?: "")
        } else {
            activity.clearFloatView()
        }
    }
}
