/*
 * Lists the callbacks a classroom host can supply. Every method has a default body, so an
 * implementer overrides only what it needs. By default the methods do nothing, and the getters
 * return 0 or an empty string.
 */
package com.garrora.publish.monkeybook.imp

import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean

interface ClassroomInterface {

    /**
     * 是否显示返回按钮
     */
    fun isShowBackIcon(isShow: Boolean){}

    /**
     * 进入课堂
     * @param bean 班级课堂信息
     */
    fun enterClassroom(bean: CocosDisneyEnterClassBean){}

    /**
     * 获取当前是什么课程
     */
    fun getLearnId(): Int{ return 0;}

    /**
     * 当前业务的名字
     */
    fun  getClassKeyFrom() : String{ return "";}

    /**
     * 上一次学习的播放位置
     */
    fun getPreviousStudyCompletePosition(): Int{ return 0}

    /**
     * 设置上一次是哪个位置结束的
     * @param position 上一次播放课程的位置
     */
    fun setPreviousStudyCompletePosition(position: Int){}

    /**
     * 打开强化弹窗的方法
     */
    fun getEncourageInfo(){ }

    /**
     * The default never invokes callback, so a caller waiting on it gets no answer unless an
     * implementer overrides this.
     */
    fun playIncentive(callback: ((Boolean) -> Unit)){

    }

    /**
     * This default also ignores every argument and never invokes callback.
     */
    fun playIncentive(sceneId: String,
                      traceId: String,
                      learn_time:Long,
                      isVideo:Boolean,
                      position: Int,
                      callback: ((Boolean) -> Unit)){

    }

    /**
     * 回退到原生集合界面
     */
    fun backToNative(){}

}
