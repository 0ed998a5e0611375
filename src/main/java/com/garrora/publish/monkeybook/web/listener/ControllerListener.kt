/*
 * Declares what a host screen must provide to code that drives Cocos pages: its activity,
 * lifecycle owner, views, containers, request parameters and playback callbacks. It also extends
 * LeapControllerListener and LeapReportManagerListener, so one implementer supplies setup and
 * report-manager methods too. Callbacks that have bodies default to no-ops. Every property and
 * every method without a body must be implemented.
 */
package com.garrora.publish.monkeybook.web.listener

import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

/**
 * An implementer must also implement every member of both parent interfaces, because none of those
 * members has a default body.
 */
interface ControllerListener : LeapControllerListener, LeapReportManagerListener {

    /**
     * 请求课时信息的参数
     */
    val businessInfo : Map<String,Any?>

    /**
     * 上报课时信息的参数
     */
    val businessInfoSensor : Map<String,Any?>

    /**
     * 课件信息bean
     */
    val coursewareInfo: ClassroomResourceBean?

    /**
     * 返回页面
     */
    fun backToNative(){}

    /**
     * 进入课堂,上课按钮点击,默认空方法
     */
    fun enterClassroom(bean: CocosDisneyEnterClassBean){}

    /**
     * 是否需要锁定
     */
    fun setIsLock(canGoBack : Boolean){

    }

    /**
     * 设置返回处理，先处理vs 页面的返回
     */
    fun setGoBackHandler(handler: MonkeyCompletionHandler<String>?) {

    }

    /**
     * 是否显示返回按钮
     */
    fun isShowBackIcon(isShow : Boolean){

    }

    /**
     * Unlike the optional callbacks above, this has no default body, so each implementer must
     * provide one.
     */
    fun isResumeVideoStart()

    /**
     * 课时情况请求
     */
    fun learnProgress(learnProgressBean: LearnProgressBean?)

    /**
     * leap 完成的时候调用的语音
     */
    fun cocosPlayFinish(videoEventFinish: VideoEventFinish?)

    /**
     * 让英文字幕的时间跟着Cocos 改变的时候
     *
     */
    fun cocosPlayAnm(courseAnmBean: CourseAnmBean?)

    /**
     * Cocos页面初始化完成
     */
    fun onCocosPreparedToShow() {}

    /**
     * cocos 互动弹框展示完成
     */
    fun onCocosEngineStarted() {}

    /**
     * cocos 需要拖动视频
     */
    fun seekTime(time : Long)

    /**
     * 课时设置暂停
     * */
    fun onCocosSetVideoPause()

    /**
     * 默认的英文字幕，中文字幕
     */
    fun getVideoConfig(): VideoConfig?

    val fragmentActivity : FragmentActivity

    /**
     * The name is spelled as declared, and overriding members must use this exact spelling.
     */
    val lifecyceleOwner : LifecycleOwner

    /**
     * Like every property in this interface, this has no getter here, so the implementer chooses
     * which view is returned.
     */
    val rootView: View

    /**
     * 上屏的容器
     */
    val topWebFrameView: FrameLayout

    /**
     * 底部的容器
     */
    val bottomWebFrameView: FrameLayout

    /**
     * JSBridge
     */
    val jsAndNativeMethodName: String


}
