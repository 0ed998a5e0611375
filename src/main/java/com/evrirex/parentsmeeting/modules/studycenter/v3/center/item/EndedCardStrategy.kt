/*
 * Binds a finished-course card: the shared card binding runs first, then the status marking image
 * gets the ended drawable, and the teacher list gets the other-teacher layout from the UI strategy
 * factory.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.widget.ImageView
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.EndedCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.CourseCardTeacherListView

/**
 * 已学完课程单元
 */
class EndedCardStrategy : ICourseCardStrategy() {

    /**
     * Returns 5, while ExpiredCardStrategy returns 6, so the two card kinds report different item
     * types.
     */
    override fun itemType(): Int {
        return 5
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        commonBindData(viewHolder, data, position)

        // The lookup allows null, so a layout without the marking view skips this step instead of
        // failing.
        val markingView = viewHolder.itemView.findViewById<ImageView?>(R.id.course_card_status_marking)
        markingView?.also {
            // A safe cast: data that is not an EndedCardEntity passes a null statusType rather
            // than throwing.
            val entity = data as? EndedCardEntity
            handleStatusTypeReturned(entity?.statusType, it, true, R.drawable.ic_v3_study_center_course_status_marking_ended)
        }

        // Unlike the marking view, this lookup is typed non-null.
        val listView = viewHolder.itemView.findViewById<CourseCardTeacherListView>(R.id.course_card_teacher_list)
        StudyCenterUIStrategyFactory.instance.courseCardOtherTeacherLayout(listView)
    }
}
