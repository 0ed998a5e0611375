package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener, ControllerListener, LeapControllerListener, LeapReportManagerListener, ClassRoomFragmentInterface {
  private var position = 0

  /**
   * 课件业务所需参数
   */
  private var resourceBean: ClassroomResourceBean? = null

  /**
   * 课时业务所需参数
   */
  private var lectureDetailBean: BookLectureDetailBean? = null

  /**
   * 学习时间控制类
   */
  private var timeController: ClassroomLearningTimeController? = null

  private var jsMethodControllerManager: JsMethodControllerManager? = null
  private var isGameEventFinish = false
  private var cocosPreparedToShow = false
  private val leapControllerListenerImpl = LeapControllerListenerImpl()
  private val leapReportManagerListenerImpl = LeapReportManagerListenerImpl()
  private var pendingEventId: String = "" // 暂存的eventId
  private var myWorksJson: String? = null
  private val jsMethodBridgeManager = JsMethodBridgeManager()
  private var videoPlayer: BookVpCommVideoPlayer? = null
  private var bookName = ""
  private var videoConfig: VideoConfig? = null
  private var isShowStudyComplete = false

  /**
   * 获取视频播放进度，判断学生是完成播放或者并未完成，上报不同信息
   */
  private fun learnUploadForExit() {
    // Leaves without reporting anything when there is no player. Note that duration and current
    // are read from two separate null-safe calls.
    val duration = videoPlayer?.duration ?: return
    val current = videoPlayer?.current ?: return
    // The duration > 0 check keeps the division below from dividing by zero. Once the incentive
    // callback has set isShowStudyComplete, exit reporting is skipped, because that callback
    // already called finishLearn.
    if (duration > 0 && !isShowStudyComplete) {
      val availableDuration = current
      val progress = availableDuration / duration
      // A progress of 0.95 or more counts as finished; anything lower only pauses learning.
      if (progress >= 0.95) {
        timeController?.finishLearn()
        BookLogger.e(TAG, "【自营】 【Cocos】 完成播放")
      } else {
        timeController?.pauseLearn()
        BookLogger.e(TAG, "【自营】 【Cocos】 未完成播放")
      }
    }
  }

  /**
   * 声音增加
   */
  fun clickVolumeUp() {
    videoPlayer?.setVolumeUp()
  }

  /**
   * 声音减小
   */
  fun clickVolumeDown() {
    videoPlayer?.setVolumeDown()
  }

  override fun getFragmentActivity(): FragmentActivity? {
    return activity
  }

  override fun getBusinessInfo(): MutableMap<String, Any?> {
    val headPic = BookUserManager.getInstance().currentUserInfo.avatarUrl
    val coursewareInfo = resourceBean
    // Returns an empty map when resourceBean is null.
    return if (coursewareInfo != null) {
      mutableMapOf(
        "book_grade_unionid" to coursewareInfo.levelUnionId,
        "book_lecture_unionid" to coursewareInfo.lectureUnionId,
        "book_unit_unionid" to coursewareInfo.unitUnionId,
        "book_chapter_unionid" to coursewareInfo.chapterUnionId,
        "unionid" to coursewareInfo.unionId,
        "resource_type" to coursewareInfo.resourceType,
        "resource_id" to if (coursewareInfo.resourceId != null && coursewareInfo.resourceId?.isEmpty() == false) coursewareInfo.resourceId.toString() else coursewareInfo.unionId,
        "my_works" to (myWorksJson ?: ""),
        "evaluation_type" to coursewareInfo.evaluationType,
        "isHomework" to if (lectureDetailBean?.isLeapHomework == true) "1" else "0",
        "business_info" to (if (ObjectUtils.isNotEmpty(coursewareInfo.business_info)) coursewareInfo.business_info else ""),
        "isLeap" to if (lectureDetailBean?.isLeapType == true) "1" else "0",
        "pictureBookType" to lectureDetailBean?.pictureBookType.toString(),
        "book_is_disney" to (lectureDetailBean?.bookIsDisney == true),
        "avater" to headPic,
        "exp_num" to getShellMainSharedViewModel().exp_num,
        "gold_num" to getShellMainSharedViewModel().gold_num,
        "traceid" to getShellMainSharedViewModel().traceid,
        "courseware_type" to coursewareInfo.coursewareType,
        "bar_height" to ScreenUtil.px2dip(StatusBarCompat.getStatusBarHeight(ContextManager.getApplication())),
        "speech_recognition" to EvalAccuracyManager.getCalculateAccuracy(),
      )
    } else mutableMapOf()
  }

  override fun getBusinessInfoSensor(): MutableMap<String, Any?> {
    val coursewareInfo = resourceBean
    return if (coursewareInfo != null) {
      mutableMapOf(
        "book_grade_unionid" to coursewareInfo.levelUnionId,
        "book_lecture_unionid" to coursewareInfo.lectureUnionId,
        "book_unit_unionid" to coursewareInfo.unitUnionId,
        "book_chapter_unionid" to coursewareInfo.chapterUnionId,
        "book_resource_unionid" to coursewareInfo.unionId,
        "url" to coursewareInfo.url,
      )
    } else mutableMapOf()
  }

  override fun getVideoConfig(): VideoConfig? {
    return videoConfig
  }

  override fun onCocosPreparedToShow() {
    cocosPreparedToShow = true
    BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosPreparedToShow")
    // 如果此时已经有eventId等待显示，则直接显示
    if (!TextUtils.isEmpty(pendingEventId)) {
      BookLogger.e(TAG, "【自营】 【Cocos】 step -- show cocos -- onCocosPrepared, doShowCourseView")
      showCourseView()
      pendingEventId = ""
    }
  }

  override fun onCocosSetVideoPause() {
    BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosSetVideoPause")
    videoPlayer?.pause()
  }

  /**
   * The flag is set and the controller initialised before any pending eventId is replayed.
   * pendingEventId is not cleared here, so onCocosPreparedToShow can still show the course view
   * for it afterwards.
   */
  override fun onCocosEngineStarted() {
    BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosEngineStarted 壳工程准备完成 - 原gameEventFinish，但不管开场视频是否已播完")

    // 设置游戏事件标志为已完成
    isGameEventFinish = true
    jsMethodControllerManager?.controllerInit()
    // 如果已经有缓存的eventId，立即处理
    if (!TextUtils.isEmpty(pendingEventId)) {
      BookLogger.e(TAG, "【自营】 【Cocos】 step -- gameEventFinish, 触发之前EventId: $pendingEventId")
      jsMethodControllerManager?.setStartGameWithEventId(pendingEventId)
    }
  }

  override fun getJsAndNativeMethodName(): String {
    return jsMethodBridgeManager.getJsAndNativeMethodName()
  }

  /**
   * Starts the video without checking whether it is already playing.
   */
  override fun isResumeVideoStart() {
    BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for isResumeVideoStart, 互动结束前通知视频开始播放")
    videoPlayer?.start()
  }

  override fun seekTime(time: Long) {
    BookLogger.e(TAG, "【自营】 【Cocos】 seekTime:$time")
    // Negative times are ignored; zero seeks to the start.
    if (time < 0) {
      return
    }
    videoPlayer?.seekTo(time)
  }

  /**
   * Hides the interaction layer and its back button, then resumes the content video. Nothing is
   * scheduled when videoPlayer is null, so the Cocos id is then not cleared by this path.
   */
  override fun cocosPlayFinish(videoEventFinish: VideoEventFinish) {
    BookLogger.e(TAG, "【自营】 【Cocos】 单个环节互动结束")
    // 单个环节结束
    getMBinding()?.courseWebView?.visibility = View.GONE
    getMBinding()?.ivStudyCompleteBack?.visibility = View.GONE
    BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for cocosPlayFinish, 单个环节互动结束")
    videoPlayer?.start()
    // 延时2秒清除CocosId
    videoPlayer?.postDelayed({
      clearBackFromCocosId()
    }, 2000)
  }

  /**
   * 播放激励
   */
  private fun playIncentive() {
    BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画")
    // requireActivity throws IllegalStateException if the fragment is not attached.
    val activity = requireActivity()
    if (activity is ClassroomInterface) {
      BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画1")
      activity.playIncentive(
        "finishcourseware",
        getShellMainSharedViewModel().traceid,
        (System.currentTimeMillis() / 1000) - (timeController?.startLearningTime ?: 0L),
      false, position
      ) { isSuccess ->
        BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画2")
        // The section is marked complete only on success, but finishLearn and isShowStudyComplete
        // run on failure too.
        if (isSuccess) {
          getShellMainSharedViewModel().setStudyCompleteSection(SectionFinishBean(position, "", resourceBean?.resourceType, resourceBean?.cocosViewMode))
        }
        timeController?.finishLearn()
        isShowStudyComplete = true
      }
    }
  }

  override fun learnProgress(learnProgressBean: LearnProgressBean) {
    timeController?.setLearnProgress(learnProgressBean.currentPage, learnProgressBean.totalPage)
  }

  override fun getCoursewareInfo(): ClassroomResourceBean? {
    return resourceBean
  }

  /**
   * The !! throws when the binding is null, so call this and the frame getters only while the view
   * exists.
   */
  override fun getRootView(): View {
    return getMBinding()!!.classroomRoot
  }


  override fun getBottomWebFrameView(): FrameLayout {
    return getMBinding()!!.bottomWebFrameView
  }

  override fun getTopWebFrameView(): FrameLayout {
    return getMBinding()!!.topWebFrameView
  }

  override fun getLifecyceleOwner(): LifecycleOwner {
    return this
  }

  override fun attachReportManager(currentReportManager: AbsReportManager?) {
    leapControllerListenerImpl.attachReportManager(currentReportManager)
  }

  /**
   * Forwards to the leap listener only; this fragment's own timeController field is not changed.
   */
  override fun attachTimeController(timeController: ClassroomLearningTimeController?) {
    leapControllerListenerImpl.attachTimeController(timeController)
  }

  override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {
    leapControllerListenerImpl.callInteractEnd(leapActionEventBean)
  }

  override fun callLeapCocosFinish() {
    leapControllerListenerImpl.callLeapCocosFinish()
  }

  override fun callMyPictureBookWall() {
    leapControllerListenerImpl.callMyPictureBookWall()
  }

  /**
   * Animation requests are ignored by this fragment.
   */
  override fun cocosPlayAnm(courseAnmBean: CourseAnmBean) {}

  override fun getReportManager(): AbsReportManager? {
    return leapReportManagerListenerImpl.getReportManager()
  }

  override fun initConfig(
    activity: FragmentActivity?,
    lectureDetailBean: BookLectureDetailBean?,
    resourceBean: ClassroomResourceBean?
  ) {
    leapControllerListenerImpl.initConfig(activity, lectureDetailBean, resourceBean)
  }

  override fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?, businessBean: BusinessBean?) {
    leapReportManagerListenerImpl.initCurrentReportManger(interactReportParamBean, businessBean)
  }

  companion object {
    /**
     * bookName may be null as well as the default "". The argument keys must match whatever reads
     * this bundle.
     */
    fun getInstance(
      position: Int,
      myWorksJson: String?,
      bookName: String? = "",
      isReadTree: Boolean = false
    ): ClassroomCocosDotFragment {
      val fragment = ClassroomCocosDotFragment()
      val bundle = Bundle()
      bundle.putInt("position", position)
      bundle.putString("key_my_works", myWorksJson)
      bundle.putString("key_title", bookName)
      bundle.putBoolean("mk_key_is_read_tree", isReadTree)
      fragment.arguments = bundle
      return fragment
    }
  }

}
