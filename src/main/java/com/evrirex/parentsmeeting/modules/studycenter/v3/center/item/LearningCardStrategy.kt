package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.StudyCenterViewType
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.LifecycleAnimatorHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.CourseCardTeacherListView

/**
 * 正在学习课程单元：公共卡片内容，学习中老师头像布局，批注中标记（不强制显示），
 * 直播节课上课中（cStatus "I"）时显示直播中标签并随生命周期播放头像动画。
 */
class LearningCardStrategy(lifecycleOwner: LifecycleOwner?) : ICourseCardStrategy(lifecycleOwner) {

    override fun itemType(): Int {
        return StudyCenterViewType.LEARNING_CARD
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        commonBindData(viewHolder, data, position)
        val entity = data as? BaseCardEntity

        val listView = viewHolder.itemView.findViewById<CourseCardTeacherListView>(R.id.course_card_teacher_list)
        StudyCenterUIStrategyFactory.instance.courseCardLearningTeacherLayout(listView)

        viewHolder.itemView.findViewById<ImageView?>(R.id.course_card_status_marking)?.also {
            handleStatusTypeReturned(entity?.statusType, it, false)
        }

        val avatars = viewHolder.itemView.findViewById<View?>(R.id.course_card_living_avatars) ?: return
        val livingContainer = avatars.parent as? ViewGroup
        if (entity?.cStatus == "I") {
            livingContainer?.visibility = View.VISIBLE
            StudyCenterUIStrategyFactory.instance.courseCardStatusLivingLayout(
                livingContainer, StudyCenterUIStrategyFactory.LivingTipsType.GoToLive
            )
            LifecycleAnimatorHelper.startAndBind(avatars, lifecycleOwner)
        } else {
            LifecycleAnimatorHelper.stop(avatars)
            livingContainer?.visibility = View.GONE
        }
    }
}
