/*
 * Binds an expired-course card. It runs the shared card binding with this class's teacher-list
 * strategy and expired tag settings, then applies the other-teacher layout and the expired status
 * marking. It also dims the title and time text and installs a click handler that shows a toast
 * instead of opening the course. Item type 6.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.widget.ImageView
import android.widget.TextView
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.ExpiredCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.getContext
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.CourseCardTeacherListStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.CourseCardTeacherListView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.ITeacherListStrategy

/**
 * 已过期课程单元
 */
class ExpiredCardStrategy : ICourseCardStrategy() {

    /**
     * Created lazily on the first bind and then reused for every card this strategy instance
     * binds.
     */
    private val teacherListStrategy: ITeacherListStrategy by lazy {
        CourseCardTeacherListStrategyFactory.createTeacherListStrategy()
    }

    override fun itemType(): Int {
        return 6
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {

        // expiredTagConfig() is called twice, once for each of the two tag arguments, so both get
        // the expired setting.
        commonBindData(viewHolder, data, position, teacherListStrategy, expiredTagConfig(), expiredTagConfig())

        val listView = viewHolder.itemView.findViewById<CourseCardTeacherListView>(R.id.course_card_teacher_list)
        StudyCenterUIStrategyFactory.instance.courseCardOtherTeacherLayout(listView)

        // A nullable lookup, so a layout without the marking view skips the marking step.
        viewHolder.itemView.findViewById<ImageView?>(R.id.course_card_status_marking)?.also {
            val entity = data as? ExpiredCardEntity
            handleStatusTypeReturned(entity?.statusType, it, true, R.drawable.ic_v3_study_center_course_status_marking_expired)
        }

        // The title and time text get the same dim colour, resolved through each view's own
        // context; a missing view is skipped.
        viewHolder.itemView.findViewById<TextView?>(R.id.course_card_title)?.also {
            val dimColor = it.context.getColor(R.color.COLOR_FFADADAD)
            it.setTextColor(dimColor)
        }

        viewHolder.itemView.findViewById<TextView?>(R.id.course_card_time_desc)?.also {
            val dimColor = it.context.getColor(R.color.COLOR_FFADADAD)
            it.setTextColor(dimColor)
        }

        // This cast comes after the visual steps, so data that is not a BaseCardEntity still gets
        // the dimmed styling but no click handler from this bind.
        val cardEntity = data as? BaseCardEntity ?: return

        // Set after commonBindData, so this listener is the one in effect on itemView if an
        // earlier step also set one.
        viewHolder.itemView.setOnClickListener {
            XesToastUtils.showToast("课程已过期，不可继续学习")
            // Reports a click with "1" plus the card's status, type, prompt status, subject id,
            // student-course id and course id; a null context or helper skips the report.
            viewHolder.getContext().also { context ->
                context?.getStudyCenterV3BuryHelper()
                    ?.clickCourseCard(
                        "1",
                        cardEntity.logCourseStatus,
                        cardEntity.type,
                        cardEntity.promptTip?.status,
                        cardEntity.subjectId,
                        cardEntity.stuCouId,
                        cardEntity.courseId
                    )
            }
        }

    }

}
