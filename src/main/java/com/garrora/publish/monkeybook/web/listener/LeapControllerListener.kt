/*
 * Declares Leap session setup and notification calls: configuration, attaching a time controller
 * and a report manager, and signalling the end of an interaction or of Leap. Every member is
 * abstract. initConfig and callInteractEnd let callers omit arguments, but implementers must still
 * write the bodies.
 */
package com.garrora.publish.monkeybook.web.listener

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean

/**
 * All of initConfig's parameters default to null, so a caller may pass any subset by name, and an
 * implementation must handle each one being null.
 */
interface LeapControllerListener{
    /**
     * 初始化配置
     */
    fun initConfig(
        activity: FragmentActivity? = null,
        lectureDetailBean: BookLectureDetailBean?= null,
        resourceBean: ClassroomResourceBean?= null
    )

    /**
     * 记录实际进入Cocos 的时间
     *
     */
    fun attachTimeController(timeController: ClassroomLearningTimeController?)

    /**
     * 页面上报管理器
     */
    fun attachReportManager(currentReportManager: AbsReportManager?)

    /**
     * 添加互动上报数据
     */
    fun callInteractEnd(leapActionEventBean: LeapActionEventBean? = null)

    /**
     * leap 结束了，Cocos 需要通知前端leap结束了
     */
    fun callLeapCocosFinish()

    /**
     * vs 页面调用的
     */
    fun callMyPictureBookWall()
}
