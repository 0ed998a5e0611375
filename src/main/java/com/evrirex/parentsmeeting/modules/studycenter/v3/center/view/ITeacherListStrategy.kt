package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

/**
 * 老师列表显示策略接口
 */
interface ITeacherListStrategy {
    /**
     * 老师姓名颜色
     */
    fun textColor(): Int

    /**
     * 老师头像透明度
     */
    fun avatarAlpha(): Float

}
