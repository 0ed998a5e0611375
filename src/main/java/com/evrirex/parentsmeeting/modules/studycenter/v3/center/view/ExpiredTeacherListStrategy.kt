/*
 * Supplies one teacher-list look: names take a fixed color resource read through the application
 * instance, and avatars are drawn at half opacity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import com.evrirex.common.base.BaseApplication
import com.evrirex.parentsmeeting.modules.studycenter.R

/**
 * 已过期课程老师列表显示策略
 */
internal class ExpiredTeacherListStrategy : ITeacherListStrategy {

    override fun textColor(): Int {
        return BaseApplication.getInstance().getColor(R.color.COLOR_FFADADAD)
    }

    override fun avatarAlpha(): Float {
        return 0.5f
    }
}
