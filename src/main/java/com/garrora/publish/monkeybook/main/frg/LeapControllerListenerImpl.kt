/*
 * Handles callbacks from a Leap interactive page: finishing, ending an interaction and opening the
 * picture-book wall. initConfig sets the activity and lecture, and a report manager and time
 * controller can be attached separately. Whenever no report manager is attached, the shared
 * NetInteractDataRepo.hdktReportManager is used instead. For homework lectures, ending an
 * interaction reports data, picks the resource by order, marks learning as finished or unfinished
 * from the star scores and restarts the timer. For picture-book lectures, it finishes learning and
 * posts an event that switches to text reading.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.activity.KZYDCreatorActivity
import com.garrora.publish.monkeybook.leap.detail.bean.ChangeKzydEvent
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType
import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.KHLXReportSuperManager
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbridge.controller.safeToInt
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener

import org.greenrobot.eventbus.EventBus

class LeapControllerListenerImpl : LeapControllerListener {

    /**
     * Stays null until initConfig is called; it is used only to launch the picture-book creator.
     */
    private var currentActivity: FragmentActivity? = null

    private var currentLectureDetailBean: BookLectureDetailBean? = null

    private var currentResourceBean: ClassroomResourceBean? = null

    private var currentReportManager: AbsReportManager? = null

    private var timeController: ClassroomLearningTimeController? = null

    override fun initConfig(activity: FragmentActivity?, lectureDetailBean: BookLectureDetailBean?, resourceBean: ClassroomResourceBean?) {
        this.currentActivity = activity
        this.currentLectureDetailBean = lectureDetailBean
        this.currentResourceBean = resourceBean
    }

    override fun attachReportManager(reportManager: AbsReportManager?) {
        this.currentReportManager = reportManager
    }

    override fun attachTimeController(timeController: ClassroomLearningTimeController?) {
        this.timeController = timeController
    }

    /**
     * Reports only for picture-book lectures, meaning pictureBookType is non-empty; each report is
     * followed by clear().
     */
    override fun callLeapCocosFinish() {
        if (currentLectureDetailBean?.pictureBookType.isNullOrEmpty().not()) {
            if (currentReportManager != null) {
                currentReportManager?.report()
                currentReportManager?.clear()
            } else {
                //未设置时使用公共的上报manager
                NetInteractDataRepo.hdktReportManager?.report()
                NetInteractDataRepo.hdktReportManager?.clear()
            }
        }
    }

    override fun callInteractEnd(beanEvent: LeapActionEventBean?) {
        // Homework takes priority: a lecture that is homework never reaches the picture-book
        // branch below.
        if (currentLectureDetailBean?.isLeapHomework == true) {
            // currentOrder is held on KHLXReportSuperManager, not on this instance, so the manager
            // is switched only when an event's order differs from the last one seen.
            if (beanEvent != null && KHLXReportSuperManager.currentOrder != beanEvent.order) {
                KHLXReportSuperManager.currentOrder = beanEvent.order
                //order不相等时切换manager
                (NetInteractDataRepo.hdktReportManager as? KHLXReportSuperManager)?.switchManager(KHLXReportSuperManager.currentOrder)

            }
            // starData is captured after report() and before clear(), so the value used below is
            // the one from this report.
            val starItemDataSource = if (currentReportManager != null) {
                currentReportManager?.report()
                val data = currentReportManager?.starData
                currentReportManager?.clear()
                data
            } else {
                //未设置时使用公共的上报manager
                NetInteractDataRepo.hdktReportManager?.report()
                val data = NetInteractDataRepo.hdktReportManager?.starData
                NetInteractDataRepo.hdktReportManager?.clear()
                data
            }
            // A null event looks up order 0; if no resource matches, the current resource id and
            // time controller bean are left unchanged.
            var currentSourceBean = KHLXReportSuperManager.resourceBeanMap?.get(beanEvent?.order ?: 0)
            // Read before finishLearn or unFinishLearn runs, so the tracked duration covers this
            // interaction.
            val duration = timeController?.learningTime ?: 0L
            if (currentSourceBean != null) {
                ReportManager.ParamsConfig.resourceId = currentSourceBean.unionId
                timeController?.resourceBean = currentSourceBean
            }
            LeapTrack.showKHLXOnline(LeapTrack.genResourceJSONObject(1, duration, "leappractise"))
            // A null star source or any type other than "1" counts as finished. For type "1", with
            // currentData "0" and lastData "2", the larger score is 2, so learning is finished;
            // with both "0" it is unfinished.
            if (starItemDataSource?.type != "1") {
                timeController?.finishLearn()
            } else {
                val currentHitScore = starItemDataSource.currentData?.safeToInt() ?: 0
                val totalScore = starItemDataSource.lastData?.safeToInt() ?: 0
                if (Math.max(currentHitScore, totalScore) < 1) {
                    //不完成
                    timeController?.unFinishLearn()
                } else {
                    //完成
                    timeController?.finishLearn()
                }
            }
            // Restarts timing for the next interaction, in epoch seconds.
            timeController?.startLearningTime = System.currentTimeMillis() / 1000L
        } else if (currentLectureDetailBean?.pictureBookType.isNullOrEmpty().not()) {
            timeController?.finishLearn()
            var changeKzydEvent = ChangeKzydEvent()
            // Sent so that subscribers switch the picture book to its text reading mode.
            changeKzydEvent.type = PictureBookType.READ.TEXT
            EventBus.getDefault().post(changeKzydEvent)
        }
    }

    /**
     * Does nothing if initConfig never supplied an activity.
     */
    override fun callMyPictureBookWall() {
        currentActivity?.apply {
            KZYDCreatorActivity.start(
                this,
                lectureDetailBean = currentLectureDetailBean,
                resourceBean = currentResourceBean
            )
        }
    }

}
